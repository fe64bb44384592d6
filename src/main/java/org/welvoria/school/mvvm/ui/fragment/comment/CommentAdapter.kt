/*
 * Shows a list of Comments in a RecyclerView, picking one of eleven row layouts for each item from
 * its sender side (own is true, false or null) and its commentType. Items enter through differ,
 * and all four adapter overrides read differ.currentList. getItemViewType turns each item into an
 * int code, onCreateViewHolder turns that code into an inflated binding wrapped in a matching
 * holder class, and onBindViewHolder branches on the holder class to fill text, time, avatar,
 * pending state and reply block. The codes must agree between the first two methods, and each
 * holder class needs its own branch in the third. Row touches and avatar clicks are forwarded to
 * the two constructor callbacks.
 */
package org.welvoria.school.mvvm.ui.fragment.comment

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.welvoria.school.controller.extention.AppUtils
import org.welvoria.school.databinding.RowCommentReceiveImageViewBinding
import org.welvoria.school.databinding.RowCommentReceiveVideoBinding
import org.welvoria.school.databinding.RowCommentRecieveFileViewBinding
import org.welvoria.school.databinding.RowCommentRecieveVoiceMessageBinding
import org.welvoria.school.databinding.RowCommentReciveBinding
import org.welvoria.school.databinding.RowCommentSendBinding
import org.welvoria.school.databinding.RowCommentSendFileViewBinding
import org.welvoria.school.databinding.RowCommentSendImageViewBinding
import org.welvoria.school.databinding.RowCommentSendVideoViewBinding
import org.welvoria.school.databinding.RowCommentSendVoiceMessageBinding
import org.welvoria.school.databinding.RowCommentSystemMessageBinding
import org.welvoria.school.mvvm.data.models.local.commnet.Comments
import org.welvoria.school.mvvm.ui.fragment.discuss.CommentType

/**
 * Both callbacks are nullable and called with ?.invoke, so passing null turns them into no-ops
 * while the row listeners still stay attached. onTouch is called from the touch listener on rows
 * of every class except the system row. onProfileImageClicked gets the avatar's drawable and is
 * wired only on received rows.
 */
