/*
 * Shows the comments of one item as a plain list. The item's serverId travels in the arguments,
 * and the device id comes from the shared profile. Loading starts once the view exists and is
 * bound to the view's lifecycle. A null answer from the repository shows an error toast; any list,
 * even an empty one, replaces the adapter's content.
 */
package org.welvoria.school.mvvm.ui.fragment.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import org.welvoria.school.R
import org.welvoria.school.mvvm.data.repository.comment.CommentRepository
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The comments of one tile (its serverId), each drawn by kind. */
class CommentFragment : BaseFragment() {

    companion object {
        /**
         * Keeping serverId in the arguments lets the fragment rebuild after recreation; building
         * it without newInstance makes the !! in onViewCreated throw.
         */
        fun newInstance(serverId: String) = CommentFragment().apply {
            arguments = bundleOf("serverId" to serverId)
        }
    }

    private val commentAdapter = CommentAdapter(onTouch = null, onProfileImageClicked = null)

    /**
     * Falls back to "0" while no profile is loaded.
     */
    private fun deviceId() = (mainViewModel.baseProfile.value?.serverDeviceId ?: 0).toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.rcComments
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Coroutine is cancelled when the view is destroyed, so a late answer is dropped
            // instead of touching a dead view.
            val comments = CommentRepository().getComments(requireArguments().getString("serverId")!!, deviceId())
            // null stands for a failed load; an empty list still counts as success and shows
            // nothing.
            if (comments != null) {
                commentAdapter.differ.submitList(comments)
            } else {
                Toast.makeText(requireContext(), R.string.receive_data_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
