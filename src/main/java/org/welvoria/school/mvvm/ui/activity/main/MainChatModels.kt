/*
 * Plain data holders for the chat lists and chat-creation results the main view model publishes;
 * every field has a default, so each can be built with no arguments.
 */
package org.welvoria.school.mvvm.ui.activity.main

import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry

/** The server's chat list. */
data class ChatEntriesResponse(var chatEntryData: List<MChatEntry>? = null)

/** A chat created while offline: its messages wait for the chat id the server gave. */
data class PendingChatEntry(val mobile: String? = null, val appuserId: Int = 0, val chatId: Int = 0)

/**
 * Names one removed chat by id; deletePendingRemovedChats drops each of these from the chat map.
 */
data class DeletedChat(var chatId: Int = 0)

data class UserChatId(var id: Int? = null, var mChatId: Int = 0, var lastName: String? = null)

/**
 * chatId stays text, because createChat copies it unchanged from the server's answer; tileData is
 * the tile passed to createChat.
 */
data class CreateChatResult(var chatId: String? = null, var tileData: TileAdapterModel? = null)

data class KeyValue(var key: String = "", var value: String? = null)

data class CreatePrivateChatResult(var keyValue: KeyValue = KeyValue(), var tileData: TileAdapterModel? = null)

/**
 * result, chatId and tileData all start at zero or null until filled.
 */
data class CreateGroupChatResult(var result: Int = 0, var chatId: Int = 0, var tileData: Any? = null)
