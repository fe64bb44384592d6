package org.welvoria.school.controller.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that can open screens on its host's stack. */
open class BaseBottomDialogFragment : BottomSheetDialogFragment() {
    var mFragmentNavigation: FragmentNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) mFragmentNavigation = context
    }

    interface FragmentNavigation {
        fun dialogPushFragment(fragment: Fragment)
        fun dialogPushFragmentSaveCurrent(fragment: Fragment)
        fun dialogPopFragment()
    }
}
