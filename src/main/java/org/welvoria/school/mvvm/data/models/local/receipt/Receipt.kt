/*
 * Request body for an invoice. Each InvoiceDetail defaults to payment type 1 (ONLINE) and add type
 * 1 (TILE), and keeps its price as a Long.
 */
package org.welvoria.school.mvvm.data.models.local.receipt

/** One line of an invoice request. */
class InvoiceDetail {
    var id: Int = 0
    var count: Int = 0
    var identity: String = ""
    var paymentType: Int = PaymentType.ONLINE.value
    var addType: Int = DtlType.TILE.value
    var invoiceDtlType: Int = 0
    var price: Long = 0
    var data: String = ""
}

class RequestInvoiceDetail(var isWallet: Boolean, var invoiceDetails: MutableList<InvoiceDetail>)

enum class DtlType(val value: Int) { TILE(1) }

enum class PaymentType(val value: Int) { ONLINE(1) }
