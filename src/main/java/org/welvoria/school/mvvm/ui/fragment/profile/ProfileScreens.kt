/*
 * Declares three profile screens, each built through newInstance, which stores the caller's
 * fragment manager in fm; EditProfileFragment also packs the profile as Gson JSON in its
 * arguments.
 */
package org.welvoria.school.mvvm.ui.fragment.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Profile screens; [fm] is the activity's fragment manager, for their dialogs. */
class EditProfileFragment : BaseFragment() {
    /**
     * Kept on the instance and not in the arguments, so an instance the system recreates without
     * newInstance has fm null.
     */
    var fm: FragmentManager? = null

    companion object {
        fun newInstance(profile: Profile, fm: FragmentManager) = EditProfileFragment().apply {
            arguments = bundleOf("profile" to Gson().toJson(profile))
            this.fm = fm
        }
    }
}

class CallHistoryFragment : BaseFragment() {
    var fm: FragmentManager? = null

    companion object {
        fun newInstance(fm: FragmentManager) = CallHistoryFragment().apply { this.fm = fm }
    }
}

class GroupProfileFragment : BaseFragment() {
    var fm: FragmentManager? = null

    companion object {
        fun newInstance(fm: FragmentManager) = GroupProfileFragment().apply { this.fm = fm }
    }
}
