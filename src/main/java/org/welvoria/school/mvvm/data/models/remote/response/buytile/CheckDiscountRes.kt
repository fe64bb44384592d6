/*
 * checkDiscountDetail starts as an empty CheckDiscountDetails, so reading it never hits null when
 * the answer lacks it; its fields then read 0.
 */
package org.welvoria.school.mvvm.data.models.remote.response.buytile

import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/** result "-1" or "0" rejects the code; otherwise checkDiscountDetail holds the discount. */
class CheckDiscountRes : BaseResponses() {
    var checkDiscountDetail: CheckDiscountDetails = CheckDiscountDetails()
}

/** id of the discount, the price after it, its percent and the credit left on the code. */
class CheckDiscountDetails {
    var id: Int = 0
    var price: Long = 0
    var percent: Int = 0
    var remainValue: Long = 0
}
