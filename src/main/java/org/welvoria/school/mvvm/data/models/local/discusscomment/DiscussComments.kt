/*
 * Carries the same fields as Comments, but reply and eventData have non-null defaults. Code can
 * therefore read reply.id or eventData.localPath without null checks when the data lacks them.
 */
package org.welvoria.school.mvvm.data.models.local.discusscomment

import org.welvoria.school.mvvm.data.models.local.commnet.CommentReply

/** A discussion message; eventData names its file (local path and server name). */
class DiscussComments {
    var id: Int = 0
    var own: Boolean? = null
    var commentType: Int = 0
    var comment: String = ""
    var date: String = ""
    var name: String = ""
    var pic: String? = null
    var reply: CommentReply = CommentReply()
    var eventData: DiscussFileData = DiscussFileData()
}

class DiscussFileData(var localPath: String = "", var serverFileName: String = "")
