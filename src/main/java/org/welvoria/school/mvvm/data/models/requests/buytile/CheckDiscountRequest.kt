/*
 * price is a Long, and code defaults to empty.
 */
package org.welvoria.school.mvvm.data.models.requests.buytile

/** A discount code to check against the price it would apply to. */
class CheckDiscountRequest {
    var price: Long = 0
    var code: String = ""
}
