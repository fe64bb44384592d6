/*
 * receiverId is a non-null string; the name, picture and end date and time are optional strings.
 */
package org.welvoria.school.mvvm.data.models.local.webrtc

/** Event data of a call tile. */
class WebRTCCallData {
    var receiverId: String = ""
    var fullName: String? = null
    var profilePic: String? = null
    var endCallDate: String? = null
    var endCallTime: String? = null
}
