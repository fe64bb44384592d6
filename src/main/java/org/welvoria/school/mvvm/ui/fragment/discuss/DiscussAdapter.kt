/*
 * Displays a chat or discussion thread in a RecyclerView, with one row layout per combination of
 * side (own or received) and content kind (text, photo, voice, file, video), plus a layout for
 * system messages. The list is held by an AsyncListDiffer. getItemViewType maps each comment to a
 * numeric type, onCreateViewHolder inflates the matching binding for that number, and
 * onBindViewHolder fills the row from the same list position. The optional colour set through
 * setColor is shared by every bind and tints avatars, names, icons and the bubble background of
 * own messages. User actions are not handled here: each tap is passed to one of the constructor
 * callbacks.
 */
package org.welvoria.school.mvvm.ui.fragment.discuss

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File

import org.welvoria.school.R
import org.welvoria.school.controller.extention.AppUtils
import org.welvoria.school.controller.extention.dip2px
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
import org.welvoria.school.mvvm.data.models.local.discusscomment.DiscussComments

/**
 * Each callback is nullable and called with ?.invoke, so passing null turns that action off.
 * onTouch, onVoiceMessageClicked and onFileDownload have no default, so callers must supply them,
 * even if only as null. The other callbacks default to an empty lambda.
 */
class DiscussAdapter(
    val onTouch: (() -> Unit)?,
    val onImageMessageClicked: ((Drawable) -> Unit)? = {},
    val onProfileImageClicked: ((DiscussComments) -> Unit)? = {},
    val onVoiceMessageClicked: ((String, String, RowCommentSendVoiceMessageBinding?, RowCommentRecieveVoiceMessageBinding?) -> Unit)?,
    val onVideoPlayClicked: ((String) -> Unit)? = {},
    val onFileShowClicked: ((DiscussComments) -> Unit)? = {},
    val onFileDownload: ((DiscussComments, RowCommentRecieveFileViewBinding) -> Unit)?,
    val onReplyClicked: ((Int) -> Unit)? = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Each holder keeps its generated view binding, so onBindViewHolder can reach the row's views
    // directly. The holder's class, not the view type number, decides which branch of
    // onBindViewHolder runs.
    inner class SendText(val binding: RowCommentSendBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ReceiveText(val binding : RowCommentReciveBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SendImage(val binding : RowCommentSendImageViewBinding): RecyclerView.ViewHolder(binding.root)
    inner class ReceiveImage(val binding : RowCommentReceiveImageViewBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SendVoice(val binding: RowCommentSendVoiceMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ReceiveVoice(val binding: RowCommentRecieveVoiceMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SendVideo(val binding: RowCommentSendVideoViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ReceiveVideo(val binding: RowCommentReceiveVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SystemMessages(val binding: RowCommentSystemMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SendFile(val binding: RowCommentSendFileViewBinding) :RecyclerView.ViewHolder(binding.root)

    inner class ReceiveFile(val binding: RowCommentRecieveFileViewBinding) :RecyclerView.ViewHolder(binding.root)

    // Tells the differ how to compare two list snapshots. areItemsTheSame decides whether a row
    // moved or stayed, and areContentsTheSame decides whether it must be rebound.
    private val differCallBack = object : DiffUtil.ItemCallback<DiscussComments>() {
        override fun areItemsTheSame(oldItem: DiscussComments, newItem: DiscussComments): Boolean {
            // Rows are matched by id only. A comment whose id changes between two lists, for
            // example from a negative pending id to a positive one, counts as one item removed and
            // another inserted, not as an update.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DiscussComments, newItem: DiscussComments): Boolean {
            // Uses the equals of DiscussComments. Any field that equals compares, such as the date
            // or reply text, causes a rebind when it changes.
            return oldItem == newItem
        }
    }
    // The list is replaced through differ.submitList. The diff is computed off the main thread and
    // the resulting insert, remove, move and change events are sent to this adapter. Every read in
    // this class goes through differ.currentList, so counts and bound rows always come from the
    // same snapshot.
    val differ = AsyncListDiffer(this, differCallBack)

    // Stays null until setColor is called. While it is null, every color?.let block is skipped and
    // rows keep the colours from their layouts.
    private var color: String?=null

    // Own messages use view types 10..14, received ones 0..4; a message without an owner is a system message (-1)
    override fun getItemViewType(position: Int): Int {
        // The position comes from RecyclerView and indexes the same currentList that getItemCount
        // measures.
        val message = differ.currentList[position]

        // own is nullable, and null means a system message. For both own and received messages, an
        // unrecognised commentType falls back to the text layout of its side (10 or 0).
        return when (message.own) {

            true -> when {

                message.commentType == CommentType.TEXT.value -> 10

                message.commentType == CommentType.PHOTO.value -> 11

                message.commentType == CommentType.AUDIO.value -> 12

                message.commentType == CommentType.FILE.value -> 13

                message.commentType == CommentType.VIDEO.value -> 14

                else -> 10

            }
            false -> when {

                message.commentType == CommentType.TEXT.value -> 0

                message.commentType == CommentType.PHOTO.value -> 1


                message.commentType == CommentType.AUDIO.value -> 2

                message.commentType == CommentType.FILE.value -> 3

                message.commentType == CommentType.VIDEO.value -> 4

                else -> 0

            }
            else -> -1
        }
    }

    // The numbers here must match the ones returned by getItemViewType. The else branch is a
    // fallback to the received-text layout, and none of the values getItemViewType produces (-1,
    // 0..4, 10..14) reaches it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            10 -> SendText(
                RowCommentSendBinding.inflate(layoutInflater, parent, false)
            )
            0 -> ReceiveText(
                RowCommentReciveBinding.inflate(layoutInflater, parent, false)
            )
            11 -> SendImage(
                RowCommentSendImageViewBinding.inflate(layoutInflater, parent, false)
            )
            1 -> ReceiveImage(
                RowCommentReceiveImageViewBinding.inflate(layoutInflater, parent, false)
            )

            12 -> SendVoice(
                RowCommentSendVoiceMessageBinding.inflate(layoutInflater, parent, false)
            )

            2 -> ReceiveVoice(
                RowCommentRecieveVoiceMessageBinding.inflate(layoutInflater, parent, false)
            )
            14 -> SendVideo(
                RowCommentSendVideoViewBinding.inflate(layoutInflater, parent, false)
            )

            4 -> ReceiveVideo(
                RowCommentReceiveVideoBinding.inflate(layoutInflater, parent, false)

            )
            13 -> SendFile(
                RowCommentSendFileViewBinding.inflate(layoutInflater, parent, false)
            )

            3 -> ReceiveFile(
                RowCommentRecieveFileViewBinding.inflate(layoutInflater, parent, false)

            )
            -1 -> SystemMessages(
                RowCommentSystemMessageBinding.inflate(layoutInflater, parent, false)
            )
            else -> ReceiveText(
                RowCommentReciveBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A new AppUtils is built on each bind from the row's context. It handles avatar and image
        // loading, the reply visibility toggles and server URL building in the branches below.
        val utils = AppUtils(holder.itemView.context)

        // Avatar placeholder tinted with the theme colour, and the bubble background of sent messages
        val avatarBackground = ContextCompat.getDrawable(
            holder.itemView.context,
            R.drawable.ic_avatar_circle_filled_color_blue
        )
        // This is a new, empty GradientDrawable on each bind. If the colour checks below fail,
        // own-message bubbles get this drawable with no fill colour set.
        val chatMessageBackground = GradientDrawable()

        // The avatar placeholder is tinted whenever a colour is set. SRC_IN keeps the drawable's
        // shape and replaces its pixels with the colour. The bubble shape is applied only after
        // the stricter checks on the next line.
        color?.let { color ->
            avatarBackground!!.setColorFilter(
                Color.parseColor(color),
                PorterDuff.Mode.SRC_IN
            )
            // The bubble fill is built only for a non-empty string that starts with "#" and does
            // not contain "trans". For example, "#1E88E5" passes, while a value such as
            // "transparent" fails both the "#" and the "trans" tests.
            if (color.isNotEmpty()&& ! color.contains("trans") && color.startsWith("#")){
            chatMessageBackground.shape = GradientDrawable.RECTANGLE

            // GradientDrawable reads these eight values as x/y radius pairs for top-left,
            // top-right, bottom-right and bottom-left. Each corner is 15dp except bottom-right,
            // which is square, giving the own-message bubble its tail corner.
            chatMessageBackground.cornerRadii = floatArrayOf(

                dip2px(holder.itemView.context, 15F).toFloat(),

                dip2px(holder.itemView.context, 15F).toFloat(),

                dip2px(holder.itemView.context, 15F).toFloat(),

                dip2px(holder.itemView.context, 15F).toFloat(),

                dip2px(holder.itemView.context, 0F).toFloat(),

                dip2px(holder.itemView.context, 0F).toFloat(),

                dip2px(holder.itemView.context, 15F).toFloat(),

                dip2px(holder.itemView.context, 15F).toFloat()

            )

            chatMessageBackground.setColor(Color.parseColor(color) )
        }


        }

        // This is read after the shared drawables are prepared. Every branch below works only from
        // this one comment.
        val message = differ.currentList[position]

        // Branching is on the holder's class. Each branch must set every view it uses, because
        // RecyclerView reuses holders, and a field left unset would show the previous comment's
        // value.
        when (holder) {

            is SendText -> {

                val binding = holder.binding

                binding.chatMessageView.background = chatMessageBackground

                binding.apply {

                    // A negative id marks a comment not yet confirmed. It shows the pending
                    // spinner in place of the time. For example, id -3 shows the spinner, and id
                    // 42 shows the date text. The same rule is used in every own-message branch.
                    if (message.id < 0) {
                        pbPendingSend?.visibility = View.VISIBLE
                        textMessageTime?.visibility = View.GONE
                    } else {
                        pbPendingSend?.visibility = View.GONE
                        textMessageTime?.visibility = View.VISIBLE

                    }

                    textMessageBody?.text = message.comment

                    textMessageTime?.text = message.date

                    // The listener passes reply.id even when the comment has no reply, so the
                    // callback may receive 0 or a negative id.
                    textReciveMessageReply?.setOnClickListener {

                        onReplyClicked?.invoke(message.reply.id)

                    }

                    // A reply preview needs a positive reply id and non-empty reply text. When the
                    // id is positive but the text is null or empty, isShow(false) is used. When
                    // the id is 0 or less, the layout is set to GONE directly. Both cases clear a
                    // preview left over from a recycled row.
                    if (message.reply.id > 0) {

                        if (message.reply.txt != null && message.reply.txt != "") {

                            utils.isShow(true, llReciveMessageReply)

                            textReciveMessageReply.text = message.reply.txt

                        } else {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    } else {

                        llReciveMessageReply?.visibility = View.GONE

                    }
                }
            }

            is ReceiveText -> {

                val binding = holder.binding


                // Returning true marks each touch on the row root as consumed, so onTouch fires
                // for every touch event and the root's own touch handling does not run.
                binding.root.setOnTouchListener { _, _ ->
                    onTouch?.invoke()
                    true
                }

                binding.textMessageBody?.text = message.comment

                // Only a non-empty pic triggers a load. A null or empty pic makes no loadImage
                // call and leaves the avatar view as the layout or the last bind left it.
                var avatar = message.pic

                if (!avatar.isNullOrEmpty()) {
                    avatar = avatar.replace("api//", "api/", true)
                    utils.loadImage(

                        binding.imvMessageAvatar, holder.itemView.context,

                        avatar, avatarBackground, false, null

                    ) {

                    }
                }

                binding.textMessageTime?.text = message.date

                binding.tvUserName?.text=message.name

                // A received message's sender name uses the theme colour as is. Unlike the bubble,
                // it has no "#" or "trans" check.
                color?.let {

                    binding.tvUserName?.setTextColor(Color.parseColor(it))

                }

                binding.textReciveMessageReply?.setOnClickListener {

                    onReplyClicked?.invoke(message.reply.id)

                }

                if (message.reply.id > 0) {

                    if (message.reply.txt != null && message.reply.txt != "") {

                        utils.isShow(true, binding.llReciveMessageReply)

                        binding.textReciveMessageReply.text = message.reply.txt

                    } else {

                        binding.apply {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    }

                } else {

                    binding.llReciveMessageReply?.visibility = View.GONE

                }

            }
            is SendImage->{
            val binding = holder.binding
            // Own image bubbles get the same shared background as own text bubbles.
            binding.chatMessageView.background = chatMessageBackground
                binding.apply {

                    if (message.id < 0) {
                        pbPendingSend?.visibility = View.VISIBLE
                        textMessageTime?.visibility = View.GONE
                    } else {
                        pbPendingSend?.visibility = View.GONE
                        textMessageTime?.visibility = View.VISIBLE

                    }

                    textMessageTime?.text = message.date

                    val file = Environment.getExternalStoragePublicDirectory(message.eventData.localPath)

                    // The image of an own photo is loaded from the local path stored in eventData,
                    // not from the server. The disk cache strategy is left to Glide's automatic
                    // choice.
                    Glide.with(holder.itemView.context).load(message.eventData.localPath)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivImageMessage)

                    // The clicked drawable, not a path, is handed to the callback. If nothing has
                    // loaded into the view yet, the drawable is null and the tap is ignored.
                    ivImageMessage?.setOnClickListener {

                        if (binding.ivImageMessage.drawable == null) {

                            return@setOnClickListener

                        }

                        onImageMessageClicked?.invoke(binding.ivImageMessage.drawable)

                    }
                    textReciveMessageReply?.setOnClickListener {

                        onReplyClicked?.invoke(message.reply.id)

                    }

                    if (message.reply.id > 0) {

                        if (message.reply.txt != null && message.reply.txt != "") {

                            utils.isShow(true, llReciveMessageReply)

                            textReciveMessageReply.text = message.reply.txt

                        } else {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    } else {

                        llReciveMessageReply?.visibility = View.GONE

                    }
                }
            // This is set outside the apply block, so it covers the whole row after its children
            // are configured.
            binding.root.setOnTouchListener { _, _ ->
                onTouch?.invoke()
                true
            }
            }

            is ReceiveImage ->{
                val  binding = holder.binding
                binding.root.setOnTouchListener { _, _ ->
                    onTouch?.invoke()
                    true
                }
                var avatar = message.pic

                if (!avatar.isNullOrEmpty()) {
                    avatar = avatar.replace("api//", "api/", true)
                    utils.loadImage(

                        binding = binding.imvMessageAvatar,context= holder.itemView.context,

                        url= avatar, placeholder = avatarBackground,
                        false, null

                    ) {

                    }
                }

                binding.textMessageTime?.text = message.date

                binding.tvUserName?.text=message.name

                color?.let {

                    binding.tvUserName?.setTextColor(Color.parseColor(it))

                }

                // The server file name is preferred. When it is exactly an empty string, the
                // comment text is used as the image source. For example, serverFileName "" with
                // comment "img/3.jpg" loads "img/3.jpg".
                val filename = if (message.eventData.serverFileName!="")
                    message.eventData.serverFileName else message.comment

                // Received photos go through loadImagePb with no placeholder and centerCrop set.
                utils.loadImagePb(

                    binding = binding.ivImageMessage,context= holder.itemView.context,

                    url= filename, placeholder = null,
                    centerCrop = true

                )

                binding.ivImageMessage?.setOnClickListener {

                    if (binding.ivImageMessage.drawable == null) {

                        return@setOnClickListener

                    }

                    onImageMessageClicked?.invoke(binding.ivImageMessage.drawable)

                }
                binding.textReciveMessageReply?.setOnClickListener {

                    onReplyClicked?.invoke(message.reply.id)

                }

                if (message.reply.id > 0) {

                    if (message.reply.txt != null && message.reply.txt != "") {

                        utils.isShow(true, binding.llReciveMessageReply)

                        binding.textReciveMessageReply.text = message.reply.txt

                    } else {

                        binding.apply {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    }

                } else {

                    binding.llReciveMessageReply?.visibility = View.GONE

                }

            }
            is SystemMessages -> {

                // System rows show only the comment text. They have no avatar, time, reply or
                // touch handling.
                holder.binding.tvSystemMessageTxt.text = message.comment

            }
            is SendVoice ->{
                val binding = holder.binding

                binding.root.setOnTouchListener { _, _ ->

                    onTouch?.invoke()
                    true
                }


                    // Own voice rows reuse the shared bubble background prepared above.
                    binding.chatMessageView.background=chatMessageBackground




                binding.apply {

                    if (message.id < 0) {
                        pbPendingSend?.visibility = View.VISIBLE
                        textMessageTime?.visibility = View.GONE
                    } else {
                        pbPendingSend?.visibility = View.GONE
                        textMessageTime?.visibility = View.VISIBLE

                    }

                    textMessageTime?.text = message.date

                    // The play and pause buttons swap visibility locally before the callback runs.
                    // The callback gets the local file path, the mode string "play" or "pause",
                    // and this row's send binding. The receive binding slot is null, so the
                    // listener can tell which side the row belongs to.
                    btnVoicePlay?.setOnClickListener {
                        btnVoicePause?.visibility = View.VISIBLE
                        btnVoicePlay?.visibility = View.GONE
                        onVoiceMessageClicked?.invoke(
                            message.eventData.localPath,
                            "play",
                            holder.binding,
                                null
                        )
                    }
                    btnVoicePause?.setOnClickListener {
                        btnVoicePause?.visibility = View.GONE
                        btnVoicePlay?.visibility = View.VISIBLE

                        onVoiceMessageClicked?.invoke(
                            message.eventData.localPath,
                            "pause",
                            holder.binding,
                                null
                        )
                    }

                        textReciveMessageReply?.setOnClickListener {

                            onReplyClicked?.invoke(message.reply.id)

                        }

                        if (message.reply.id > 0) {

                            if (message.reply.txt != null && message.reply.txt != "") {

                                utils.isShow(true, llReciveMessageReply)

                                textReciveMessageReply.text = message.reply.txt

                            } else {

                                llReciveMessageReply?.let {

                                    utils.isShow(false, llReciveMessageReply)
                                }

                            }

                        } else {

                            llReciveMessageReply?.visibility = View.GONE

                        }

                }
            }

            is ReceiveVoice->{

                val binding = holder.binding

                // Received voice controls and the seek bar progress are tinted with the theme
                // colour. The seek bar uses SRC_IN on its progress drawable, so only that layer is
                // recoloured.
                color?.let {
                    binding.btnVoicePause?.setColorFilter(Color.parseColor(it))
                    binding.btnVoicePlay?.setColorFilter(Color.parseColor(it))
                    binding.audioSeekBar?.progressDrawable?.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_IN)

                }

                binding.root.setOnTouchListener { _, _ ->

                    onTouch?.invoke()
                    true
                }


                var avatar = message.pic

                if (!avatar.isNullOrEmpty()) {
                    avatar = avatar.replace("api//", "api/", true)
                    utils.loadImage(

                        binding = binding.imvMessageAvatar,context= holder.itemView.context,

                        url= avatar, placeholder = avatarBackground,
                        centerCrop = false, isLoad = null

                    ) {

                    }
                }

                binding.textMessageTime?.text = message.date

                binding.tvUserName?.text=message.name

                color?.let {

                    binding.tvUserName?.setTextColor(Color.parseColor(it))

                }


                binding.btnVoicePlay?.setOnClickListener {
                    binding.btnVoicePause?.visibility = View.VISIBLE
                    binding.btnVoicePlay?.visibility = View.GONE
                    // Received audio is addressed by the URL that getFullUrl builds from the
                    // server file name, not by a local path. The bindings are in the reverse order
                    // to the own-voice branch: send is null and the receive binding is passed.
                    onVoiceMessageClicked?.invoke(
                        utils.getFullUrl(message.eventData.serverFileName),
                        "play",
                        null,holder.binding

                    )
                }
                binding.btnVoicePause?.setOnClickListener {
                    binding.btnVoicePause?.visibility = View.GONE
                    binding.btnVoicePlay?.visibility = View.VISIBLE


                    // Pause sends the same URL and binding as play, so the listener can match it
                    // to the playing row.
                    onVoiceMessageClicked?.invoke(

                        utils.getFullUrl(message.eventData.serverFileName),
                        "pause",
                       null,holder.binding
                    )
                }

                binding.textReciveMessageReply?.setOnClickListener {

                    onReplyClicked?.invoke(message.reply.id)

                }

                if (message.reply.id > 0) {

                    if (message.reply.txt != null && message.reply.txt != "") {

                        utils.isShow(true, binding.llReciveMessageReply)

                        binding.textReciveMessageReply.text = message.reply.txt

                    } else {

                            binding.llReciveMessageReply?.let {

                                utils.isShow(false, binding.llReciveMessageReply)
                            }

                    }

                } else {

                    binding.llReciveMessageReply?.visibility = View.GONE

                }


            }

            is SendVideo -> {

                val binding = holder.binding

                binding.root.setOnTouchListener { _, _ ->

                    onTouch?.invoke()
                    true
                }

                    // The video bubble shares the same background, and the caption shows the
                    // server file name, not the comment text.
                    binding.chatMessageView.background=chatMessageBackground


                binding.apply {

                    if (message.id < 0) {
                        pbPendingSend?.visibility = View.VISIBLE
                        textMessageTime?.visibility = View.GONE
                    } else {
                        pbPendingSend?.visibility = View.GONE
                        textMessageTime?.visibility = View.VISIBLE

                    }

                    textMessageBody?.text = message.eventData.serverFileName

                    textMessageTime?.text = message.date

                    // An own video plays from its local path. The received branch below passes a
                    // full server URL.
                    ivPlayVideo?.setOnClickListener {

                        onVideoPlayClicked?.invoke(message.eventData.localPath)

                    }

                    textReciveMessageReply?.setOnClickListener {

                        onReplyClicked?.invoke(message.reply.id)

                    }

                    if (message.reply.id > 0) {

                        if (message.reply.txt != null && message.reply.txt != "") {

                            utils.isShow(true, llReciveMessageReply)

                            textReciveMessageReply.text = message.reply.txt

                        } else {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    } else {

                        llReciveMessageReply?.visibility = View.GONE

                    }
                }

            }
            is ReceiveVideo -> {
                val binding = holder.binding

                binding.root.setOnTouchListener { _, _ ->

                    onTouch?.invoke()
                    true
                }

                var avatar = message.pic

                if (!avatar.isNullOrEmpty()) {
                    avatar = avatar.replace("api//", "api/", true)
                    utils.loadImage(

                        binding = binding.imvMessageAvatar,context= holder.itemView.context,

                        url= avatar, placeholder = avatarBackground,
                        centerCrop = false, isLoad = null

                    ) {

                    }
                }

                binding.apply {

                    textMessageBody?.text = message.eventData.serverFileName

                    textMessageTime?.text = message.date

                    // Inside apply, binding. is written explicitly here, but it refers to the same
                    // receive-video binding.
                    binding.tvUserName?.text=message.name

                    color?.let {

                        binding.tvUserName?.setTextColor(Color.parseColor(it))

                    }

                    ivPlayVideo?.setOnClickListener {

                        // The URL is built from serverFileName when the button is tapped, not at
                        // bind time.
                        onVideoPlayClicked?.invoke(utils.getFullUrl(message.eventData.serverFileName))

                    }

                    textReciveMessageReply?.setOnClickListener {

                        onReplyClicked?.invoke(message.reply.id)

                    }

                    if (message.reply.id > 0) {

                        if (message.reply.txt != null && message.reply.txt != "") {

                            utils.isShow(true, llReciveMessageReply)

                            textReciveMessageReply.text = message.reply.txt

                        } else {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    } else {

                        llReciveMessageReply?.visibility = View.GONE

                    }
                }
            }

            is SendFile -> {

                val binding = holder.binding

                // An own file bubble shows the server file name and offers only the open action,
                // never a download.
                binding.chatMessageView.background = chatMessageBackground

                binding.apply {

                    if (message.id < 0) {
                        pbPendingSend?.visibility = View.VISIBLE
                        textMessageTime?.visibility = View.GONE
                    } else {
                        pbPendingSend?.visibility = View.GONE
                        textMessageTime?.visibility = View.VISIBLE

                    }

                    textMessageBody?.text =message.eventData.serverFileName

                    textMessageTime?.text = message.date

                    ivFileShow?.setOnClickListener {
                        // The whole comment is passed, so the listener has access to both the
                        // local path and the server name in eventData.
                        onFileShowClicked?.invoke(message)
                    }

                    textReciveMessageReply?.setOnClickListener {

                        onReplyClicked?.invoke(message.reply.id)

                    }

                    if (message.reply.id > 0) {

                        if (message.reply.txt != null && message.reply.txt != "") {

                            utils.isShow(true, llReciveMessageReply)

                            textReciveMessageReply.text = message.reply.txt

                        } else {

                            llReciveMessageReply?.let {

                                utils.isShow(false, llReciveMessageReply)
                            }

                        }

                    } else {

                        llReciveMessageReply?.visibility = View.GONE

                    }

                }
                binding.root.setOnTouchListener { _, _ ->
                    onTouch?.invoke()
                    true
                }
            }

            is ReceiveFile -> {
                val binding = holder.binding

                // The download and open icons are tinted before their visibility is decided below,
                // so the one that is visible is already coloured.
                color?.let {

                    binding.ivFileDownload?.setColorFilter(Color.parseColor(it))

                    binding.ivFileShow?.setColorFilter(Color.parseColor(it))


                }

                binding.root.setOnTouchListener { _, _ ->

                    onTouch?.invoke()
                    true
                }
                binding.textMessageBody?.text = message.eventData.serverFileName



                var avatar = message.pic

                if (!avatar.isNullOrEmpty()) {
                    avatar = avatar.replace("api//", "api/", true)
                    utils.loadImage(

                        binding = binding.imvMessageAvatar,context= holder.itemView.context,

                        url= avatar, placeholder = avatarBackground,
                        centerCrop = false, isLoad = null

                    ) {

                    }
                }

                binding.textMessageTime?.text = message.date

                binding.tvUserName?.text=message.name

                color?.let {

                    binding.tvUserName?.setTextColor(Color.parseColor(it))

                }


                // Builds the expected download location from the public Downloads directory and
                // the server file name. For example, "notes.pdf" becomes "<Downloads>/notes.pdf".
                // The check uses the name exactly as sent, with no change to its case or
                // characters.
                val file = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).path + File.separator + message.eventData.serverFileName

                // Only one of the two icons is visible at a time: open if the file is already on
                // disk, download otherwise. This is decided again on each bind, so a rebind after
                // a download switches the icon.
                if (File(file).exists()) {

                    binding.ivFileDownload?.visibility = View.GONE
                    binding.ivFileShow?.visibility = View.VISIBLE

                } else {

                    binding.ivFileDownload?.visibility = View.VISIBLE
                    binding.ivFileShow?.visibility = View.GONE

                }

                binding.ivFileDownload?.setOnClickListener {
                    // The row's binding is handed to the listener along with the comment, so the
                    // listener can update this row's views during or after the download.
                    onFileDownload?.invoke(message, holder.binding)

                }
                binding.ivFileShow?.setOnClickListener {
                    onFileShowClicked?.invoke(message)
                }


                binding.textReciveMessageReply?.setOnClickListener {

                    onReplyClicked?.invoke(message.reply.id)

                }

                if (message.reply.id > 0) {

                    if (message.reply.txt != null && message.reply.txt != "") {

                        utils.isShow(true, binding.llReciveMessageReply)

                        binding.textReciveMessageReply.text = message.reply.txt

                    } else {

                        binding.llReciveMessageReply?.let {

                            utils.isShow(false, binding.llReciveMessageReply)
                        }

                    }

                } else {

                    binding.llReciveMessageReply?.visibility = View.GONE

                }
            }

            else -> {

            }
        }

    }

    // Counts the differ's current snapshot, the same list that getItemViewType and
    // onBindViewHolder index.
    override fun getItemCount(): Int {
        return differ.currentList.size
    }
    // Only stores the value and triggers no rebind. Rows already on screen keep their old colours
    // until RecyclerView binds them again.
    fun setColor( color: String){
        this.color=color
    }
}
