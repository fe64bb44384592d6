/*
 * Builds a long toast whose view is a centred, rounded label coloured by a ToastState. The setters
 * return the builder so calls chain, and show builds the label and displays it.
 */
package org.welvoria.school.mvvm.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A toast whose colour tells its state, shown over the screen. */
class CustomToastBuilder {
    /**
     * Each state carries its background colour as an ARGB int.
     */
    enum class ToastState(val color: Int) {
        TOAST(Color.parseColor("#424242")),
        SUCCESS(Color.parseColor("#2E7D32")),
        WARNING(Color.parseColor("#EF6C00")),
        FAILURE(Color.parseColor("#C62828"))
    }

    class Builder {
        private var parentView: View? = null
        private var toastState = ToastState.TOAST
        private var textColor = Color.WHITE
        /**
         * 0 means no tint, and show then skips tinting.
         */
        @ColorRes private var iconTint = 0
        private var text = ""

        fun setParentView(parent: View) = apply { parentView = parent }
        fun setToastState(state: ToastState) = apply { toastState = state }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setIconCustomTint(@ColorRes tint: Int) = apply { iconTint = tint }
        fun setText(message: String) = apply { text = message }

        /**
         * Setting Toast.view is deprecated API, so the warning is suppressed.
         */
        @Suppress("DEPRECATION")
        fun show(context: Context) {
            // 12 dp in pixels, used both as padding and as corner radius; at density 2.0 that is
            // 24 px.
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            val label = TextView(context).apply {
                text = this@Builder.text
                setTextColor(textColor)
                setPadding(pad, pad, pad, pad)
                gravity = Gravity.CENTER
                background = GradientDrawable().apply { setColor(toastState.color); cornerRadius = pad.toFloat() }
                if (iconTint != 0) compoundDrawableTintList = ContextCompat.getColorStateList(context, iconTint)
            }
            Toast(context).apply {
                view = label
                duration = Toast.LENGTH_LONG
                // With a parent view, the toast sits at the bottom centre, raised by an eighth of
                // the parent's height (200 px for a 1600 px parent); otherwise the platform's
                // default position is kept.
                parentView?.let { setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, it.height / 8) }
                show()
            }
        }
    }
}
