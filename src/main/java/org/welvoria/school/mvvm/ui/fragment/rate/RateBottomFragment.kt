/*
 * Builds a rating bottom sheet in code and forwards the choice to the hosting MainActivity. The
 * send button reads whole stars and passes them, with the comment and the rateId argument, to
 * sendRate, then closes the sheet.
 */
package org.welvoria.school.mvvm.ui.fragment.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.willy.ratingbar.ScaleRatingBar
import kotlin.jvm.internal.Ref
import org.welvoria.school.R
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.ui.activity.main.MainActivity

/** The rate sheet of a tile (arguments tileData, rateId): its title, the stars and a comment, sent by MainActivity.sendRate. */
class RateBottomFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tile = requireArguments().getSerializable("tileData") as TileAdapterModel
        // Five stars in whole steps, so the rating runs from 0 to 5 and toInt loses nothing.
        val rateBar = ScaleRatingBar(requireContext()).apply { numStars = 5; stepSize = 1f }
        val comment = EditText(requireContext()).apply { setHint(R.string.rate_comment_hint) }
        val send = Button(requireContext()).apply { setText(R.string.form_send) }
        send.setOnClickListener {
            val stars = rateBar.rating.toInt()
            // Zero stars means nothing was picked: nothing is sent and the sheet stays open.
            if (stars > 0) {
                // The cast throws if the sheet is hosted by any other activity.
                val activity = requireActivity() as MainActivity
                // rateId arrives as a string, so "12" becomes 12; a missing value throws on !!,
                // and text that is not a number throws in toInt. It is wrapped in an IntRef
                // because sendRate takes one.
                val rateId = Ref.IntRef().apply { element = requireArguments().getString("rateId")!!.toInt() }
                activity.sendRate(rateId, activity, comment.text.toString(), stars)
                dismiss()
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // 16dp of padding in pixels, which is 32px at density 2.0.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = tile.title; textSize = 18f })
            addView(rateBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(comment, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
