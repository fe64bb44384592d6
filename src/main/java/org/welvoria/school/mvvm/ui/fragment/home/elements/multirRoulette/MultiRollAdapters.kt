/*
 * Binds each roulette tile by sizing its frame, observing that tile's questions from HomeViewModel
 * and then asking the view model to load them. Every emission picks the question at questionNumber
 * and hands it to RouletteQuestionBinder. After an answer that binder raises questionNumber and
 * asks for the questions again, so the next emission shows the following one.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.multirRoulette

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.welvoria.school.databinding.RowMultiRouletteBinding
import org.welvoria.school.databinding.RowMultiRouletteIncBinding
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.roulette.RouletteData
import org.welvoria.school.mvvm.ui.fragment.home.HomeViewModel

/**
 * One roulette tile per item. It shows question number questionNumber of the tile's questions;
 * each answer moves to the next one, and the tile hides once every question is answered.
 */
class MultiRollAdapters(
    val viewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val rouletteData: RouletteData
) : RecyclerView.Adapter<MultiRollAdapters.ViewHolder>() {

    /**
     * One counter for the whole adapter, not one per tile, starting at 0.
     */
    var questionNumber = 0

    class ViewHolder(val binding: RowMultiRouletteBinding, val question: RowMultiRouletteIncBinding) :
        RecyclerView.ViewHolder(binding.root)

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TileAdapterModel>() {
        override fun areItemsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) =
            oldItem.serverId == newItem.serverId

        override fun areContentsTheSame(oldItem: TileAdapterModel, newItem: TileAdapterModel) =
            oldItem == newItem
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowMultiRouletteBinding.inflate(inflater, parent, false)
        // The question layout is attached inside llTileMultiRoll at once, so each holder has one
        // question view that every later question refills.
        return ViewHolder(binding, RowMultiRouletteIncBinding.inflate(inflater, binding.llTileMultiRoll, true))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = differ.currentList[position]
        val view = holder.binding
        view.llTileMultiRoll.layoutParams.apply {
            width = data.tileImageWidth
            height = data.tileImageHeight
        }
        viewModel.rouletteQuestions(data.serverId).observe(lifecycleOwner) { questions ->
            val roulette = questions?.getOrNull(questionNumber)
            // With three questions, questionNumber 3 finds nothing, as does a null list, and the
            // tile is hidden.
            if (roulette == null) {
                view.llTileMultiRoll.visibility = View.GONE
                return@observe
            }
            view.llTileMultiRoll.visibility = View.VISIBLE
            // A fresh BooleanRef per emission means each new question starts with taps unlocked.
            RouletteQuestionBinder(
                rouletteData, holder.question, roulette, data, view,
                roulette.images, Ref.BooleanRef(), this
            ).invoke(view.root.context)
        }
        // Requested after observe is set up, so the loaded result reaches the observer above.
        viewModel.getRouletteQuestionsAndImages(data.serverId)
    }

    override fun getItemCount(): Int = differ.currentList.size
}
