/*
 * Handed to loadImage as its completion action, it finds the shimmer by the image's id in the map
 * the binder filled.
 */
package org.welvoria.school.mvvm.ui.fragment.home.elements.multirRoulette

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import org.welvoria.school.mvvm.data.models.db.roulette.RouletteImages

/** Runs when a roulette image has loaded: hides the shimmer of that image's slot. */
internal class RouletteImageLoadCallback(
    private val imgShimmerHash: HashMap<Int?, ShimmerFrameLayout>,
    private val image: RouletteImages
) : Function0<Unit> {
    override fun invoke() {
        // An id missing from the map changes nothing.
        imgShimmerHash[image.id]?.visibility = View.GONE
    }
}
