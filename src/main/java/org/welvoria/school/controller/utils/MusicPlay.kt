/*
 * Process-wide player for short sounds. play releases any current MediaPlayer, prepares the new
 * URL asynchronously and starts it when it is ready. Completion or a setup error releases it
 * again, and stopSound is the single release path.
 */
package org.welvoria.school.controller.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import org.welvoria.school.mvvm.appUtils.getFullUrl

/** One shared player for short sounds: a new sound stops the one playing. */
class MusicPlay private constructor() {
    private var player: MediaPlayer? = null

    fun play(context: Context, url: String) {
        stopSound()
        try {
            player = MediaPlayer().apply {
                setDataSource(context, Uri.parse(getFullUrl(url)))
                // prepareAsync returns at once, so play never waits for the sound to load.
                setOnPreparedListener { it.start() }
                setOnCompletionListener { stopSound() }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stopSound()
        }
    }

    fun stopSound() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = MusicPlay()
        fun playerInstance(): MusicPlay = instance
    }
}
