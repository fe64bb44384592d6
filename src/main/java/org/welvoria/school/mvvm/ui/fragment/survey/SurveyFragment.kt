/*
 * Builds a bottom sheet in code with the tile's title, a free-text answer field and a save button.
 * Saving writes the answer through the survey DAO on the IO dispatcher, keyed by the tile's
 * serverId, then closes the sheet. Once the view exists, the stored answer is observed and copied
 * into the field.
 */
package org.welvoria.school.mvvm.ui.fragment.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.mvvm.data.models.local.survey.Survey

/** A survey sheet (argument itemEvent: the tile): its answer is kept in the survey store under the tile's serverId. */
class SurveyFragment : BottomSheetDialogFragment() {
    /**
     * Read again from the arguments on every access; the itemEvent argument must hold a
     * TileAdapterModel or the cast throws.
     */
    private val tile get() = requireArguments().getSerializable("itemEvent") as TileAdapterModel
    private lateinit var answer: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        answer = EditText(ctx)
        val send = Button(ctx).apply {
            setText(R.string.save)
            setOnClickListener {
                // The coroutine follows the fragment's lifecycle, so dismiss runs only after the
                // database write has returned.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) { MApp.database!!.surveyDao.updateSurvey(Survey(tile.serverId, answer.text.toString())) }
                    dismiss()
                }
            }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(ctx).apply { text = tile.title })
            addView(answer); addView(send)
        }
    }

    /**
     * The field is filled only while it is empty, so later updates of the observed record never
     * overwrite what the user has typed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the answer given before, if any
        MApp.database!!.surveyDao.getSurvey(tile.serverId).observe(viewLifecycleOwner) { survey ->
            if (survey != null && answer.text.isEmpty()) answer.setText(survey.data)
        }
    }
}
