/*
 * A no-argument callback that sends the activity's collected profileAdditionalMapData under its
 * current additional profile form id.
 */
package org.welvoria.school.mvvm.ui.fragment.login

internal class SendAdditionalProfileFormFailureAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.sendProfileAdditionalForm(
            activity.profileAdditional?.profileFormId!!.toInt(),
            activity.profileAdditionalMapData
        )
    }
}
