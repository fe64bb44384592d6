/*
 * One shared instance, reached through getInstance, reads the device's Android id and encrypts
 * text into a Base64 string.
 */
package org.welvoria.school.mvvm.util

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.welvoria.school.controller.MApp

/** Device helpers and the encryption of codes sent to the server. */
class Utils private constructor() {

    /** The device's Android id, sent with each sync. */
    @SuppressLint("HardwareIds")
    fun getDeviceID(): String =
        Settings.Secure.getString(MApp.applicationContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * text encrypted for the server with the shared key: Base64 of a 12-byte IV followed by AES-128/GCM of the
     * text, the AES key being the first 16 bytes of SHA-256(key).
     */
    fun encryptCode(key: String, text: String): String {
        // SHA-256 gives 32 bytes; keeping 16 of them selects AES-128.
        val aesKey = MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).copyOf(16)
        // A fresh random IV on every call makes the same text encrypt differently each time.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
        // doFinal appends a 16-byte tag, so 5 text bytes give 12 + 5 + 16 = 33 bytes, or 44 Base64
        // characters without line breaks.
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    companion object {
        private val instance = Utils()

        @JvmStatic
        fun getInstance(): Utils = instance
    }
}