class CommentAdapter(
    val onTouch: (() -> Unit)?,
    val onProfileImageClicked: ((Drawable) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Created only for view type -1, which getItemViewType gives when own is null.
     */
    inner class CommentSystemMessageViewHolder(val binding: RowCommentSystemMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 10, which covers own text comments and also own comments whose
     * commentType matches none of the five CommentType values.
     */
    inner class CommentSendViewHolder(val binding: RowCommentSendBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 0 and also by the fallback branch of onCreateViewHolder, so any code
     * without its own branch is shown as a received text row.
     */
    inner class CommentReciveViewHolder(val binding: RowCommentReciveBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 1, a received PHOTO comment.
     */
    inner class CommentImageReciveViewHolder(val binding: RowCommentReceiveImageViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 11, an own PHOTO comment.
     */
    inner class CommentSendImageViewHolder(val binding: RowCommentSendImageViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 2, a received AUDIO comment.
     */
    inner class CommentVoiceReciveViewHolder(val binding: RowCommentRecieveVoiceMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 12, an own AUDIO comment.
     */
    inner class CommentVoiceSendViewHolder(val binding: RowCommentSendVoiceMessageBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Created for view type 3, a received FILE comment.
     */
    inner class CommentFileReciveViewHolder(val binding: RowCommentRecieveFileViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 13, an own FILE comment.
     */
    inner class CommentFileSendViewHolder(val binding: RowCommentSendFileViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 4, a received VIDEO comment.
     */
    inner class CommentVideoReceiveViewHolder(val binding: RowCommentReceiveVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Created for view type 14, an own VIDEO comment.
     */
    inner class CommentVideoSendViewHolder(val binding: RowCommentSendVideoViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Tells AsyncListDiffer how to match old and new lists. The first check decides whether two
     * items are the same row, and the second decides whether that row needs to be bound again.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<Comments>() {
        override fun areItemsTheSame(oldItem: Comments, newItem: Comments): Boolean {
            // Identity is the id alone. If an item's id changes between lists, for example from -1
            // to 57, the diff sees one row removed and another inserted rather than one row
            // changed in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Comments, newItem: Comments): Boolean {
            // Relies on Comments.equals. Whenever equals returns false for two items with the same
            // id, RecyclerView calls onBindViewHolder again for that position with the new item.
            return oldItem == newItem
        }
    }
    /**
     * Handing a new list to differ makes it compute the diff off the main thread and then send
     * insert, remove, move and change events to this adapter. Because every override indexes
     * differ.currentList, the list has to reach the adapter through differ for positions and
     * counts to agree.
     */
    val differ = AsyncListDiffer(this, differCallBack)

    // 10..14: own messages, 0..4: received messages, -1: system message
    override fun getItemViewType(position: Int): Int {
        // own is read as a nullable Boolean. true leads to codes 10..14, false to 0..4, and null
        // to -1. For example, own = false with the PHOTO value gives 1, and onCreateViewHolder
        // turns that into CommentImageReciveViewHolder.
        return when (differ.currentList[position].own) {
            true -> {
                // commentType is compared with each CommentType value from top to bottom, and the
                // first match sets the code.
                when (differ.currentList[position].commentType) {
                    CommentType.TEXT.value -> {
                        10
                    }
                    CommentType.PHOTO.value -> {
                        11
                    }
                    CommentType.AUDIO.value -> {
                        12
                    }
                    CommentType.FILE.value -> {
                        13
                    }
                    CommentType.VIDEO.value -> {
                        14
                    }
                    else -> {
                        // For own rows, a commentType outside the five known values gets 10, so
                        // the row is drawn with the sent text layout.
                        10
                    }
                }
            }
            false -> {
                // Uses the same order of comparisons as the own branch, with codes lower by ten.
                when (differ.currentList[position].commentType) {
                    CommentType.TEXT.value -> {
                        0
                    }
                    CommentType.PHOTO.value -> {
                        1
                    }
                    CommentType.AUDIO.value -> {
                        2
                    }
                    CommentType.FILE.value -> {
                        3
                    }
                    CommentType.VIDEO.value -> {
                        4
                    }
                    else -> {
                        // A received comment with an unrecognised commentType gets 0, the same
                        // code as received text, so it is drawn with the received text layout.
                        0
                    }
                }
            }
            else -> {
                -1
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // RecyclerView keeps recycled holders in pools by view type. A holder built here for code
        // 11 is therefore reused only for other rows that also get 11, which is why each code must
        // always map to the same holder class.
        return when (viewType) {
            // Each inflate call passes parent with attachToParent false. The row takes its layout
            // params from the RecyclerView, but RecyclerView attaches it itself.
            10 -> {
                CommentSendViewHolder(
                    RowCommentSendBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            11 -> {
                CommentSendImageViewHolder(
                    RowCommentSendImageViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            12 -> {
                CommentVoiceSendViewHolder(
                    RowCommentSendVoiceMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            13 -> {
                CommentFileSendViewHolder(
                    RowCommentSendFileViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            14 -> {
                CommentVideoSendViewHolder(
                    RowCommentSendVideoViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            -1 -> {
                // Code -1 is produced only for own == null and gives the system message row.
                CommentSystemMessageViewHolder(
                    RowCommentSystemMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // Codes 1 to 4 give the received photo, voice, file and video rows, in that order.
            1 -> {
                CommentImageReciveViewHolder(
                    RowCommentReceiveImageViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                CommentVoiceReciveViewHolder(
                    RowCommentRecieveVoiceMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                CommentFileReciveViewHolder(
                    RowCommentRecieveFileViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            4 -> {
                CommentVideoReceiveViewHolder(
                    RowCommentReceiveVideoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Reached for view type 0, received text of every known or unknown type, and for
                // any number not matched above.
                CommentReciveViewHolder(
                    RowCommentReciveBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Branches on the holder's class, not on the view type, so every holder class made in
     * onCreateViewHolder needs a branch here. The pending views and the reply block are set on
     * both sides of their if, so a recycled holder does not carry those states over from its
     * previous item.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // position indexes the same currentList whose size getItemCount reports, so it stays in
        // range for the list being shown.
        val currentItem = differ.currentList[position]
        // A new AppUtils is built on each bind from the row's context. Only the received branches
        // use it, to load avatars.
        val appUtils = AppUtils(holder.itemView.context)

        when (holder) {
            is CommentSystemMessageViewHolder -> {
                with(holder.binding) {
                    // Holders of this class come only from code -1, which itself needs own ==
                    // null, so this check holds for items bound here.
                    if (currentItem.own == null) {
                        tvSystemMessageTxt.text = currentItem.comment
                    }
                }
            }
            is CommentSendViewHolder -> {
                // Own text row. It sets the body, time, pending state and reply block, and it
                // attaches the touch listener whatever the reply is.
                with(holder.binding) {

                    // A negative id shows the row as pending: pbPendingSend is visible and the
                    // time is hidden. For example, id -1 shows the spinner, while id 42 hides it
                    // and shows the time.
                    if (currentItem.id < 0) {
                        this.pbPendingSend?.visibility = View.VISIBLE
                        this.textMessageTime?.visibility = View.GONE
                    } else {
                        this.pbPendingSend?.visibility = View.GONE
                        this.textMessageTime?.visibility = View.VISIBLE
                    }

                    // The ?. on binding views means that if a view is null in this binding, that
                    // line is skipped instead of throwing.
                    this.textMessageBody?.text = currentItem.comment
                    this.textMessageTime?.text = currentItem.date
                    // A null reply hides the block too, so a recycled row drops the previous
                    // comment's reply.
                    if (currentItem.reply != null) {
                        // The block is shown only when reply.txt has at least one character. A
                        // reply whose txt is null or "" hides it, just as a missing reply does.
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }

                    // The listener returns true, so it consumes every touch event that reaches the
                    // row root. onTouch therefore runs for each down, move and up event, not once
                    // per tap.
                    this.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }

                }
            }

            is CommentSendImageViewHolder -> {
                // Own photo row. Nothing here sets body text; only the pending state, the time and
                // the reply block are bound.
                with(holder.binding) {
                    if (currentItem.id < 0) {
                        this.pbPendingSend?.visibility = View.VISIBLE
                        this.textMessageTime?.visibility = View.GONE
                    } else {
                        this.pbPendingSend?.visibility = View.GONE
                        this.textMessageTime?.visibility = View.VISIBLE
                    }


                    this.textMessageTime?.text = currentItem.date
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                        // In this branch and in the own file, voice and video branches, the touch
                        // listener is set inside the reply != null branch. So it is attached only
                        // when the comment has a reply, even if reply.txt is empty.
                        this.root.setOnTouchListener { _, _ ->
                            onTouch?.invoke()
                            true
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                }
            }

            is CommentFileSendViewHolder -> {
                // Own file row. It binds the same fields, in the same order, as the own photo row
                // above.
                with(holder.binding) {
                    if (currentItem.id < 0) {
                        this.pbPendingSend?.visibility = View.VISIBLE
                        this.textMessageTime?.visibility = View.GONE
                    } else {
                        this.pbPendingSend?.visibility = View.GONE
                        this.textMessageTime?.visibility = View.VISIBLE
                    }

                    this.textMessageTime?.text = currentItem.date
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                        this.root.setOnTouchListener { _, _ ->
                            onTouch?.invoke()
                            true
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                }
            }

            is CommentVoiceSendViewHolder -> {
                // Own voice row. It binds the same way as the own photo row: pending state, time,
                // and a reply block with the touch listener.
                with(holder.binding) {
                    if (currentItem.id < 0) {
                        this.pbPendingSend?.visibility = View.VISIBLE
                        this.textMessageTime?.visibility = View.GONE
                    } else {
                        this.pbPendingSend?.visibility = View.GONE
                        this.textMessageTime?.visibility = View.VISIBLE
                    }

                    this.textMessageTime?.text = currentItem.date
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                        this.root.setOnTouchListener { _, _ ->
                            onTouch?.invoke()
                            true
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                }
            }

            is CommentVideoSendViewHolder -> {
                // Own video row. It follows the same pattern as the other own media rows, with no
                // body text.
                with(holder.binding) {
                    if (currentItem.id < 0) {
                        this.pbPendingSend?.visibility = View.VISIBLE
                        this.textMessageTime?.visibility = View.GONE
                    } else {
                        this.pbPendingSend?.visibility = View.GONE
                        this.textMessageTime?.visibility = View.VISIBLE
                    }

                    this.textMessageTime?.text = currentItem.date
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                        this.root.setOnTouchListener { _, _ ->
                            onTouch?.invoke()
                            true
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                }
            }

            is CommentReciveViewHolder -> {
                // Received text row. It loads the avatar and sets body, time and sender name, then
                // the reply block, and then a touch listener that is attached whatever the reply
                // is.
                with(holder.binding) {
                    // The avatar is loaded only when the binding has that view. The trailing
                    // lambda passed to loadImage sets it VISIBLE, and no line in this adapter
                    // hides it again.
                    if (this.imvMessageAvatar != null) {
                        // Loads the sender's picture from currentItem.pic into the avatar, with no
                        // drawable given.
                        appUtils.loadImage(
                            target = this.imvMessageAvatar!!,
                            context = holder.itemView.context,
                            photo = currentItem.pic,
                            drawable = null
                        ) {
                            this.imvMessageAvatar?.visibility = View.VISIBLE
                        }
                    }
                    this.textMessageBody?.text = currentItem.comment
                    this.textMessageTime?.text = currentItem.date
                    // Only received rows set a sender name; the own branches have no such line.
                    this.tvUserName?.text = currentItem.name
                    this.imvMessageAvatar?.setOnClickListener {
                        // The drawable is read when the click happens, so the callback gets
                        // whatever image the avatar holds at that moment.
                        onProfileImageClicked?.invoke(this.imvMessageAvatar?.drawable!!)
                    }
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                    // Same consuming touch listener as the own text row. It is attached without
                    // depending on the reply.
                    holder.binding.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }
                }
            }

            is CommentImageReciveViewHolder -> {
                // Received photo row. Like the own photo row, it sets no body text, but it also
                // loads the avatar and the sender name.
                with(holder.binding) {
                    if (this.imvMessageAvatar != null) {
                        appUtils.loadImage(
                            target = this.imvMessageAvatar!!,
                            context = holder.itemView.context,
                            photo = currentItem.pic,
                            drawable = null
                        ) {
                            this.imvMessageAvatar?.visibility = View.VISIBLE
                        }
                    }
                    // Time and name come straight from the item, and the reply block follows the
                    // same txt rule as every other branch.
                    this.textMessageTime?.text = currentItem.date
                    this.tvUserName?.text = currentItem.name
                    this.imvMessageAvatar?.setOnClickListener {
                        onProfileImageClicked?.invoke(this.imvMessageAvatar?.drawable!!)
                    }
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                    holder.binding.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }
                }
            }

            is CommentFileReciveViewHolder -> {
                // Received file row. Unlike the received photo and voice rows, it also copies
                // comment into textMessageBody.
                with(holder.binding) {
                    if (this.imvMessageAvatar != null) {
                        appUtils.loadImage(
                            target = this.imvMessageAvatar!!,
                            context = holder.itemView.context,
                            photo = currentItem.pic,
                            drawable = null
                        ) {
                            this.imvMessageAvatar?.visibility = View.VISIBLE
                        }
                    }
                    // Body text for a file comment is the item's comment field.
                    this.textMessageBody?.text = currentItem.comment
                    this.textMessageTime?.text = currentItem.date
                    this.tvUserName?.text = currentItem.name
                    this.imvMessageAvatar?.setOnClickListener {
                        onProfileImageClicked?.invoke(this.imvMessageAvatar?.drawable!!)
                    }
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                    holder.binding.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }
                }
            }

            is CommentVoiceReciveViewHolder -> {
                // Received voice row. It binds avatar, time, name, reply and touch, but no body
                // text.
                with(holder.binding) {
                    if (this.imvMessageAvatar != null) {
                        appUtils.loadImage(
                            target = this.imvMessageAvatar!!,
                            context = holder.itemView.context,
                            photo = currentItem.pic,
                            drawable = null
                        ) {
                            this.imvMessageAvatar?.visibility = View.VISIBLE
                        }
                    }
                    this.textMessageTime?.text = currentItem.date
                    this.tvUserName?.text = currentItem.name
                    this.imvMessageAvatar?.setOnClickListener {
                        onProfileImageClicked?.invoke(this.imvMessageAvatar?.drawable!!)
                    }
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                    holder.binding.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }
                }
            }

            is CommentVideoReceiveViewHolder -> {
                // Received video row. Like the received file row, it also sets textMessageBody
                // from comment.
                with(holder.binding) {
                    if (this.imvMessageAvatar != null) {
                        appUtils.loadImage(
                            target = this.imvMessageAvatar!!,
                            context = holder.itemView.context,
                            photo = currentItem.pic,
                            drawable = null
                        ) {
                            this.imvMessageAvatar?.visibility = View.VISIBLE
                        }
                    }
                    // Body text, time and sender name are copied from currentItem in that order.
                    this.textMessageBody?.text = currentItem.comment
                    this.textMessageTime?.text = currentItem.date
                    this.tvUserName?.text = currentItem.name
                    this.imvMessageAvatar?.setOnClickListener {
                        onProfileImageClicked?.invoke(this.imvMessageAvatar?.drawable!!)
                    }
                    if (currentItem.reply != null) {
                        if (currentItem.reply?.txt != null && currentItem.reply?.txt != "") {
                            this.llReciveMessageReply.visibility = View.VISIBLE
                            this.textReciveMessageReply.text = currentItem.reply?.txt
                        } else {
                            if (this.llReciveMessageReply != null) {
                                this.llReciveMessageReply.visibility = View.GONE
                            }
                        }
                    } else {
                        this.llReciveMessageReply.visibility = View.GONE
                    }
                    holder.binding.root.setOnTouchListener { _, _ ->
                        onTouch?.invoke()
                        true
                    }
                }
            }
        }
    }

    /**
     * The count comes from differ.currentList, the same list getItemViewType and onBindViewHolder
     * index. Until a list has been submitted, currentList is empty and no rows are shown.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
