/*
 * Singleton that watches the phone's call state through TelephonyManager and posts
 * LoadAppEvent("CLOSE_MUSIC_PLAYER") on EventBus whenever the state leaves idle.
 * registerPhoneListener attaches the listener through an activity's application context, and
 * unregisterPhoneListener detaches it. The two share the telephony field, which is non-null only
 * while a listener is attached.
 */
package org.welvoria.school.controller.service

import android.app.Activity
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.model.eventBus.LoadAppEvent

/** Closes the music player when a phone call rings or is answered, while the main screen is registered. */
class InComingCallListener private constructor() {
    /**
     * Non-null only after listen() succeeded; unregisterPhoneListener uses it to detach.
     */
    private var telephony: TelephonyManager? = null

    @Suppress("DEPRECATION")
    private val listener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            // Both ringing and off-hook post the event, so one call can post it more than once.
            if (state != TelephonyManager.CALL_STATE_IDLE) EventBus.getDefault().post(LoadAppEvent("CLOSE_MUSIC_PLAYER"))
        }
    }

    @Suppress("DEPRECATION")
    fun registerPhoneListener(activity: Activity) {
        // Detaching first means that registering twice still leaves a single registration.
        unregisterPhoneListener()
        telephony = activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        try {
            telephony?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: SecurityException) {
            telephony = null // no phone-state permission: calls are not watched
        }
    }

    @Suppress("DEPRECATION")
    fun unregisterPhoneListener() {
        // LISTEN_NONE stops all callbacks to this listener.
        telephony?.listen(listener, PhoneStateListener.LISTEN_NONE)
        telephony = null
    }

    companion object {
        private val instance = InComingCallListener()

        @JvmStatic
        fun instance() = instance
    }
}
