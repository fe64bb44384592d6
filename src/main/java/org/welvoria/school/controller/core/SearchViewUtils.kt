package org.welvoria.school.controller.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Opens and closes the toolbar's search card. */
object SearchViewUtils {
    /** Opens the card (messenger icon hidden, keyboard up) or closes it (text cleared, icon back if shown). */
    @JvmStatic
    fun handleToolBar(context: Context, cardView: View, editText: EditText, messengerIcon: View, showMessageIcon: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (cardView.visibility == View.VISIBLE) {
            editText.setText("")
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            cardView.visibility = View.GONE
            messengerIcon.visibility = if (showMessageIcon) View.VISIBLE else View.GONE
        } else {
            cardView.visibility = View.VISIBLE
            messengerIcon.visibility = View.GONE
            editText.requestFocus()
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
