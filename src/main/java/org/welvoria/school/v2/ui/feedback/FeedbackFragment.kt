/*
 * Factory that stores the tile and an optional contents string (empty by default) in the fragment
 * arguments under tileData and contents.
 */
package org.welvoria.school.v2.ui.feedback

import androidx.core.os.bundleOf
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The feedback screen of a tile (or of the app, from the drawer). */
class FeedbackFragment : BaseFragment() {
    companion object {
        fun newInstance(tile: TileAdapterModel, contents: String = "") = FeedbackFragment().apply {
            arguments = bundleOf("tileData" to tile, "contents" to contents)
        }
    }
}
