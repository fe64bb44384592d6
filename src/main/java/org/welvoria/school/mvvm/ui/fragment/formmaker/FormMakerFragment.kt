package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.ui.base.BaseFragment

/**
 * A form: one input per field that is not ignored, each value kept in mapValues under the
 * field's name; given values (valueEls) are kept as they are.
 */
class FormMakerFragment : BaseFragment() {

    private var formMakerEventData = FormMakerEventData()
    private var formMakerData: FormMakerData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        mapValues.clear()
        formMakerEventData.valueEls.forEach { mapValues[it.key] = it.value }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        formMakerData?.data?.filter { field ->
            field.fieldName.toIntOrNull() !in formMakerEventData.IgnoreEls && !mapValues.containsKey(field.fieldName)
        }?.forEach { field ->
            if (field.inputtype.equals(FormInputTypes.LABEL.value, true)) {
                root.addView(TextView(context).apply { text = field.title })
            } else {
                root.addView(EditText(context).apply {
                    hint = field.title
                    tag = field.fieldName
                    setText(field.value)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            if (s.isNullOrEmpty()) mapValues.remove(field.fieldName) else mapValues[field.fieldName] = s.toString()
                        }
                    })
                })
            }
        }
        return root
    }

    companion object {
        /** The values of the form on screen, by field name. */
        var mapValues: MutableMap<String, String> = HashMap()

        fun newInstance(
            formMakerEventData: FormMakerEventData,
            formMakerData: FormMakerData? = null,
            isRegister: Boolean = false
        ) = FormMakerFragment().apply {
            this.formMakerEventData = formMakerEventData
            this.formMakerData = formMakerData
        }
    }
}
