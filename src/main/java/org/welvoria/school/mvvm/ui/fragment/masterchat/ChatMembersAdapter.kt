package org.welvoria.school.mvvm.ui.fragment.masterchat

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.welvoria.school.R
import org.welvoria.school.controller.extention.AppUtils
import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.databinding.ItemViewChatMembersBinding
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.data.models.db.settings.SettingsExtraData

/**
 * Rows come from differ.currentList, so new lists go through differ.submitList.
 */
class ChatMembersAdapter(
    var onCallClicked: (MChatMember) -> Unit
) : RecyclerView.Adapter<ChatMembersAdapter.ChatMembersViewHolder>(
) {
    inner class ChatMembersViewHolder(
        val binding: ItemViewChatMembersBinding
    ) : RecyclerView.ViewHolder(binding.root)
    private var color: String? = null
    private var barColor: String? = null
    /**
     * Stays 0 until setUserId is called, so a member with id 0 gets no call icon.
     */
    private var userId: Int? = 0
    private var settingExtraData: SettingsExtraData = SettingsExtraData()

    /**
     * Same id means the same row. MChatMember equality decides whether that row rebinds.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<MChatMember>() {
        override fun areItemsTheSame(oldItem: MChatMember, newItem: MChatMember): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MChatMember, newItem: MChatMember): Boolean =
            oldItem == newItem
    }
    val differ = AsyncListDiffer(this, differCallBack)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatMembersViewHolder {
        val binding = ItemViewChatMembersBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )

        return ChatMembersViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ChatMembersViewHolder, position: Int) {
        // Reads differ.currentList so the position matches the list last dispatched to the
        // adapter.
        val chatMember = differ.currentList[position]
        val binding = holder.binding

        val defaultDrawable = ContextCompat.getDrawable(
            holder.itemView.context,
            R.drawable.ic_avatar_filled_grey
        )!!
        defaultDrawable.setColorFilter(
            ContextCompat.getColor(holder.itemView.context, R.color.grey_20),
            PorterDuff.Mode.SRC_IN
        )

        if (barColor != null) {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE // <- set shape to rectangle
            // Color.parseColor throws IllegalArgumentException if barColor is not a parsable
            // colour string.
            gd.setColor(Color.parseColor(barColor))
            gd.cornerRadius =
                dip2px(context = holder.itemView.context, 25f).toFloat()
        } else {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE // <- set shape to rectangle
            gd.setColor(
                ContextCompat.getColor(holder.itemView.context, R.color.defaultBarColor)
            )
            gd.cornerRadius = dip2px(context = holder.itemView.context, 25f).toFloat()
        }

        // A null isOnline counts as offline.
        if (chatMember.isOnline == true) {
            binding.viewOnlineState.visibility = View.VISIBLE
        } else {
            binding.viewOnlineState.visibility = View.GONE
        }
        // The call icon shows only when video calls are on, and never on the row whose id equals
        // userId.
        if (settingExtraData.videoCall) {
            binding.ivRtcCall.visibility =
                if (chatMember.id == userId) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Recycled views get a new listener on each bind, so a click passes the member
            // currently shown.
            binding.ivRtcCall.setOnClickListener {
                onCallClicked.invoke(chatMember)
            }
        } else {
            binding.ivRtcCall.visibility = View.GONE
        }
        AppUtils(holder.itemView.context).loadImage(
            binding.imvMessageAvatar,
            holder.itemView.context,
            chatMember.pic,
            defaultDrawable,
            false,
            null
        ) { }
        binding.tvChatMemberName.text = chatMember.lastName
    }

    override fun getItemCount(): Int = differ.currentList.size


    fun setColor(color: String) {
        this.color = color
    }

    fun setBarColor(color: String) {
        this.barColor = color
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    /**
     * Read only during bind; rows already shown keep their icon state until they are rebound.
     */
    fun setSettingMoreOption(settingsExtraData: SettingsExtraData) {
        this.settingExtraData = settingsExtraData
    }

}
