/*
 * Builds a layout in code, a text view plus next and skip buttons, that steps through
 * MApp.dataParser.introList. The show() closure renders the page at the page field and relabels
 * the next button on the last page. Next advances, or posts the end event on the last page, while
 * skip posts it at once. The list must hold at least one entry, because show() reads index page
 * immediately.
 */
package org.welvoria.school.view.fragment.authentication

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.eventBus.Event

/**
 * The intro pages received at the first login, one at a time; after the last one (or skip) it
 * posts "IntroEnds".
 */
class IntroFragment : Fragment() {

    /**
     * Held by the fragment rather than the view, so a rebuilt view reopens at the same page.
     */
    private var page = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val intros = MApp.dataParser.introList
        val pageText = TextView(context).apply { id = R.id.tvIntroText; gravity = Gravity.CENTER }
        val next = Button(context).apply { id = R.id.btnIntroNext }
        val skip = Button(context).apply { text = getString(R.string.skip) }
        fun show() {
            val intro = intros[page]
            pageText.text = listOfNotNull(intro.title, intro.description).joinToString("\n")
            next.text = getString(if (page == intros.size - 1) R.string.ready_to_enter else R.string.next)
        }
        next.setOnClickListener {
            if (page < intros.size - 1) {
                page++
                show()
            } else {
                EventBus.getDefault().post(Event("IntroEnds", null as String?))
            }
        }
        skip.setOnClickListener { EventBus.getDefault().post(Event("IntroEnds", null as String?)) }
        show()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            // Consumes touches so they never reach views underneath this full-screen page.
            isClickable = true
            addView(pageText)
            addView(next)
            addView(skip)
        }
    }

    companion object {
        fun newInstance() = IntroFragment()
    }
}
