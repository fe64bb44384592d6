/*
 * Stores the Pain and Gain profile as Gson JSON in MSharePk under painProfile, and checks the
 * stored profile for a birth date.
 */
package org.welvoria.school.controller.utils.painandgain

import com.google.gson.Gson
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.core.MSharePk
import org.welvoria.school.model.painandgain.PainProfile
import org.welvoria.school.mvvm.data.models.constants.BIRTH_DATE
import org.welvoria.school.mvvm.data.models.constants.FAMILY
import org.welvoria.school.mvvm.data.models.constants.NAME

private const val PAIN_PROFILE = "painProfile"

/** Keeps the Pain and Gain profile of the user: the registered name and the birth date. */
fun painInsertPainProfile(birthDate: String = MSharePk.getString(MApp.applicationContext(), BIRTH_DATE, "") ?: "") {
    val context = MApp.applicationContext()
    val profile = PainProfile().apply {
        // Missing parts are dropped and the result is trimmed, so name "N" with an empty family
        // gives "N".
        name = listOfNotNull(MSharePk.getString(context, NAME, ""), MSharePk.getString(context, FAMILY, "")).joinToString(" ").trim()
        dob = birthDate
    }
    // Overwrites the whole stored profile.
    MSharePk.putString(context, PAIN_PROFILE, Gson().toJson(profile))
}

/** True when the Pain and Gain profile holds a birth date, which the BMI needs. */
fun painCheckBmi(): Boolean {
    val json = MSharePk.getString(MApp.applicationContext(), PAIN_PROFILE, "") ?: ""
    // No stored profile, or an empty dob, gives false.
    return json.isNotEmpty() && Gson().fromJson(json, PainProfile::class.java).dob.isNotEmpty()
}
