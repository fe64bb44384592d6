/*
 * Binds a list of FullTiles to square thumbnails loaded with Glide. Lists arrive through
 * differ.submitList; AsyncListDiffer compares them off the main thread by serverId and equality
 * and updates only the rows that changed. Every read here goes through differ.currentList, and a
 * tap reports the row's position to itemClicked.
 */
package org.welvoria.school.mvvm.ui.fragment.onlinegallery

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.welvoria.school.controller.extention.dip2px
import org.welvoria.school.model.FullTiles
import org.welvoria.school.mvvm.appUtils.checkLocalAndFullUrl

/** The gallery's strip of thumbnails; a tap opens that picture's page. */
class GalleryAdapter(
    val itemClicked: (Int) -> Unit
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    inner class GalleryViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private val differCallBack = object : DiffUtil.ItemCallback<FullTiles>() {
        /**
         * The same serverId means the same row; full equality decides whether that row must be
         * rebound.
         */
        override fun areItemsTheSame(oldItem: FullTiles, newItem: FullTiles) = oldItem.serverId == newItem.serverId
        override fun areContentsTheSame(oldItem: FullTiles, newItem: FullTiles) = oldItem == newItem
    }
    val differ = AsyncListDiffer(this, differCallBack)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        // A fixed square, so every thumbnail takes the same space.
        val size = dip2px(parent.context, 72f).toInt()
        return GalleryViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        Glide.with(holder.imageView).load(differ.currentList[position].coverUrl.checkLocalAndFullUrl())
            .into(holder.imageView)
        // The position is read at tap time, so it matches the row even if items moved after
        // binding.
        holder.imageView.setOnClickListener { itemClicked(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = differ.currentList.size
}
