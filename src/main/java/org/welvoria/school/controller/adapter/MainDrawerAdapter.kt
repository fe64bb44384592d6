package org.welvoria.school.controller.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.welvoria.school.model.Drawer

/** Drawer items by title; a click hands the item on. */
class MainDrawerAdapter(private val onClick: (Drawer) -> Unit) : RecyclerView.Adapter<MainDrawerAdapter.ViewHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Drawer>() {
        override fun areItemsTheSame(oldItem: Drawer, newItem: Drawer) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Drawer, newItem: Drawer) = oldItem.id == newItem.id && oldItem.title == newItem.title
    })

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val pad = (14 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drawer = differ.currentList[position]
        holder.title.text = drawer.title
        holder.title.setOnClickListener { onClick(drawer) }
    }

    override fun getItemCount() = differ.currentList.size
}
