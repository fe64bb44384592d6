/*
 * Screen with no code beyond BaseFragment; its factory sets no arguments at all.
 */
package org.welvoria.school.v2.ui.consultation

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Pain and Gain screen opened from a "Fragment" tile. */
class ConsultationFragment : BaseFragment() {
    companion object {
        fun newInstance() = ConsultationFragment()
    }
}
