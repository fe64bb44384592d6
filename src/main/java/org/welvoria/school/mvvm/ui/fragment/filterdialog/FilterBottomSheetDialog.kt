/*
 * A bottom sheet that receives a filter item's server id, title and raw eventData text through its
 * arguments.
 */
package org.welvoria.school.mvvm.ui.fragment.filterdialog

import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The filter sheet of a filter tile. */
class FilterBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The values go into arguments, so they survive the sheet being rebuilt; eventData stays a
         * string and is not parsed here.
         */
        fun newInstance(serverId: Int, title: String?, eventData: String) = FilterBottomSheetDialog().apply {
            arguments = bundleOf("serverId" to serverId, "title" to title, "eventData" to eventData)
        }
    }
}
