package org.welvoria.school.mvvm.ui.base

import androidx.fragment.app.Fragment
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions

/** A screen of the app's fragment stack. */
open class BaseFragment : Fragment() {

    /** The host's fragment stack. */
    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment)
        fun popFragment(customFragNavTransactionOptions: FragNavTransactionOptions?)
        fun pushFragmentSaveCurrent(
            fragment: Fragment,
            customFragNavTransactionOptions: FragNavTransactionOptions? = null,
            customTag: String? = null
        )
        fun getCurrentFragmentName(): String
        fun setActiveFragmentName()
    }
}
