/*
 * Lists the messages of one discussion, looked up by the id in the arguments together with the
 * device id. The adapter's callbacks lead back here: a voice message plays through a single
 * MediaPlayer, and a video opens in any app that handles ACTION_VIEW. The bar colour from
 * MainViewModel tints the adapter before loading. The player is released whenever another voice
 * action comes in and when the view goes away.
 */
package org.welvoria.school.mvvm.ui.fragment.discuss

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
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

/** The messages of one discussion (forum or chat id), under its title. */
class DiscussFragment : BaseFragment() {

    companion object {
        fun newInstance(id: String, title: String?) = DiscussFragment().apply {
            arguments = bundleOf("id" to id, "title" to title)
        }
    }

    /**
     * At most one player exists at a time; playVoice and onDestroyView both release it before
     * clearing it.
     */
    private var player: MediaPlayer? = null

    /**
     * The voice callback uses only the url and action. A video url is handed to the system as an
     * ACTION_VIEW intent.
     */
    private val discussAdapter = DiscussAdapter(
        onTouch = null,
        onVoiceMessageClicked = { url, action, _, _ -> playVoice(url, action) },
        onVideoPlayClicked = { url -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
        onFileDownload = null
    )

    private fun deviceId() = (mainViewModel.baseProfile.value?.serverDeviceId ?: 0).toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.rcDiscuss
            layoutManager = LinearLayoutManager(context)
            adapter = discussAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a value starting with "#", such as "#3F51B5", is passed on; null or any other text
        // leaves the adapter's own colour.
        mainViewModel.barColor.value?.takeIf { it.startsWith("#") }?.let { discussAdapter.setColor(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The id argument is required; missing arguments throw through !!.
            val comments = CommentRepository().getDiscussComments(requireArguments().getString("id")!!, deviceId())
            if (comments != null) {
                discussAdapter.differ.submitList(comments)
            } else {
                Toast.makeText(requireContext(), R.string.receive_data_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any action first stops and frees the current player. Only "play" starts a new one, so every
     * other action simply stops playback.
     */
    private fun playVoice(url: String, action: String) {
        player?.release()
        player = null
        if (action == "play") {
            player = MediaPlayer().apply {
                setDataSource(url)
                // start waits for prepareAsync, so loading a remote url never blocks the main
                // thread.
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }
    }

    /**
     * Releasing here keeps audio from playing on after the list is gone, and frees the native
     * player.
     */
    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }
}
