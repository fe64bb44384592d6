/*
 * A no-argument callback that asks the view model for sync data.
 */
package org.welvoria.school.mvvm.ui.fragment.login

internal class SyncDataFirstAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getSyncData()
    }
}
