/*
 * Screen adding nothing to BaseFragment; newInstance builds it without arguments.
 */
package org.welvoria.school.v2.ui.bmr

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Pain and Gain screen opened from a "Fragment" tile. */
class BmrFragment : BaseFragment() {
    companion object {
        fun newInstance() = BmrFragment()
    }
}
