/*
 * Screen with no behaviour beyond BaseFragment; newInstance passes no arguments.
 */
package org.welvoria.school.v2.ui.bmi

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Pain and Gain screen opened from a "Fragment" tile. */
class BmiFragment : BaseFragment() {
    companion object {
        fun newInstance() = BmiFragment()
    }
}
