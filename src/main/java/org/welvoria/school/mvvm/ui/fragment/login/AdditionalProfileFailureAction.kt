/*
 * A no-argument callback that requests the additional profile form for the activity's current form
 * id.
 */
package org.welvoria.school.mvvm.ui.fragment.login

internal class AdditionalProfileFailureAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getProfileAdditionalForm(activity.profileAdditional?.profileFormId!!.toInt())
    }
}
