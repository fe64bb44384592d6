/*
 * A no-argument callback that starts the view model's globalSync.
 */
package org.welvoria.school.mvvm.ui.fragment.login

internal class SettingFailureAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.globalSync()
    }
}
