/*
 * Small view helpers for HTML text, fonts and server images. The file's JvmName gives Java callers
 * a ViewExtentions class, and Java can set a font through either setFontOf or the plain setFont
 * function.
 */
@file:JvmName("ViewExtentions")

package org.welvoria.school.mvvm.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.appUtils.getFullUrl

/** Shows the HTML text (tags such as <b> and <br/> applied). */
fun TextView.setHtmlText(html: String) {
    // Compact mode separates block elements with a single line break instead of a blank line.
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/** Uses the app font of that name; an empty or unknown name keeps the current font. */
@JvmName("setFontOf")
fun TextView.setFont(fontName: String) = MApp.appUtils().setFont(context, this, fontName)

/**
 * A plain function for callers that pass the view as an argument; it forwards to the extension
 * above.
 */
fun setFont(textView: TextView, fontName: String) = textView.setFont(fontName)

/** Loads the server image (placeholder while it loads), scaled to fill when centerCrop is set. */
fun ImageView.loadImage(context: Context, url: String?, placeholder: Drawable?, centerCrop: Boolean) {
    var request = Glide.with(context).load(getFullUrl(url ?: "")).placeholder(placeholder)
    // Without centerCrop, Glide scales the image by the view's own scale type.
    if (centerCrop) request = request.centerCrop()
    request.into(this)
}
