/*
 * chatId is a nullable String here, while ChatCreationData keeps chatId as an Int.
 */
package org.welvoria.school.mvvm.data.models.remote.response.chat

import org.welvoria.school.mvvm.data.models.remote.response.base.BaseResponses

/** The chat made (or found) for the members asked for. */
class ChatCreateResponse : BaseResponses() {
    var chatId: String? = null
}
