/*
 * Builds and shows an AlertDialog holding a five-star RatingBar. OK hands the chosen whole-star
 * count to onRate, and No only closes the dialog.
 */
package org.welvoria.school.controller.utils

import android.content.Context
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import org.welvoria.school.R

/** Asks for a 1-5 star rating; [onRate] gets the stars as text and as a number. */
class DialogRatingBar(
    private val context: Context,
    private val title: String?,
    private val onRate: (String, Int) -> Unit
) {
    /**
     * Holds the last shown dialog so callers can dismiss it. It is null until showDialog runs.
     */
    var dialog: AlertDialog? = null

    fun showDialog() {
        // A stepSize of 1 keeps the rating whole, so toInt loses nothing.
        val ratingBar = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        val holder = LinearLayout(context).apply { addView(ratingBar, LinearLayout.LayoutParams(-2, -2)) }
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(holder)
            .setPositiveButton(R.string.ok) { _, _ ->
                val stars = ratingBar.rating.toInt()
                // Zero stars means nothing was chosen, and OK then only closes the dialog.
                if (stars > 0) onRate(stars.toString(), stars)
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }
}
