package org.welvoria.school.mvvm.util

import android.annotation.SuppressLint
import android.provider.Settings
import org.welvoria.school.controller.MApp

/** Device helpers. */
class Utils private constructor() {

    /** The device's Android id, sent with each sync. */
    @SuppressLint("HardwareIds")
    fun getDeviceID(): String =
        Settings.Secure.getString(MApp.applicationContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    companion object {
        private val instance = Utils()

        @JvmStatic
        fun getInstance(): Utils = instance
    }
}
