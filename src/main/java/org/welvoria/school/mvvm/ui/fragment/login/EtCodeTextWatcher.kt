/*
 * Refills all six cells from the whole text after every edit, so deleting a digit also clears its
 * cell.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.text.Editable
import android.text.TextWatcher
import org.welvoria.school.databinding.ActivityLoginMotionBinding

/**
 * Shows each digit typed into the hidden code field in its own cell; the sixth digit sends the
 * code.
 */
internal class EtCodeTextWatcher(
    private val binding: ActivityLoginMotionBinding,
    private val activity: WelcomeActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val code = s?.toString() ?: ""
        with(binding) {
            // With "123" the first three cells show digits and the rest are blanked, and
            // characters past the sixth are not shown.
            listOf(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6).forEachIndexed { i, cell ->
                cell.text = code.getOrNull(i)?.toString() ?: ""
            }
        }
        // Only an exact length of 6 sends, so a seventh character does not send again.
        if (code.length == 6) activity.setAutomaticCodeSend()
    }
}
