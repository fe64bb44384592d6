/*
 * Renders each tile as a RecyclerView row from its description, which holds a Template JSON. For
 * absolute-position templates, every grandchild's description is parsed as TemplateChildes and
 * becomes a text, image, button or countdown view. That view is placed by margins into either the
 * top frame or the under frame, which holds the background image. The list sits in an
 * AsyncListDiffer keyed by serverId. A tap first stores the child's templateData through
 * setTemplateData, then callEventClick rewrites a copy of the child for its event type and passes
 * it to MApp.appUtils().eventClick. A "Request" event can hand this adapter to
 * onRemoveCallTemplateApi, and each countdown runs a Handler loop tied to its view's attach state.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.template

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.databinding.IncCountDownConstBinding
import org.welvoria.school.databinding.RowTileTemplateBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.db.chat.MChatMember
import org.welvoria.school.mvvm.data.models.db.template.Align
import org.welvoria.school.mvvm.data.models.db.template.ChildType
import org.welvoria.school.mvvm.data.models.db.template.PositionMode
import org.welvoria.school.mvvm.data.models.db.template.ShowMode
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.local.eventdata.RequestEventData
import org.welvoria.school.mvvm.data.models.local.webrtc.WebRTCCallData
import org.welvoria.school.mvvm.extentions.setFont
import org.welvoria.school.mvvm.extentions.setHtmlText
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.util.Resource

/**
 * onRemoveCallTemplateApi defaults to a lambda that does nothing. It is called only from a
 * "Request" tap whose data sets removeObject, with the copied tile's comments value, the bind-time
 * position, this adapter and the updateAfterRemove flag.
 */
