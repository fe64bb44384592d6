/*
 * Shows the fullName extra of the starting intent as the screen's only text; a missing extra
 * leaves the view empty.
 */
package org.welvoria.school.mvvm.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A video call with the user in the extras (senderId, receiverId, fullName, profilePic, endCallDate, endCallTime). */
class WebRTCCallActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("fullName") })
    }
}
