/*
 * Plays one audio address from the arguments while its view lives. onCreateView builds a toggle
 * button and a title, and prepares a MediaPlayer asynchronously that starts itself once prepared.
 * The button pauses or resumes that same player. stopMusicPlayer is called from onDestroyView and
 * can be called by others; it stops and releases the player.
 */
package org.welvoria.school.mvvm.ui.fragment.musicplayer

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes

/** The mini audio player: the tile's title and a play/pause button for the audio at "url". */
class MusicPlayerFragment : androidx.fragment.app.Fragment() {
    private var player: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tile = requireArguments().getSerializable("tileData") as TileAdapterModel
        val toggle = ImageButton(requireContext()).apply {
            // Starts on the pause icon because playback begins by itself when preparation ends.
            setImageResource(android.R.drawable.ic_media_pause)
            setOnClickListener {
                // Does nothing when the player could not be built or was already released.
                val p = player ?: return@setOnClickListener
                if (p.isPlaying) p.pause() else p.start()
                setImageResource(if (p.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
            }
        }
        // Any failure while setting the source leaves player null, so the screen still shows but
        // the button does nothing.
        player = try {
            MediaPlayer().apply {
                setDataSource(requireArguments().getString("url"))
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            null
        }
        return LinearLayout(requireContext()).apply {
            addView(toggle)
            addView(TextView(requireContext()).apply { text = tile.title })
        }
    }

    fun stopMusicPlayer() {
        // Release runs whether or not it was playing, and setting the field to null makes later
        // calls do nothing.
        player?.run { if (isPlaying) stop(); release() }
        player = null
    }

    override fun onDestroyView() {
        stopMusicPlayer()
        super.onDestroyView()
    }

    companion object {
        fun instance(tile: TileAdapterModel, templateChildes: TemplateChildes?, url: String?) = MusicPlayerFragment().apply {
            arguments = bundleOf("tileData" to tile, "url" to url)
        }
    }
}
