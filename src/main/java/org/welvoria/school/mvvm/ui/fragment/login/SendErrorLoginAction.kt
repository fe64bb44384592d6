/*
 * A no-argument callback that stores the send-error text as the view model's error message, then
 * calls loginUser.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import org.welvoria.school.R

internal class SendErrorLoginAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.errorMsg = activity.getString(R.string.send_error)
        activity.loginUser()
    }
}
