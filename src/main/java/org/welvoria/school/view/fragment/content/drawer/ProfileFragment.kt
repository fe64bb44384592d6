/*
 * Passes the Profile to the screen as a Gson JSON string in the arguments and parses it back in
 * onCreateView, so Profile needs no Bundle support. The screen shows only the first and last name
 * joined by a space.
 */
package org.welvoria.school.view.fragment.content.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The user's profile: name and mobile number. */
class ProfileFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val profile = Gson().fromJson(requireArguments().getString("profile"), Profile::class.java)
        return TextView(requireContext()).apply { text = "${profile.fname} ${profile.lname}" }
    }

    companion object {
        fun newInstance(profile: Profile) = ProfileFragment().apply { arguments = bundleOf("profile" to Gson().toJson(profile)) }
    }
}
