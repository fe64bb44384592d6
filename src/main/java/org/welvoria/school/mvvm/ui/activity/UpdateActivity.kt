/*
 * Shows a plain text screen announcing an app update and uses the Update passed in to decide
 * whether back may leave it.
 */
package org.welvoria.school.mvvm.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.welvoria.school.R
import org.welvoria.school.model.Update

/** Tells the user a newer version (extra "updateData") is out; a forced update cannot be left with back. */
class UpdateActivity : AppCompatActivity() {
    private var update: Update? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null for a missing or wrongly typed extra, and a null update counts as not
        // forced.
        update = intent.getSerializableExtra("updateData") as? Update
        setContentView(TextView(this).apply { setText(R.string.update_available) })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finishAffinity closes this activity and every one below it in the task, so on a forced
        // update back leaves the app instead of returning to an older screen.
        if (update?.forceUpgrade == true) finishAffinity() else super.onBackPressed()
    }
}
