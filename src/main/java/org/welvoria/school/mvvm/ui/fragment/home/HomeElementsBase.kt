/*
 * Every home element extends this and reaches its frame, context and view model through the
 * HomeElementInterface it is built with. Covers are shown either as a looping Lottie animation or
 * as a loaded image, and reCreateElement does nothing unless a subclass overrides it.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.appUtils.getFullUrl

/**
 * Base of every home element: attaches its view to the row's frame, loads its cover and
 * registers its image with the page's view model.
 */
abstract class HomeElementsBase(private val homeElementInterface: HomeElementInterface) {

    /**
     * The frame is the tile's own FrameLayout from HomeMainAdapter, or the page's footer frame.
     */
    fun addToParent(view: View) {
        homeElementInterface.parentView.addView(view)
    }

    fun removeFromParent(view: View) {
        homeElementInterface.parentView.removeView(view)
    }

    /**
     * The image takes the size of params. A cover ending in ".json" is a Lottie animation and plays in the Lottie view; any other cover
     * loads into the image while the shimmer runs.
     */
    fun checkLoadImage(
        params: ViewGroup.LayoutParams,
        url: String,
        img: ImageView,
        shimmer: ShimmerFrameLayout,
        lottie: LottieAnimationView
    ) {
        // Only the size is taken: the image keeps the params type of its own parent.
        img.layoutParams = img.layoutParams.apply {
            width = params.width
            height = params.height
        }
        // The check ignores case, so "anim.JSON" also plays as an animation.
        if (url.endsWith(".json", true)) {
            img.visibility = View.GONE
            // Animations show no loading wait, so the shimmer is hidden at once.
            shimmer.visibility = View.GONE
            lottie.visibility = View.VISIBLE
            lottie.setAnimationFromUrl(getFullUrl(url))
            lottie.repeatCount = LottieDrawable.INFINITE
            lottie.playAnimation()
        } else {
            lottie.visibility = View.GONE
            img.visibility = View.VISIBLE
            with(MApp.appUtils()) {
                // The shimmer stays until the callback given to loadImage hides it.
                img.loadImage(homeElementInterface.context, getFullUrl(url), shimmer, img) {
                    shimmer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stores a fresh model holding only the image and url; a second call with the same key
     * replaces the first.
     */
    fun saveImageViewAtViewModel(img: ImageView, url: String, key: String) {
        homeElementInterface.viewModel.saveViewObject(key, TileAdapterModel().apply {
            imageView = img
            coverUrl = url
        })
    }

    /** Rebuilds the element with new injected data; only elements that depend on it override. */
    open fun reCreateElement(homeElementInterface: HomeElementInterface, injectData: Map<String, Any?>) {}
}
