package org.welvoria.school.controller.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.welvoria.school.model.TileAdapterModel

/** Search results: one row per tile, by title; a click opens the tile. */
class AppSearchAdapter(private val onClick: (TileAdapterModel) -> Unit) :
    RecyclerView.Adapter<AppSearchAdapter.ViewHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TileAdapterModel>() {
        override fun areItemsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) = oldItem.serverId == newItem.serverId
        override fun areContentsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) =
            oldItem.serverId == newItem.serverId && oldItem.title == newItem.title
    })

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = differ.currentList[position]
        holder.title.text = tile.title
        holder.title.setOnClickListener { onClick(tile) }
    }

    override fun getItemCount() = differ.currentList.size
}
