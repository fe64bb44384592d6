/*
 * chatType defaults to ForumType.PRIVATE_MOBILE and the ids default to 0. Unless these are set,
 * the data describes a private chat. groupChatEventData stays null until a group is given.
 */
package org.welvoria.school.mvvm.data.models.requests.chat

import org.welvoria.school.mvvm.other.enums.ForumType
import org.welvoria.school.mvvm.ui.fragment.discuss.GroupChatEventData

/** What a chat screen is opened with: the other user (mobile, id) or the group, and the chat's id. */
class ChatCreationData {
    var lastName: String = ""
    var mobile: String = ""
    var userId: Int = 0
    var chatType: ForumType = ForumType.PRIVATE_MOBILE
    var groupChatEventData: GroupChatEventData? = null
    var groupChatId: Int = 0
    var pic: String? = null
    var chatId: Int = 0
}

/** A page of a chat's messages: from message [id] in [direction] (1 = older), [count] of them (0 = server default). */
class GetChatMessage(var id: Int = 0, var direction: Int = 0, var count: Int = 0)