class TemplateInnerAdapter(
    private val homeElementInterface: HomeElementInterface,
    private val templateProcessedData: TemplateProcessedData,
    private val templateApi: String,
    private val apiAddress: String,
    private val onRemoveCallTemplateApi: ((Int, Int, TemplateInnerAdapter, Boolean) -> Unit)? =
        { _, _, _, _ -> }
) :
    RecyclerView.Adapter<TemplateInnerAdapter.ViewHolder>() {
    // Used for the page id, JSON validation, the tile repository and as the target passed to
    // eventClick.
    private val mainViewModel = homeElementInterface.mainViewModel
    // Serves the text-link API, the template results observed by id, the base profile, and the
    // page id used in saved view-object keys.
    private val viewModel = homeElementInterface.viewModel
    // Text-link observers added while binding are tied to this owner's lifecycle, not to the row.
    private var lifecycleOwner = homeElementInterface.lifecycleOwner

    // Holds only the binding, because every child view is built in onBindViewHolder.
    inner class ViewHolder(val binding: RowTileTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Two tiles are the same row when their serverIds match. When TileAdapterModel's equals then
    // returns false, the row is rebound in place instead of moved.
    val differCallBack = object : DiffUtil.ItemCallback<TileAdapterModel>() {
        override fun areItemsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel): Boolean {
            return oldItem.serverId == newItem.serverId
        }

        override fun areContentsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel): Boolean {
            return oldItem == newItem
        }
    }

    // Both getItemCount and onBindViewHolder read differ.currentList, so new lists must go through
    // differ.submitList, which diffs off the main thread before notifying this adapter.
    val differ = AsyncListDiffer(this, differCallBack)
    // Inflated with attachToParent false because RecyclerView adds the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowTileTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = differ.currentList[position]

        val binding = holder.binding

        // Parsed again on every bind, and only bg and positionMode are read from it.
        val templateJson = Gson().fromJson(tile.description, Template::class.java)

        // The background URL is the ApiService file base followed by the template's bg path.
        val tileBg = ApiService.file + templateJson.bg
        // The tile's image width and height are passed as raw pixel sizes for the row's container.
        val layoutParams = LinearLayout.LayoutParams(tile.tileImageWidth, tile.tileImageHeight)
        binding.llTileTemplate.layoutParams = layoutParams
        // A recycled holder still holds the tile click and the children of its last bind; the
        // under frame keeps its shimmer and background image.
        binding.llTileTemplate.setOnClickListener(null)
        // The top frame holds only per-bind children, so it is emptied entirely.
        binding.flTopCardTileParent.removeAllViews()
        // Removes every view after the background image. With children [shimmer, image, a, b], the
        // image is at index 1, so removeViews(2, 4 - 1 - 1 = 2) drops a and b. If the image were
        // not a child, the index would be -1 and every view would go.
        binding.flUnderCardTileParent.run { indexOfChild(binding.imvTileTemplate).let { removeViews(it + 1, childCount - it - 1) } }

        val realObjectList = ArrayList<View>()
        val shimmerList = ArrayList<ShimmerFrameLayout>()

        // Only absolute mode builds children and loads the background. In any other mode the
        // frames stay empty after the trimming above.
        if (templateJson.positionMode == PositionMode.Absolute.value) {

            // There are two levels: each child's childs are the views drawn. Both lists must be
            // non-null, and toList iterates over a copy.
            tile.childs!!.toList().forEach { child ->
                child.childs!!.toList().forEach { childView ->
                    val childes = Gson().fromJson(childView.description, TemplateChildes::class.java)
                    when (childes.type) {
                        ChildType.Text.value -> {

                            // Width is always childes.width. Height wraps the text in Const mode
                            // and is childes.height in every other mode.
                            val layoutParams = LinearLayout.LayoutParams(childes.width, if (childes.showMode == ShowMode.Const.value) LinearLayout.LayoutParams.WRAP_CONTENT else childes.height)
                            // The text sits inside a LinearLayout so that margins position the
                            // wrapper while its gravity aligns the text inside.
                            val linearLayout = LinearLayout(holder.itemView.context)
                            linearLayout.layoutParams = layoutParams
                            val txtValue = AppCompatTextView(holder.itemView.context)
                            setFont(txtValue, childes.fontFamily)

                            // Text that still overflows after autosizing is cut with a trailing
                            // ellipsis.
                            txtValue.ellipsize = TextUtils.TruncateAt.END
                            var sText = childes.value
                            // The escaped carriage return becomes a newline, and every newline
                            // then becomes <br/>, because setHtmlText renders HTML where raw
                            // newlines collapse. For example, "a&#x0D;b" becomes "a\nb" and then
                            // "a<br/>b".
                            sText = sText.replace("&#x0D;", "\n")

                            sText = sText.replace("\n", "<br/>")

                            // When both parts of the pair are non-empty, the first is shown at
                            // once and the second is used as a key. A fresh MutableLiveData is
                            // stored under that key before callTextLinkApi, and the result
                            // observed for that id redraws the text through setTextLink from the
                            // converted sText.
                            val linkData = MApp.appUtils().getTextLink(sText)
                            if (!linkData.first.isNullOrEmpty() && !linkData.second.isNullOrEmpty()) {
                                txtValue.setHtmlText(linkData.first!!)
                                viewModel.stringApiResponse[linkData.second!!] = MutableLiveData()
                                viewModel.callTextLinkApi(linkData.second!!)
                                viewModel.getLiveTemplateResultById(linkData.second!!).observe(lifecycleOwner) {
                                    if (it != null) {
                                        txtValue.setHtmlText(MApp.appUtils().setTextLink(sText, it.result))
                                    }
                                }

                                viewModel.stringApiResponse[linkData.second!!]?.observe(lifecycleOwner) { result ->
                                    when (result) {
                                        is Resource.Error -> {

                                        }

                                        is Resource.Loading -> {

                                        }

                                        is Resource.Success -> {

                                        }
                                    }
                                }
                            } else {
                                txtValue.setHtmlText(sText)
                            }
                            // "#FF0000" parses to red, and a malformed "#12" falls back to #000000
                            // inside parseColor. A value without "#" uses the color_black
                            // resource.
                            txtValue.setTextColor(if (childes.color.contains("#")) childes.color.parseColor() else ContextCompat.getColor(holder.itemView.context, R.color.color_black))
                            if (childes.showMode == ShowMode.Resize.value) {
                                // Both modes autosize in sp from 12 up to max(fontSize,
                                // 14) in steps of 2. For example, fontSize 10 gives 12–14 and
                                // fontSize 20 gives 12–20.
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                    txtValue, 12, if (childes.fontSize > 14) childes.fontSize else 14, 2, TypedValue.COMPLEX_UNIT_SP)
                            } else {
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                    txtValue, 12, if (childes.fontSize > 14) childes.fontSize else 14, 2, TypedValue.COMPLEX_UNIT_SP)
                            }
                            linearLayout.addView(txtValue)
                            // When isUnderBg is false, the view goes to the top frame. Otherwise
                            // it is added to the under frame after the background image, where the
                            // trimming at the start of the next bind removes it.
                            if (!childes.isUnderBg) binding.flTopCardTileParent.addView(linearLayout)
                            else {
                                binding.flUnderCardTileParent.addView(linearLayout)
                            }
                            // Set after addView because the FrameLayout swaps the LinearLayout
                            // params for its own FrameLayout.LayoutParams copy. marginLeft and
                            // marginTop then act as x and y offsets from the frame's top and left,
                            // with no gravity set.
                            linearLayout.setMargins(childes.marginLeft, childes.marginTop, 0, 0)
                            // Right, Left and Center map directly, and any other align value falls
                            // back to right. The wrapper's gravity places the text view, while the
                            // same mapping on the text view below aligns its lines.
                            linearLayout.gravity = Gravity.TOP or when (childes.align) {
                                Align.Right.value -> {
                                    Gravity.RIGHT
                                }
                                Align.Left.value -> {
                                    Gravity.LEFT
                                }
                                Align.Center.value -> {
                                    Gravity.CENTER
                                }
                                else -> {
                                    Gravity.RIGHT
                                }
                            }
                            txtValue.gravity = Gravity.TOP or when (childes.align) {
                                Align.Right.value -> {
                                    Gravity.RIGHT
                                }
                                Align.Left.value -> {
                                    Gravity.LEFT
                                }
                                Align.Center.value -> {
                                    Gravity.CENTER
                                }
                                else -> {
                                    Gravity.RIGHT
                                }
                            }

                            // Forces a new layout pass so the margins set after adding take
                            // effect.
                            linearLayout.invalidate()
                            linearLayout.requestLayout()

                            // A child under the background whose event is not "Disabled" takes the
                            // whole tile's click. If several qualify, the last one bound wins.
                            // Every other child, including a "Disabled" one under the background,
                            // gets the listener on its own wrapper.
                            if (childes.isUnderBg && childView.event != "Disabled") {
                                binding.llTileTemplate.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }
                            } else {
                                linearLayout.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }
                            }

                        }
                        // The same params object goes to both the wrapper and the image. Adding
                        // the wrapper to a frame later replaces only the wrapper's copy.
                        ChildType.Image.value -> {
                            val layoutParams =
                                LinearLayout.LayoutParams(childes.width, if (childes.showMode == ShowMode.Const.value) LinearLayout.LayoutParams.WRAP_CONTENT else childes.height)
                            val linear = LinearLayout(holder.itemView.context)
                            linear.layoutParams = layoutParams
                            val image = ImageView(holder.itemView.context)
                            image.layoutParams = layoutParams
                            linear.addView(image)
                            // Resize stretches to fill and Crop fills while cropping. Any other
                            // mode keeps the ImageView default, FIT_CENTER.
                            if (childes.showMode == ShowMode.Resize.value) {
                                image.scaleType = ImageView.ScaleType.FIT_XY
                            } else if (childes.showMode == ShowMode.Crop.value) {
                                image.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            with(MApp.appUtils()) {
                                // No shimmer holder is passed, so nothing is hidden or shown when
                                // this image loads.
                                image.loadImage(holder.itemView.context, childes.value, null, image)
                            }
                            if (!childes.isUnderBg) {
                                binding.flTopCardTileParent.addView(linear)
                            } else {
                                binding.flUnderCardTileParent.addView(linear)
                            }
                            linear.setMargins(childes.marginLeft, childes.marginTop, 0, 0)
                            linear.invalidate()
                            linear.requestLayout()
                            // Same click rule as text: a qualifying child under the background
                            // takes the tile's click, and any other child uses its wrapper.
                            if (childes.isUnderBg && childView.event != "Disabled") {
                                binding.llTileTemplate.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }

                            } else {
                                linear.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }
                            }
                        }
                        // Laid out like an image, but only Resize changes the scale type.
                        ChildType.Button.value -> {
                            val layoutParams =
                                LinearLayout.LayoutParams(childes.width, if (childes.showMode == ShowMode.Const.value) LinearLayout.LayoutParams.WRAP_CONTENT else childes.height)
                            val linear = LinearLayout(holder.itemView.context)
                            linear.layoutParams = layoutParams
                            val image = ImageView(holder.itemView.context)
                            image.layoutParams = layoutParams
                            linear.addView(image)
                            if (childes.showMode == ShowMode.Resize.value) {
                                image.scaleType = ImageView.ScaleType.FIT_XY
                            }
                            // With an empty value, no image is loaded, so the button is a blank
                            // tappable area of width by height.
                            if (!childes.value.isNullOrEmpty()) {
                                with(MApp.appUtils()) {
                                    image.loadImage(holder.itemView.context, childes.value, null, image)
                                }
                            }
                            if (!childes.isUnderBg) {
                                binding.flTopCardTileParent.addView(linear)
                            } else {
                                binding.flUnderCardTileParent.addView(linear)
                            }
                            linear.setMargins(childes.marginLeft, childes.marginTop, 0, 0)
                            linear.invalidate()
                            linear.requestLayout()
                            if (childes.isUnderBg && childView.event != "Disabled") {
                                binding.llTileTemplate.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }

                            } else {
                                linear.setOnClickListener {
                                    setTemplateData(childes, childView)
                                    callEventClick(childView, position, childes)
                                }
                            }
                        }
                        // Only the "CountDown" event builds a view. Any other object event adds
                        // nothing.
                        ChildType.Object.value -> {
                            val parentFrame =
                                if (!childes.isUnderBg) binding.flTopCardTileParent else binding.flUnderCardTileParent

                            when (childes.event) {
                                "CountDown" -> {
                                    // Height is always childes.height here, regardless of show
                                    // mode.
                                    val countDownParams = FrameLayout.LayoutParams(childes.width, childes.height)
                                    val countDownBinding = IncCountDownConstBinding.inflate(LayoutInflater.from(holder.itemView.context), parentFrame, false)
                                    // With CENTER gravity in a FrameLayout, margins shift the view
                                    // away from the centered spot. A 100-wide countdown in a
                                    // 300-wide frame with marginLeft 20 starts at 100 + 20 = 120.
                                    countDownParams.gravity = Gravity.CENTER
                                    countDownBinding.root.layoutParams = countDownParams
                                    parentFrame.addView(countDownBinding.root)
                                    countDownBinding.root.setMargins(childes.marginLeft, childes.marginTop, 0, 0)
                                    parentFrame.invalidate()
                                    parentFrame.requestLayout()
                                    // A fresh model carries only this child's eventData, which is
                                    // the one field initCountDown reads.
                                    val countDownTile = TileAdapterModel()
                                    countDownTile.eventData = childView.eventData
                                    initCountDown(childes, countDownTile, countDownBinding)
                                }
                            }

                        }
                    }
                }
            }

            // The background load swaps the shimmer for the image and then calls showRealObjects.
            // Without a background, showRealObjects runs at once.
            if (!tileBg.isNullOrEmpty() && tileBg != "") {
                with(MApp.appUtils()) {
                    binding.imvTileTemplate.loadImage(holder.itemView.context, tileBg, binding.templateShimmerHolder, binding.imvTileTemplate,
                        {
                            showRealObjects(realObjectList, shimmerList)
                        })
                }
                val objectTile = TileAdapterModel()
                objectTile.imageView = binding.imvTileTemplate
                objectTile.coverUrl = tileBg
                // Stored under "page" + pageId + "_" + URL, so pageId 7 gives "page7_" followed by
                // the URL. This happens whether or not the load succeeds.
                viewModel.saveViewObject("page" + viewModel.pageId + "_" + tileBg, objectTile)
            } else {
                showRealObjects(realObjectList, shimmerList)
            }

        }

    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // The view's params must already be MarginLayoutParams or the cast throws. Every caller above
    // runs it after adding the view to a frame, when its params are FrameLayout.LayoutParams.
    private fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(left, top, right, bottom)
    }


    // A null argument keeps that side's current margin, so lSetMargins(top = 8) changes only the
    // top. The params must be RelativeLayout.LayoutParams or the cast throws.
    private fun LinearLayout.lSetMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(left ?: layoutParams.leftMargin,
            top ?: layoutParams.topMargin,
            right ?: layoutParams.rightMargin,
            bottom ?: layoutParams.bottomMargin)
        this.invalidate()
        this.requestLayout()
    }

    // Hides every shimmer, then shows every real view. With empty lists it changes nothing.
    private fun showRealObjects(
        realObjectList: ArrayList<View>,
        shimmerList: ArrayList<ShimmerFrameLayout>
    ) {
        shimmerList.forEach {
            it.visibility = View.GONE
        }
        realObjectList.forEach {
            it.visibility = View.VISIBLE
        }
    }

    // Runs before callEventClick on every tap, so both AppSchema maps hold this child's
    // templateData when the event is dispatched. Its key reference is read from the child's own
    // description, parsed again here.
    private fun setTemplateData(templateChild: TemplateChildes, tile: TileAdapterModel) {
        val childSpec = Gson().fromJson(tile.description, TemplateChildes::class.java)
        if (!childSpec.keyReference.isNullOrEmpty()) {
            AppSchema.getInstance().templateReferenceData[childSpec.keyReference!!] =
                templateChild.templateData
        }
        // Written on every tap and keyed by serverId, so a later tap on the same child overwrites
        // the earlier entry.
        AppSchema.getInstance().templateAdapterResult[templateChild.serverId] =
            templateChild.templateData
    }

    @SuppressLint("CheckResult")
    private fun callEventClick(tile: TileAdapterModel, position: Int, templateChild: TemplateChildes) {
        // The branches below rewrite a copy, so the child in the list keeps its data for the
        // next tap.
        val tile = Gson().fromJson(Gson().toJson(tile), TileAdapterModel::class.java)
        // Uses the serverId before any rewrite, so a tileId from "Simple" data never reaches the
        // page id.
        mainViewModel.setPageId(tile.serverId.toString())

        // title, tileId and either fileEl (built into a template API) or videoUrl are copied from
        // the JSON. For example, {"tileId":5,"videoUrl":"v"} sets serverId 5 and beforeVideo "v".
        // Missing or invalid data falls through to the dispatch at the end.
        if (tile.event == "Simple") {
            val jData = mainViewModel.validateJson(tile.eventData, JsonObject::class.java)
            if (jData != null) {
                if (jData.has("title")) {
                    tile.title = jData["title"].asString
                }
                if (jData.has("tileId")) {
                    tile.serverId = jData["tileId"].asInt
                }
                if (jData.has("fileEl")) {
                    tile.beforeVideo = MApp.appUtils().createTemplateApi(jData["fileEl"].asString)
                } else if (jData.has("videoUrl")) {
                    tile.beforeVideo = jData["videoUrl"].asString
                }
                if (tile.serverId != 0) {
                    // Launched without a dispatcher, so it runs on Dispatchers.Default. The stored
                    // tile's beforeVideo, when non-empty, replaces the one from the JSON before
                    // eventClick runs on that background thread.
                    GlobalScope.launch {
                        val tileDb = mainViewModel.baseRepo?.getTileById(tile.serverId)
                        if (tileDb != null && tileDb.serverId != 0) {
                            if (!tileDb.beforeVideo.isNullOrEmpty()) {
                                tile.beforeVideo = tileDb.beforeVideo
                            }
                        }
                        MApp.appUtils().eventClick(tile, mainViewModel, templateChild)
                    }
                    // Returns so the closing eventClick does not dispatch a second time.
                    return
                }
            }
        } else if (tile.event == "Link") {
            // Rebuilds eventData through createTemplateApi from the current data, the serverId and
            // the base profile.
            tile.eventData = MApp.appUtils().createTemplateApi(tile.eventData, tile.serverId,
                tile.eventData, viewModel.baseProfile.value)
        } else if (tile.event == "RTC_Call") {
            tile.eventData = MApp.appUtils().createTemplateApi(tile.eventData, tile.serverId,
                tile.eventData, viewModel.baseProfile.value)
            val chatModel = MChatMember()
            // When the rebuilt data is a JSON object, it becomes a WebRTCCallData JSON holding the
            // receiver and end-of-call fields.
            val jData = MApp.appUtils().validateJson(tile.eventData, JsonObject::class.java)
            if (jData != null) {
                val serverModel = WebRTCCallData()
                serverModel.receiverId = jData["appUserId"].asString
                serverModel.endCallDate = jData["endCallDate"].asString
                serverModel.endCallTime = jData["endCallTime"].asString
                tile.eventData = Gson().toJson(serverModel)
            }

            // Applies only when eventData at this point parses as an Int. For example, "42"
            // becomes an MChatMember JSON with id 42.
            if (tile.eventData.toIntOrNull() != null) {
                chatModel.id = tile.eventData.toInt()
                tile.eventData = Gson().toJson(chatModel)
            }

        } else if (tile.event == "Request") {
            // Any parse error is dropped, and the event is still dispatched below.
            try {
                val requestEventData = Gson().fromJson(tile.eventData, RequestEventData::class.java)
                if (requestEventData.removeObject) {
                    onRemoveCallTemplateApi?.invoke(tile.comments, position, this, requestEventData.updateAfterRemove)
                }

            } catch (e: Exception) {
            }
        }

        // Every path reaches this dispatch except "Simple" with a non-zero serverId, which
        // dispatches from its coroutine.
        MApp.appUtils().eventClick(tile, mainViewModel, templateChild)
    }


    private fun initCountDown(templateChild: TemplateChildes, tile: TileAdapterModel, view: IncCountDownConstBinding) {
        val defaultDate = "10/10/1398"
        val defaultTime = "10:00"
        // All six count and title views autosize between 12 and 16 sp in steps of 2.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartOne, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartOneTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartTwo, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartTwoTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartThree, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view.tvCountDownPartThreeTitle, 12, 16, 2, TypedValue.COMPLEX_UNIT_SP)

        setFont(view.tvCountDownPartOne, templateChild.fontFamily)
        setFont(view.tvCountDownPartOneTitle, templateChild.fontFamily)
        setFont(view.tvCountDownPartTwo, templateChild.fontFamily)
        setFont(view.tvCountDownPartTwoTitle, templateChild.fontFamily)
        setFont(view.tvCountDownPartThree, templateChild.fontFamily)
        setFont(view.tvCountDownPartThreeTitle, templateChild.fontFamily)

        // Uses the same color rule as the text children: parse a value containing "#", otherwise
        // use color_black.
        view.tvCountDownPartOne.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))
        view.tvCountDownPartOneTitle.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))
        view.tvCountDownPartTwo.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))
        view.tvCountDownPartTwoTitle.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))
        view.tvCountDownPartThree.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))
        view.tvCountDownPartThreeTitle.setTextColor(if (templateChild.color.contains("#")) templateChild.color.parseColor() else ContextCompat.getColor(
            view.root.context, R.color.color_black))

        // Bound to the looper of the calling thread, which is the binding thread.
        val countDownHandler = Handler()
        // Declared before the Runnable so the Runnable can repost itself.
        var runnableCountDown: Runnable? = null
        // missing or unparsable event data falls back to the default date and time
        val jData = try {
            Gson().fromJson(tile.eventData, JsonObject::class.java)!!
        } catch (e: Exception) {
            val jTemp = JsonObject()
            jTemp.addProperty("Date", defaultDate)
            jTemp.addProperty("Time", defaultTime)
            jTemp
        }
        // Date and time are joined with one space and read by checkCountDownDate with the pattern
        // "MM/dd/yyyy HH:mm". A missing key falls back to its default alone.
        val dateTime = "${if (jData.has("Date")) jData["Date"].asString else defaultDate} ${
            if (jData.has("Time")) jData["Time"].asString else defaultTime
        }"
        // Fills the three count parts (indices 3, 2, 1 into parts one, two, three) and reschedules
        // itself every 1000 ms while the view is on the window.
        runnableCountDown = Runnable {
            view.tvCountDownPartThree.text =
                MApp.appUtils().checkCountDownDate(dateTime, 1, "MM/dd/yyyy HH:mm")
            view.tvCountDownPartTwo.text =
                MApp.appUtils().checkCountDownDate(dateTime, 2, "MM/dd/yyyy HH:mm")
            view.tvCountDownPartOne.text =
                MApp.appUtils().checkCountDownDate(dateTime, 3, "MM/dd/yyyy HH:mm")

            countDownHandler.postDelayed(runnableCountDown!!, 1000)
        }
        // Starts the first tick without delay.
        countDownHandler.postDelayed(runnableCountDown, 0)
        // The ticks stop while the view is off the window (recycled, rebound or its page gone)
        // and start again when it is back.
        view.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Drops any pending tick before posting, so the run queued above and this one
                // never form two loops.
                countDownHandler.removeCallbacks(runnableCountDown!!)
                countDownHandler.post(runnableCountDown!!)
            }

            override fun onViewDetachedFromWindow(v: View) = countDownHandler.removeCallbacks(runnableCountDown!!)
        })
    }

    // Color.parseColor throws on malformed input, and the fallback then parses defColor, "#000000"
    // by default.
    private fun String.parseColor(defColor: String = "#000000"): Int {
        return try {
            Color.parseColor(this)
        } catch (e: Exception) {
            Color.parseColor(defColor)
        }
    }


}
