/*
 * Builds, for each tile in differ's list, one horizontal row of ImageViews, one per child, rebuilt
 * from scratch on every bind. Lists arrive through differ, which compares them off the main thread
 * and tells this adapter which rows changed. Each child's view loads its full cover URL and opens
 * the child's event on tap through MApp's utilities. It is also handed to
 * HomeViewModel.saveViewObject together with its cover URL.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.horizontalScroll

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.appUtils.getFullUrl
import org.welvoria.school.mvvm.ui.activity.main.MainViewModel
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

/**
 * Each item is a tile whose children lie side by side in the scrolling row, each showing its
 * cover at its own size (the parent tile's size when it has none) and opening its own event.
 */
class HorizontalScrollAdapter(
    private val mainViewModel: MainViewModel,
    private val viewModel: HomeViewModel
) : RecyclerView.Adapter<HorizontalScrollAdapter.ViewHolder>() {

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * Rows count as the same tile when serverId matches, and they are rebound when == reports a
     * change.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TileAdapterModel>() {
        override fun areItemsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) =
            oldItem.serverId == newItem.serverId

        override fun areContentsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) =
            oldItem == newItem
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        // Right-to-left, so the first child sits at the row's right edge.
        row.layoutDirection = View.LAYOUT_DIRECTION_RTL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = differ.currentList[position]
        // A recycled row still holds the previous tile's images, and clearing it keeps them from
        // piling up.
        holder.row.removeAllViews()
        tile.childs?.forEach { child ->
            val img = ImageView(holder.row.context)
            // Sizes are in pixels. A child with width 0 inside a 300-wide tile gets 300, while a
            // child width of 120 is kept as 120.
            img.layoutParams = LinearLayout.LayoutParams(
                if (child.tileImageWidth > 0) child.tileImageWidth else tile.tileImageWidth,
                if (child.tileImageHeight > 0) child.tileImageHeight else tile.tileImageHeight
            )
            img.scaleType = ImageView.ScaleType.FIT_XY
            holder.row.addView(img)
            with(MApp.appUtils()) {
                img.loadImage(holder.row.context, getFullUrl(child.coverUrl), null, img)
            }
            img.setOnClickListener { MApp.appUtils().eventClick(child, mainViewModel) }
            viewModel.saveViewObject(child.serverId.toString(), TileAdapterModel().apply {
                imageView = img
                coverUrl = child.coverUrl
            })
        }
    }

    override fun getItemCount(): Int = differ.currentList.size
}
