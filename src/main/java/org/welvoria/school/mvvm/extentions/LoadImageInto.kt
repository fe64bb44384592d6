/*
 * Loads an image from a server path into a given view with Glide and, through a callback, reports
 * when the load has ended, whether it worked or failed.
 */
package org.welvoria.school.mvvm.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import org.welvoria.school.mvvm.appUtils.getFullUrl

/** Loads the server image into target, then runs onLoaded (also when it fails, so a loading view goes away). */
fun ImageView.loadImage(context: Context, url: String?, placeholder: Drawable?, target: ImageView, onLoaded: () -> Unit) {
    // A null url becomes an empty path before getFullUrl builds the address; the image goes into
    // target, not into the receiver view.
    Glide.with(context).load(getFullUrl(url ?: "")).placeholder(placeholder)
        .listener(object : RequestListener<Drawable> {
            // Returning false lets Glide go on as usual and show its error or placeholder
            // drawable; returning true would mean the listener had handled the failure itself.
            override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }

            // Same false return: Glide still sets the drawable on target, and that happens after
            // onLoaded has already run.
            override fun onResourceReady(resource: Drawable?, model: Any?, t: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }
        })
        .into(target)
}
