package org.welvoria.school.mvvm.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.welvoria.school.R
import org.welvoria.school.model.Update

/** Tells of the app version given as "updateData". */
class UpdateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val update = intent.getSerializableExtra("updateData") as Update?
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.update_permission_msg) + " (" + (update?.versionCode ?: 0) + ")"
        })
    }
}
