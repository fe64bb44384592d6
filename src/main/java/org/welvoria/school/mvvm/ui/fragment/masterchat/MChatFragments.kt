package org.welvoria.school.mvvm.ui.fragment.masterchat

import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.requests.chat.ChatCreationData
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The list of the user's chats. */
class MChatEntryFragment : BaseFragment()

/** One chat's messages; arguments: the chat (JSON), an optional first message and the tile that opened it. */
class MChatMessageFragment : BaseFragment() {
    companion object {
        fun newInstance(data: ChatCreationData, message: String? = null, tile: TileAdapterModel? = null) = MChatMessageFragment().apply {
            arguments = bundleOf("chatData" to Gson().toJson(data), "message" to message, "tileData" to tile)
        }
    }
}
