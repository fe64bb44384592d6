/*
 * Builds a VideoView in code and plays one address: the videoUrl argument if present, otherwise
 * the server file path of the first entry in the tile's JSON event data. Playback starts once the
 * video is prepared and is stopped when the view is destroyed.
 */
package org.welvoria.school.mvvm.ui.fragment.video

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventDataModels.FileEventData
import org.welvoria.school.mvvm.ui.base.BaseFragment
import com.google.gson.Gson

/**
 * Plays "videoUrl", else the tile's first file from the server. Arguments: tileData, videoUrl, showBar (controls,
 * default on), beforeVideoMode (the pre-roll in the video sheet).
 */
class VideoFragment : BaseFragment() {
    private var videoView: VideoView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The tile's eventData is parsed as a JSON array of FileEventData; a missing tile, an
        // empty array or a missing fileName leaves url null.
        val url = args.getString("videoUrl") ?: (args.getSerializable("tileData") as? TileAdapterModel)?.let { tile ->
            Gson().fromJson(tile.eventData, Array<FileEventData>::class.java).firstOrNull()?.fileName?.let { ApiService.file + it }
        }
        return VideoView(requireContext()).also { view ->
            videoView = view
            if (args.getBoolean("showBar", true)) view.setMediaController(MediaController(requireContext()))
            // Without an address the view is returned empty and nothing plays.
            if (!url.isNullOrEmpty()) {
                view.setVideoURI(Uri.parse(url))
                view.setOnPreparedListener { view.start() }
            }
        }
    }

    fun stopPlayer() {
        videoView?.stopPlayback()
    }

    /**
     * stopPlayer does nothing once videoView is null, so playback must be stopped before the
     * reference is cleared.
     */
    override fun onDestroyView() {
        stopPlayer()
        videoView = null
        super.onDestroyView()
    }
}
