/*
 * Cancel listener with an empty body, so cancelling does no work here.
 */
package org.welvoria.school.controller.extention

import com.downloader.OnCancelListener

class IdleCancelListener : OnCancelListener {
    override fun onCancel() {}
}
