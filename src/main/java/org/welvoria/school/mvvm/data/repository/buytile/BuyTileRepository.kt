/*
 * Gives the buy-tile screen three suspend calls: two pass their request unchanged to the shared
 * Retrofit api interface and return its answer as is, and one writes a bought tile into the app
 * database as a key/value row.
 */
package org.welvoria.school.mvvm.data.repository.buytile

import javax.inject.Inject

import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.local.receipt.RequestInvoiceDetail
import org.welvoria.school.mvvm.data.models.requests.buytile.CheckDiscountRequest

/** The buy-tile sheet's server calls and the store of bought tiles. */
class BuyTileRepository @Inject constructor() {

    suspend fun checkDiscountCode(checkDiscountRequest: CheckDiscountRequest) =
        RetrofitInstance.apiInterface.checkDiscountCode(checkDiscountRequest)

    suspend fun getInvoiceDetails(requestInvoiceDetail: RequestInvoiceDetail) =
        RetrofitInstance.apiInterface.getInvoiceDetails(requestInvoiceDetail)

    /**
     * MApp.database must already be set up; when it is null the !! throws before any write
     * happens.
     */
    suspend fun insertBuyTileToDB(keyValueData: KeyValueData) =
        MApp.database!!.keyValueDataDao.insertKeyValueData(keyValueData)
}
