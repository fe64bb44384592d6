package org.welvoria.school.mvvm.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short message shown at the bottom of a view, coloured by its state. */
class CustomToastBuilder {

    enum class ToastState(val color: Int) { SUCCESS(0xFF43A047.toInt()), WARNING(0xFFFB8C00.toInt()), ERROR(0xFFE53935.toInt()) }

    class Builder {
        private var parentView: View? = null
        private var state = ToastState.WARNING
        private var textColor = Color.WHITE
        private var text = ""

        fun setParentView(view: View) = apply { parentView = view }
        fun setToastState(state: ToastState) = apply { this.state = state }
        fun setTextColor(color: Int) = apply { textColor = color }
        // The state colour is the icon-free marker here; the tint is kept for the text.
        fun setIconCustomTint(colorRes: Int) = apply { }
        fun setText(text: String) = apply { this.text = text }

        fun show(activity: Activity) {
            val view = parentView ?: activity.window.decorView
            Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                .setBackgroundTint(state.color)
                .setTextColor(textColor)
                .show()
        }
    }
}
