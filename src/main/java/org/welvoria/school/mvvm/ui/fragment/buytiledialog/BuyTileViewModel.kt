/*
 * Drives the tile-purchase dialog by checking discount codes, requesting an invoice for one tile,
 * opening the bank payment page and saving the bought tile's id locally. The two network calls
 * each publish their outcome through their own LiveData as a Resource, which the UI observes. Each
 * network call first checks connectivity and then posts Loading followed by Success or Error.
 * Payment redirection is not handled here: it is handed to EventBus subscribers, and database work
 * goes through the repository.
 */
package org.welvoria.school.mvvm.ui.fragment.buytiledialog

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.LoadAppEvent
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.data.models.local.receipt.DtlType
import org.welvoria.school.mvvm.data.models.local.receipt.InvoiceData
import org.welvoria.school.mvvm.data.models.local.receipt.InvoiceDetail
import org.welvoria.school.mvvm.data.models.local.receipt.PaymentType
import org.welvoria.school.mvvm.data.models.local.receipt.RequestInvoiceDetail
import org.welvoria.school.mvvm.data.models.local.shop.ProductType
import org.welvoria.school.mvvm.data.models.remote.response.buytile.CheckDiscountRes
import org.welvoria.school.mvvm.data.models.remote.response.shop.InvoiceResDetailResponse
import org.welvoria.school.mvvm.data.models.requests.buytile.CheckDiscountRequest
import org.welvoria.school.mvvm.data.repository.buytile.BuyTileRepository
import org.welvoria.school.mvvm.ui.base.BaseViewModel
import org.welvoria.school.mvvm.util.ErrorType
import org.welvoria.school.mvvm.util.Resource
import org.greenrobot.eventbus.EventBus

import retrofit2.Response

@HiltViewModel
class BuyTileViewModel @Inject constructor(
    app: Application,
    val buyTileRepository: BuyTileRepository
) : BaseViewModel(app, buyTileRepository) {

    /**
     * When offline it receives only an Error with an empty message and NETWORK_ERROR, and no
     * Loading is posted first.
     */
    var checkDiscountResponse: MutableLiveData<Resource<CheckDiscountRes>> = MutableLiveData()

    fun checkDiscountCode(checkDiscountRequest: CheckDiscountRequest) = viewModelScope.launch {
        if (!hasInternetConnection()) {
            checkDiscountResponse.postValue(Resource.Error("", null, ErrorType.NETWORK_ERROR))
        } else {
            checkDiscountResponse.postValue(Resource.Loading())

            val response = buyTileRepository.checkDiscountCode(checkDiscountRequest)

            checkDiscountResponse.postValue(handleCheckDiscountResponse(response))

        }
    }

    /**
     * Any successful HTTP status becomes Success. Any other status becomes SERVER_ERROR, with the
     * text taken from getMessage.
     */
    private fun handleCheckDiscountResponse(response: Response<CheckDiscountRes>): Resource<CheckDiscountRes> {
        if (response.isSuccessful) {
            return Resource.Success(response.body()!!)
        }
        return Resource.Error(getMessage(response), null, ErrorType.SERVER_ERROR)
    }

    val invoiceDetailResponse: MutableLiveData<Resource<InvoiceResDetailResponse>> = MutableLiveData()

    /**
     * The default discountId of 0 is still written into the invoice data when the caller has no
     * discount to apply.
     */
    fun createInvoiceDetails(tileId: Int, price: Long, discountId: Int = 0) = viewModelScope.launch {
        if (!hasInternetConnection()) {
            invoiceDetailResponse.postValue(Resource.Error("", null, ErrorType.NETWORK_ERROR))
        } else {
            // The request always holds exactly one line item, with a count of 1, for the given
            // tile.
            val reqBodyList: MutableList<InvoiceDetail> = mutableListOf()
            val invoiceDetail = InvoiceDetail()


            invoiceDetail.count = 1
            invoiceDetail.id = tileId
            // identity repeats the tile id as text, so tileId 12 gives "12".
            invoiceDetail.identity = tileId.toString()
            invoiceDetail.paymentType = PaymentType.ONLINE.value
            invoiceDetail.addType = DtlType.TILE.value
            invoiceDetail.invoiceDtlType = ProductType.TILE.value
            invoiceDetail.price = price
            val invoiceData = InvoiceData(discountId, tileId)
            // The data field is a JSON string built by Gson from InvoiceData(discountId, tileId),
            // not a nested object.
            invoiceDetail.data = Gson().toJson(invoiceData)


            reqBodyList.add(invoiceDetail)

            val requestInvoiceDetail = RequestInvoiceDetail(
                false,
                reqBodyList
            )

            // Loading is posted only once the device is online and the request body is ready.
            invoiceDetailResponse.postValue(Resource.Loading())

            val response = buyTileRepository.getInvoiceDetails(requestInvoiceDetail)

            // An HTTP success still counts as an error when the body is null or its result equals
            // "-1".
            if (response.isSuccessful && response.body() != null && response.body()!!.result != "-1") {
                invoiceDetailResponse.postValue(Resource.Success(response.body()!!))
            } else {
                invoiceDetailResponse.postValue(Resource.Error(getMessage(response), null, ErrorType.SERVER_ERROR))
            }
        }
    }


    fun paymentPageRedirect(authenticateCode: String) {
        // The code is appended as given, so the base URL plus code "abc" ends in
        // "api/payment/request?atu=abc".
        val url = "${ApiService.baseUrl}api/payment/request?atu=$authenticateCode"
        // This runs on the caller's thread with no coroutine. Opening the page is left to
        // subscribers of the "OPEN_BANK_PAYMENT" event.
        EventBus.getDefault().post(LoadAppEvent("OPEN_BANK_PAYMENT", url))
    }

    /**
     * The record uses the fixed key "buyTile" and the tile's serverId as text, so serverId 7 is
     * stored as "7".
     */
    fun insertBuyTileToDB(tile: TileAdapterModel) = viewModelScope.launch {
        val keyValueData = KeyValueData()
        keyValueData.keyData = "buyTile"
        keyValueData.valueData = tile.serverId.toString()

        buyTileRepository.insertBuyTileToDB(keyValueData)
    }
}
