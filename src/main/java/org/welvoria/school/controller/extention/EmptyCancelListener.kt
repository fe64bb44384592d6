/*
 * Download cancel callback that takes no action when cancelled.
 */
package org.welvoria.school.controller.extention

import com.downloader.OnCancelListener

class EmptyCancelListener : OnCancelListener {
    override fun onCancel() {}
}
