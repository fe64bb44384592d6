/*
 * Actions for the dialog that asks the user to confirm the typed number. Confirming swaps the
 * wrong-number icon for the check icon and asks the activity to request the code, while the cancel
 * object runs nothing.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.view.View
import org.welvoria.school.databinding.ActivityLoginMotionBinding

/**
 * The user confirmed the number typed in full: it is marked right and the code is requested.
 */
internal class OnTextChangedEditAction(
    private val binding: ActivityLoginMotionBinding,
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        binding.ivWrongPhoneNumber.visibility = View.GONE
        binding.ivCheckPhoneNumber.visibility = View.VISIBLE
        activity.requestCodeMsg()
    }
}

/**
 * "Edit": the dialog closes and the number stays in the field to be corrected.
 */
internal object OnTextChangedCancelAction : () -> Unit {
    override fun invoke() {}
}
