/*
 * Creates the cart screen and puts three values in its arguments bundle, each under its own name:
 * the invoice id as given, and the profile and settings turned into Gson JSON strings.
 */
package org.welvoria.school.mvvm.ui.fragment.shop.cart

import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.welvoria.school.mvvm.data.models.db.settings.Settings
import org.welvoria.school.mvvm.data.models.local.profile.Profile
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The shop cart. */
class ShoppingCartFragment : BaseFragment() {
    companion object {
        fun newInstance(invoiceId: String, profile: Profile, settings: Settings) = ShoppingCartFragment().apply {
            arguments = bundleOf("invoiceId" to invoiceId, "profile" to Gson().toJson(profile), "settings" to Gson().toJson(settings))
        }
    }
}
