/*
 * Dismiss actions for the login's retry dialogs, each holding WelcomeActivity. When the settings
 * or the extra profile form cannot be fetched, the activity is finished. When sending the form or
 * fetching its values fails, the form step is skipped and the activity's view model starts the
 * data sync.
 */
package org.welvoria.school.mvvm.ui.fragment.login

/**
 * The settings could not be had and the user declines to retry: the login cannot go on.
 */
internal class SettingFailureDismissAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/**
 * The extra profile form could not be had and the user declines to retry: the login cannot go on.
 */
internal class AdditionalProfileFailureDismissAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/**
 * Sending the extra profile form failed and the user does not retry: the data sync goes on.
 */
internal class SendAdditionalProfileFormDismissAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getSyncData()
    }
}

/**
 * Fetching the extra profile form values failed and the user does not retry: the data sync goes on.
 */
internal class GetAdditionalProfileFormValuesDismissAction(private val activity: WelcomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getSyncData()
    }
}
