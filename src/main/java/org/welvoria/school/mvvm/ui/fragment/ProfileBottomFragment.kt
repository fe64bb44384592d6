/*
 * Builds the profile sheet in code: a name line, a list of drawer items and four fixed account
 * rows. The drawer items are loaded from the local database after the view exists. Every click
 * goes through post, which publishes one DrawerEvent on the default EventBus and closes the sheet.
 * The host reacts to these events rather than to this sheet.
 */
package org.welvoria.school.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.adapter.MainDrawerAdapter
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.eventBus.DrawerEvent
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel

/**
 * The profile menu: the user's name, the server's drawer items and the account items. A click posts a DrawerEvent
 * (the item's event, or editProfile / security settings / signOut / Exit) and closes the sheet.
 */
class ProfileBottomFragment(private val mainViewModel: MainViewModel) : BottomSheetDialogFragment() {
    /**
     * A clicked server item posts its own event text together with the item itself.
     */
    private val adapter = MainDrawerAdapter { post(it.event.toString(), it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // 16dp converted to pixels; on a density of 2.0 this is 32 px, used for the sheet's
        // padding and each row's vertical padding.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        // Read once while the view is built, so a profile that loads later does not change the
        // name shown.
        val profile = mainViewModel.baseProfile.value
        root.addView(TextView(ctx).apply {
            id = R.id.tvProfileName
            // listOfNotNull skips a missing part: with only fname set the line is that name alone,
            // with no trailing space; with no profile it is empty.
            text = listOfNotNull(profile?.fname, profile?.lname).joinToString(" ")
            textSize = 18f
        })
        root.addView(RecyclerView(ctx).apply {
            id = R.id.rvDrawer
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@ProfileBottomFragment.adapter
        })
        fun item(viewId: Int, title: Int, event: String) = root.addView(TextView(ctx).apply {
            id = viewId
            setText(title)
            setPadding(0, pad, 0, pad)
            // These rows post a fresh Drawer whose only set field is the title, so receivers must
            // tell them apart by the event string.
            setOnClickListener { post(event, Drawer().also { it.title = getString(title) }) }
        })
        item(R.id.tvEditProfile, R.string.edit_profile, "editProfile")
        item(R.id.tvSecuritySettings, R.string.security_settings, "security settings")
        item(R.id.tvSignOut, R.string.sign_out, "signOut")
        item(R.id.tvExit, R.string.exit, "Exit")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The Room query runs on the IO dispatcher; database!! throws if the application has
            // not opened the database yet.
            val drawers = withContext(Dispatchers.IO) { MApp.database!!.appDao.getDrawers() }
            // Runs after the coroutine returns to the main thread, and is cancelled with the
            // view's lifecycle if the sheet closes first.
            adapter.differ.submitList(drawers)
        }
    }

    private fun post(event: String, drawer: Drawer) {
        EventBus.getDefault().post(DrawerEvent(event, drawer))
        // Every click dismisses the sheet right after publishing, so a second tap cannot post
        // twice from the same sheet.
        dismiss()
    }
}
