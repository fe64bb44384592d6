/*
 * Glide target that puts a decoded bitmap into imgView and then passes the bitmap's pixel size to
 * an optional callback.
 */
package org.welvoria.school.controller.extention

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that shows the loaded bitmap and reports its dimensions.
 */
class SizedBitmapTarget(
    private val imgView: ImageView, private val sendOriginalSize: ((Int, Int) -> Unit)?
) :
    SimpleTarget<Bitmap>() {
    /**
     * Reports the delivered bitmap's width and height; the report is skipped when sendOriginalSize
     * is null.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The image is shown before the size callback runs, so the callback finds the view already
        // filled.
        imgView.setImageBitmap(resource)
        sendOriginalSize?.invoke(resource.width, resource.height)
    }
}
