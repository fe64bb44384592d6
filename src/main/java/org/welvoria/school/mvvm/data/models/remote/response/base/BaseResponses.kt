/*
 * Open base for the response classes. @SerializedName ties each field to its JSON key, and both
 * fields stay null when absent.
 */
package org.welvoria.school.mvvm.data.models.remote.response.base

import com.google.gson.annotations.SerializedName

/** The fields every server answer carries: result ("1" for success) and a message. */
open class BaseResponses {
    @SerializedName("result")
    var result: String? = null

    @SerializedName("message")
    var message: String? = null
}
