/*
 * Screen adding nothing to BaseFragment; newInstance creates it with no arguments.
 */
package org.welvoria.school.v2.ui.management

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Pain and Gain screen opened from a "Fragment" tile. */
class ManagementFragment : BaseFragment() {
    companion object {
        fun newInstance() = ManagementFragment()
    }
}
