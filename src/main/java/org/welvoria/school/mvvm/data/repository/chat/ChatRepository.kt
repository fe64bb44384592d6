package org.welvoria.school.mvvm.data.repository.chat

import org.welvoria.school.controller.api.RetrofitInstance

/** The members of a chat, from the server. */
class ChatRepository {

    suspend fun getChatMembers(chatId: Int) = RetrofitInstance.apiInterface.getChatMembers(chatId)
}
