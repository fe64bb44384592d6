/*
 * Wraps a ViewPager whose adapter builds one fixed-size ImageView per URL and loads it with Glide,
 * while a main-thread Runnable advances the pager every four seconds. setImagesUrlByPosition swaps
 * the list and adapter and restarts the timer; attaching to the window starts it and detaching
 * stops it. The owner's BannerCallBacks hears page changes and receives each built image.
 */
package org.welvoria.school.mvvm.util.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Image slider that moves to the next slide every few seconds and wraps around. sliderPosition is
 * the slide shown, counted from 1; a click reports the slide's index in the list, counted from 0.
 */
class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val handler = Handler(Looper.getMainLooper())
    private var urls: List<String> = listOf()
    private var itemClick: ((Int) -> Unit)? = null
    private var callBacks: BannerCallBacks? = null

    var sliderPosition: Int = 1
        private set

    private val autoSlide = object : Runnable {
        override fun run() {
            // With three slides the step from index 2 wraps to (2 + 1) % 3 = 0; with one slide or
            // none the pager stays put, but the Runnable keeps rescheduling itself.
            if (urls.size > 1) pager.currentItem = (pager.currentItem + 1) % urls.size
            handler.postDelayed(this, SLIDE_DELAY)
        }
    }

    init {
        addView(pager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // ViewPager pages count from 0, the public position from 1.
                sliderPosition = position + 1
                callBacks?.positionChangeCallBack(sliderPosition)
            }
        })
    }

    fun setImagesUrl(
        images: List<String>, shimmer: ShimmerFrameLayout, width: Int, height: Int,
        callBacks: BannerCallBacks
    ) = setImagesUrlByPosition(images, shimmer, width, height, 1, callBacks)

    /** Shows the images and resumes at position (counted from 1, as sliderPosition). */
    fun setImagesUrlByPosition(
        images: List<String>, shimmer: ShimmerFrameLayout, width: Int, height: Int,
        position: Int, callBacks: BannerCallBacks
    ) {
        // Cleared while the adapter and start page are replaced, so this programmatic page change
        // does not reach the owner; the adapter uses the callBacks parameter, so images are still
        // reported.
        this.callBacks = null
        urls = images
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size
            override fun isViewFromObject(view: View, page: Any): Boolean = view === page
            override fun instantiateItem(container: ViewGroup, index: Int): Any {
                val img = ImageView(container.context)
                img.layoutParams = ViewGroup.LayoutParams(width, height)
                // FIT_XY stretches each image to exactly width by height, ignoring its aspect
                // ratio.
                img.scaleType = ImageView.ScaleType.FIT_XY
                img.setOnClickListener { itemClick?.invoke(index) }
                container.addView(img)
                Glide.with(container.context).load(urls[index]).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        // The first image to load hides the shimmer; returning false lets Glide
                        // still put the drawable into the view, and if every load fails the
                        // shimmer stays visible.
                        shimmer.visibility = View.GONE
                        return false
                    }
                }).into(img)
                callBacks.saveImageViewAtViewModel(img, urls[index])
                return img
            }

            override fun destroyItem(container: ViewGroup, index: Int, page: Any) {
                container.removeView(page as View)
            }
        }
        // Converts to a 0-based index clamped to the list: position 5 of 3 slides gives index 2,
        // position 0 gives 0. coerceAtLeast keeps the range 0..0 for an empty list, where coerceIn
        // would otherwise throw.
        val index = (position - 1).coerceIn(0, (urls.size - 1).coerceAtLeast(0))
        pager.currentItem = index
        sliderPosition = index + 1
        this.callBacks = callBacks
        // Removing first leaves a single pending step and restarts the four-second wait; a
        // detached view waits for onAttachedToWindow instead.
        handler.removeCallbacks(autoSlide)
        if (isAttachedToWindow) handler.postDelayed(autoSlide, SLIDE_DELAY)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClick = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before posting keeps a single pending step after repeated attaches.
        handler.removeCallbacks(autoSlide)
        handler.postDelayed(autoSlide, SLIDE_DELAY)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(autoSlide)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SLIDE_DELAY = 4000L
    }
}
