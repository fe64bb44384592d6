/*
 * A no-argument callback that requests the additional profile form's data for the current form id,
 * passing 0.
 */
package org.welvoria.school.mvvm.ui.fragment.login

internal class GetAdditionalProfileFormValuesFailureAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getProfileAdditionalFormByData(activity.profileAdditional!!.profileFormId.toInt(), 0)
    }
}
