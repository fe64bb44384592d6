package org.welvoria.school.mvvm.data.models.local.webrtc

/** Event data of a call tile. */
class WebRTCCallData {
    val receiverId: String? = null
    val fullName: String? = null
    val profilePic: String? = null
    val endCallDate: String? = null
    val endCallTime: String? = null
}
