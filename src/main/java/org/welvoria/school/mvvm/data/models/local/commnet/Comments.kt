/*
 * Holder for a tile comment. reply stays null unless the data carries one, and own is nullable, so
 * unknown differs from false.
 */
package org.welvoria.school.mvvm.data.models.local.commnet

/** A comment of a tile and the comment it replies to. */
class Comments {
    var id: Int = 0
    var own: Boolean? = null
    var commentType: Int = 0
    var comment: String = ""
    var date: String = ""
    var name: String = ""
    var pic: String? = null
    var reply: CommentReply? = null
}

class CommentReply(var id: Int = 0, var txt: String? = null)
