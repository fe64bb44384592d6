/*
 * A no-argument callback that stores the send-error text as the view model's error message and
 * shows the ask-resend-code text in tvSmsResendWaiting.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import org.welvoria.school.R

internal class SendErrorResendAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.errorMsg = activity.getString(R.string.send_error)
        activity.binding.tvSmsResendWaiting.setText(activity.getString(R.string.ask_resend_code))
    }
}
