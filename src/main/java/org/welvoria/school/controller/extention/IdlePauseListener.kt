/*
 * Pause listener with an empty body, so pausing does no work here.
 */
package org.welvoria.school.controller.extention

import com.downloader.OnPauseListener

class IdlePauseListener : OnPauseListener {
    override fun onPause() {}
}
