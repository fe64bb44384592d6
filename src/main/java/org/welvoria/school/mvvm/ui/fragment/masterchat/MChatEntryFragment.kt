/*
 * Shows the user's chats as a plain list of titles built in code. The fragment observes
 * mainViewModel.chatEntries, then asks getAllChats to load, and each Success replaces the held
 * entries and rebinds every row. Tapping a row posts that entry, as Gson JSON, on the default
 * EventBus, and a subscriber does the opening.
 */
package org.welvoria.school.mvvm.ui.fragment.masterchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.db.chat.MChatEntry
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.util.Resource

/** The list of the user's chats; a chat opens as "InvokeChat" with its entry. */
class MChatEntryFragment : BaseFragment() {
    /**
     * Replaced whole on each Success and never edited in place, which is why the adapter is told
     * that everything changed.
     */
    private var entries: List<MChatEntry> = emptyList()

    private val entriesAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 16dp converted to pixels; at density 2.0 that is 32px on every side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            textSize = 16f
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            (holder.itemView as TextView).text = entry.title
            // The listener captures the entry bound at this position and is replaced on each
            // rebind.
            holder.itemView.setOnClickListener { EventBus.getDefault().post(Event("InvokeChat", Gson().toJson(entry))) }
        }

        override fun getItemCount() = entries.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = entriesAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.chatEntries.observe(viewLifecycleOwner) {
            // Loading and Error leave the current list as it is; a Success without data empties
            // it.
            if (it is Resource.Success) {
                entries = it.data?.chatEntryData.orEmpty()
                entriesAdapter.notifyDataSetChanged()
            }
        }
        mainViewModel.getAllChats()
    }
}
