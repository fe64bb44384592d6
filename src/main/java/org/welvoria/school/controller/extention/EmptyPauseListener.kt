/*
 * Download pause callback that takes no action when paused.
 */
package org.welvoria.school.controller.extention

import com.downloader.OnPauseListener

class EmptyPauseListener : OnPauseListener {
    override fun onPause() {}
}
