package org.welvoria.school.mvvm.ui.fragment.login

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/**
 * The answer of the data sync: jsonData holds fileName, folder, accessId, access, price, preRequest.
 */
class SyncBaseResponse(
    @SerializedName("jsonData")
    var jsonData: JsonObject = JsonObject()
) : BaseResponses()
