/*
 * Gives each screen of the main stack a navigation handle, taken from the host activity in
 * onAttach, and a MainViewModel shared by every fragment of that activity. Screens call
 * mFragmentNavigation to push or pop other screens. A screen that handles back itself implements
 * CommonFunctions.
 */
package org.welvoria.school.mvvm.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions

/** A screen of the main stack: reaches its host's navigation and the activity's MainViewModel. */
open class BaseFragment : Fragment() {
    /**
     * Assigned only in onAttach, and only when the host implements FragmentNavigation. Reading it
     * before attach, or under another host, throws UninitializedPropertyAccessException.
     */
    lateinit var mFragmentNavigation: FragmentNavigation
    /**
     * activityViewModels scopes the instance to the activity, so all its fragments read and write
     * the same state.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) mFragmentNavigation = context
    }

    /** Navigation offered by the host activity. */
    interface FragmentNavigation {
        fun pushFragmentSaveCurrent(fragment: Fragment, transactionOptions: FragNavTransactionOptions? = null, customTag: String? = null)
        fun pushFragment(fragment: Fragment)
        fun popFragment(transactionOptions: FragNavTransactionOptions? = null)
        fun setActiveFragmentName()
        fun getCurrentFragmentName(): String
    }

    /** A screen that handles back itself: true when it consumed the press. */
    interface CommonFunctions {
        fun customOnBackPress(): Boolean
    }
}
