/*
 * invoiceResDetails is non-null by default. invoiceCost arrives as a nullable string rather than a
 * number, and authenticateCode defaults to empty.
 */
package org.welvoria.school.mvvm.data.models.remote.response.shop

import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/** The invoice made for a purchase: what is left to pay and the code that opens its payment page. */
class InvoiceResDetailResponse : BaseResponses() {
    var invoiceResDetails: InvoiceResDetails = InvoiceResDetails()
}

class InvoiceResDetails {
    var invoiceCost: String? = null
    var authenticateCode: String = ""
}
