/*
 * Adds a setText overload that sets gravity to FILL_HORIZONTAL or START before the text. Assigning
 * gravity replaces its whole value, so any vertical gravity set earlier is dropped.
 */
package org.welvoria.school.mvvm.util.viewUtils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text can be set justified (spread to both edges) or plain. */
class JTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setText(text: CharSequence, justify: Boolean) {
        gravity = if (justify) Gravity.FILL_HORIZONTAL else Gravity.START
        setText(text)
    }
}
