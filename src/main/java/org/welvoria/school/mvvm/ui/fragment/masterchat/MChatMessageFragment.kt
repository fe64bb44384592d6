/*
 * Builds a chat screen that either starts a new private chat or lists an existing chat's members.
 * newInstance packs the chat as Gson JSON and the tile as a Serializable. onViewCreated reads them
 * back and gives the adapter the settings, bar color and user id from mainViewModel. It then
 * either asks mainViewModel to create the chat or fetches the members through ChatRepository. A
 * member's call button builds a tile and sends it through MApp.appUtils().eventClick.
 */
package org.welvoria.school.mvvm.ui.fragment.masterchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import kotlinx.coroutines.launch

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.data.models.requests.chat.ChatCreationData
import org.welvoria.school.mvvm.data.repository.chat.ChatRepository
import org.welvoria.school.mvvm.other.enums.ForumType
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** A chat's screen: the list of its members, each with a call button when video calls are on. */
class MChatMessageFragment : BaseFragment() {

    companion object {
        fun newInstance(data: ChatCreationData, message: String? = null, tile: TileAdapterModel? = null) =
            MChatMessageFragment().apply {
                // chatData is stored as JSON text and read back with Gson in onViewCreated;
                // tileData goes in as a Serializable and may be null.
                arguments = bundleOf("chatData" to Gson().toJson(data), "message" to message, "tileData" to tile)
            }
    }

    private val membersAdapter = ChatMembersAdapter(onCallClicked = { member -> callMember(member) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.rcChatMembers
            layoutManager = LinearLayoutManager(context)
            adapter = membersAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = Gson().fromJson(requireArguments().getString("chatData"), ChatCreationData::class.java)
        mainViewModel.getSettingsExtraData()?.let { membersAdapter.setSettingMoreOption(it) }
        // Only a value starting with "#" reaches the adapter: "#1E88E5" is passed on, while "blue"
        // or null is skipped.
        mainViewModel.barColor.value?.takeIf { it.startsWith("#") }?.let { membersAdapter.setBarColor(it) }
        mainViewModel.userChatId.value?.id?.let { membersAdapter.setUserId(it) }
        // Only a private mobile chat with id 0 takes this path, and its member list is never
        // loaded here.
        if (data.chatType == ForumType.PRIVATE_MOBILE && data.chatId == 0) {
            // A chat that does not exist yet is created; MainActivity's observeCreateChat opens its discussion.
            mainViewModel.createChat(data, requireArguments().getSerializable("tileData") as TileAdapterModel?)
            return
        }
        // Tied to the view's lifecycle, so the fetch is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Group chats are keyed by groupChatId, and every other type by chatId.
            val chatId = if (data.chatType == ForumType.GROUP) data.groupChatId else data.chatId
            val members = ChatRepository().getChatMembers(chatId)
            // A null result is the failure case and shows a short toast; an empty list shows as an
            // empty screen.
            if (members != null) {
                membersAdapter.differ.submitList(members)
            } else {
                Toast.makeText(requireContext(), R.string.receive_data_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** A call goes through the tile-click path as an "RTC_Call" tile carrying the member. */
    private fun callMember(member: MChatMember) {
        val tile = TileAdapterModel()
        tile.event = "RTC_Call"
        tile.eventData = Gson().toJson(member)
        MApp.appUtils().eventClick(tile, mainViewModel)
    }
}
