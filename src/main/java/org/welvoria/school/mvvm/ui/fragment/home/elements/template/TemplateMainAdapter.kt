/*
 * Adapter for home-screen template rows. Each row's tileStatus, and then its childs, decide what
 * is shown: a loading animation, a failure panel with retry, a no-data image and message, or a
 * nested horizontal list driven by TemplateInnerAdapter. Rows live in an AsyncListDiffer that
 * compares them only by their children's tags. The constructor callbacks carry events outward. The
 * retry button invokes onRetryTemplateApi, and each inner adapter's callback is forwarded to
 * onRemoveCallTemplateApi. getItemCount and onBindViewHolder both read differ.currentList, so new
 * lists must go through the differ.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.template

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.welvoria.school.controller.MApp
import org.welvoria.school.databinding.RowRecycleTemplateBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.TileStatus
import org.welvoria.school.mvvm.data.models.db.template.TemplateData
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeElementInterface
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

class TemplateMainAdapter(
    private val homeElementInterface: HomeElementInterface,
    private val templateProcessedData: TemplateProcessedData,
    private val templateApi:String,
    private val apiAddress:String,
    private val onRemoveCallTemplateApi: ((pos :Int, childPos:Int,templateInnerAdapter: TemplateInnerAdapter, needToLoadPreData:Boolean) -> Unit)? = { _, _, _, _ -> },
    private val onRetryTemplateApi: (() -> Unit)? = {},
) : RecyclerView.Adapter<TemplateMainAdapter.ViewHolder>() {

    private val mainViewModel: MainViewModel = homeElementInterface.mainViewModel
    private val viewModel: HomeViewModel = homeElementInterface.viewModel

    // Identity and content checks both use the children's tags. If a row changes only its
    // tileStatus, title or eventData while keeping the same child tags, the differ does not rebind
    // it.
    private val differCallBack = object : DiffUtil.ItemCallback<TileAdapterModel>() {
        override fun areItemsTheSame(
            oldItem: TileAdapterModel, newItem: TileAdapterModel
        ): Boolean {
            return areChildTagsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: TileAdapterModel, newItem: TileAdapterModel
        ): Boolean {
            return areChildTagsTheSame(oldItem, newItem)
        }
    }

    // The `return false` inside forEachIndexed returns from this whole function, because
    // forEachIndexed is inline. For example, two rows whose children have tags a and b give true,
    // while tags a,b against a,c give false. A row with null or empty childs never matches
    // anything, so it is always rebound.
    private fun areChildTagsTheSame(
        oldItem: TileAdapterModel, newItem: TileAdapterModel
    ): Boolean {
        if (oldItem.childs.isNullOrEmpty() || newItem.childs.isNullOrEmpty()) return false

        if (oldItem.childs!!.size != newItem.childs!!.size) return false

        oldItem.childs?.forEachIndexed { index, model ->
            if (model.tags != newItem.childs!![index].tags) return false
        }

        return true
    }


    // The rows are read from differ, so the new list goes through it: it diffs the list against
    // the one it holds and dispatches the updates once getItemCount matches them.
    fun updateList(oldList: MutableList<TileAdapterModel>, newList: MutableList<TileAdapterModel>){
        differ.submitList(newList)
    }

    // This must stay declared after differCallBack, since property initializers run top to bottom
    // and would otherwise pass an uninitialized callback.
    val differ = AsyncListDiffer(this, differCallBack)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowRecycleTemplateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("TemplateMainBind", position.toString())
        val data = differ.currentList[position]
        val binding = holder.binding


        // Only rows described as "ScrollHorizontal" get wrap-content size for the template root.
        if (data.description == "ScrollHorizontal") {
            binding.rlRecycleTemplate.layoutParams =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }

        // Branch order matters: status is checked before childs, so a LOADING or FAILURE row hides
        // its children even when it has some.
        if (data.tileStatus == TileStatus.LOADING){
            binding.templateDataNotExist.visibility = View.GONE
            binding.templateLoadingView.visibility = View.VISIBLE
            binding.imvDataNotFound.visibility = View.GONE
            binding.rlTemplateFailureCnt.visibility = View.GONE
            binding.rcTemplateRow.visibility = View.GONE

            binding.templateLottieLoading.playAnimation()
        }else if(data.tileStatus == TileStatus.FAILURE){
            // The failure panel shows the row's title, and the retry button calls the optional
            // onRetryTemplateApi.
            binding.templateDataNotExist.visibility = View.GONE
            binding.templateLoadingView.visibility = View.GONE
            binding.imvDataNotFound.visibility = View.GONE
            binding.rlTemplateFailureCnt.visibility = View.VISIBLE
            binding.rcTemplateRow.visibility = View.GONE

            binding.tvTemplateFailureTitle.text = data.title
            binding.btnTemplateRetry.setOnClickListener {
                onRetryTemplateApi?.invoke()
            }

        }else if(data.tileStatus == TileStatus.NO_DATA){
            // Nothing is changed for tiles without data
        }else if(data.childs.isNullOrEmpty().not()){
            // This is reached only for statuses other than LOADING, FAILURE and NO_DATA when the
            // row has at least one child.
            binding.templateDataNotExist.visibility = View.GONE
            binding.templateLoadingView.visibility = View.GONE
            binding.imvDataNotFound.visibility = View.GONE
            binding.rlTemplateFailureCnt.visibility = View.GONE

            binding.rcTemplateRow.visibility = View.VISIBLE
            val items: List<TileAdapterModel> = data.childs!!.toList()

            binding.rcTemplateRow.apply {
                // Every bind creates a new layout manager and inner adapter, and reverseLayout
                // starts the children from the right-hand end.
                this.layoutManager = object : LinearLayoutManager(holder.itemView.context) {}.apply {
                    this.orientation = RecyclerView.HORIZONTAL
                    this.reverseLayout = true
                }
                this.isNestedScrollingEnabled = false
            }

            val templateData = Gson().fromJson(data.eventData, TemplateData::class.java)
            // The trailing lambda passes all four inner-adapter arguments unchanged to
            // onRemoveCallTemplateApi, or does nothing when that callback is null.
            val adapter = TemplateInnerAdapter(homeElementInterface, templateProcessedData,templateApi,apiAddress){
                pos, childPos, templateInnerAdapter, needToLoadPreData ->
                onRemoveCallTemplateApi?.invoke(pos,childPos, templateInnerAdapter, needToLoadPreData)
            }
            binding.rcTemplateRow.adapter = adapter
            // The inner differ computes its diff off the main thread and then dispatches updates
            // to the newly attached adapter.
            adapter.differ.submitList(items)

        }else {
            // This handles rows that have no children and a status other than LOADING, FAILURE or
            // NO_DATA. The image is sized to the tile's width and height in pixels.
            binding.imvDataNotFound.layoutParams = RelativeLayout.LayoutParams(
                data.tileImageWidth, data.tileImageHeight
            )
            binding.imvDataNotFound.scaleType = ImageView.ScaleType.FIT_XY
            // If eventData fails to parse, or lacks themeEventData, the exception is swallowed and
            // the layout's existing message text stays.
            try{
                val noDataMsg = Gson().fromJson(data.eventData, TemplateData::class.java).themeEventData.noDataMsg
                if(noDataMsg.isNullOrEmpty().not()) {
                    binding.tvTemplateDataNotExist.text = noDataMsg
                }
            }catch (_:Exception){}

            binding.templateDataNotExist.visibility = View.VISIBLE
            binding.rcTemplateRow.visibility = View.GONE
            binding.templateLoadingView.visibility = View.GONE
            binding.imvDataNotFound.visibility = View.VISIBLE
            binding.rlTemplateFailureCnt.visibility = View.GONE

            try {
                val templateData = Gson().fromJson(data.eventData, TemplateData::class.java)
                // A non-empty coverUrl on the row wins. For example, with coverUrl "" the
                // template's templateNoDataCover is used, and if that is also empty no image is
                // loaded.
                val templateNoDataCover =
                    if (data.coverUrl.isNullOrEmpty().not()) data.coverUrl else templateData.templateNoDataCover

                if (templateNoDataCover.isNullOrEmpty().not()) {
                    MApp.appUtils().run {
                        // loadImage is called in the scope of MApp.appUtils(), and its callback
                        // shows the image view again once loading reports back.
                        binding.imvDataNotFound.loadImage(
                            context = holder.itemView.context, url = templateNoDataCover, targetView = binding.imvDataNotFound, onCallback = {
                                binding.imvDataNotFound.visibility = View.VISIBLE
                            }
                        )
                    }
                }
            }catch (_:Exception){}
        }
    }

    // The count comes from the same differ list that onBindViewHolder indexes, so positions always
    // match the data being bound.
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class ViewHolder(val binding: RowRecycleTemplateBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DiffCallBack(
        var oldList: MutableList<TileAdapterModel>, var newList: MutableList<TileAdapterModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].childs == newList[newItemPosition].childs
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
