/*
 * Holds the Gson-mapped reply to a code login, extending BaseResponses. Several JSON keys differ
 * from the property names: firstName maps to fName, appuserId to userId and deviceId to
 * serverDeviceId.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import com.google.gson.annotations.SerializedName
import org.welvoria.school.model.Intro
import org.welvoria.school.mvvm.data.models.db.profile.ProfileSettings
import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/**
 * intro has no default, so the class lacks a no-argument constructor, and Gson then skips these
 * defaults, leaving missing keys null or zero.
 */
data class LoginCodeResponse(

    @SerializedName("pic")
    var pic: String = "",

    @SerializedName("firstName")
    var fName: String = "",

    @SerializedName("lastName")
    var lName: String = "",

    @SerializedName("intro")
    var intro: List<Intro>,

    @SerializedName("desc")
    var desc: String = "",


    @SerializedName("refId")
    var refId: String = "",

    @SerializedName("appuserId")
    var userId: Int = 0,

    @SerializedName("deviceId")
    var serverDeviceId: Int = 0,

    @SerializedName("profileAdditionalId")
    var profileAdditionalId: Int = 0,

    @SerializedName("profileSettings")
    var profileSettings: ProfileSettings = ProfileSettings()

) : BaseResponses()
