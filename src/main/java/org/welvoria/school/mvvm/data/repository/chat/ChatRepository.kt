/*
 * Fetches the members of one chat and reads the raw response body into a list with Gson.
 */
package org.welvoria.school.mvvm.data.repository.chat

import com.google.gson.Gson

import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember

/** The members of a chat, from the server (null on failure). */
class ChatRepository {

    /**
     * Any exception thrown by the call or while parsing the body ends as null, so callers see an
     * error and an unreadable answer the same way.
     */
    suspend fun getChatMembers(chatId: Int): List<MChatMember>? = runCatching {
        // The chat id is sent as text.
        val response = RetrofitInstance.apiInterface.getChatMembers(chatId.toString())
        Gson().fromJson(response.body(), Array<MChatMember>::class.java).toList()
    }.getOrNull()
}
