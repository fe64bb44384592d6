/*
 * Parses the field's items into an options list, shows their values in a spinner, and writes the
 * key of each picked row back into fieldData.value.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.R.layout.simple_spinner_dropdown_item
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.google.gson.Gson

import org.welvoria.school.mvvm.data.models.local.KeyValue
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/**
 * A choice among fieldData.items, a JSON array of {key, value}: value is shown, key is sent. The
 * first row is empty, for no choice.
 */
open class SelectInputElement(formElementInterface: FormElementInterface) :
    FormElement(formElementInterface) {

    /**
     * Any parse failure, a null result included, leaves only the empty row; options must stay
     * declared above spinner, whose initializer reads it.
     */
    val options: List<KeyValue> = listOf(KeyValue("", "")) +
        (runCatching { Gson().fromJson(fieldData.items, Array<KeyValue>::class.java).toList() }
            .getOrNull() ?: emptyList())

    val spinner: Spinner = add(Spinner(context)).apply {
        adapter = ArrayAdapter(context, simple_spinner_dropdown_item, options.map { it.value })
        // With no matching key indexOfFirst gives -1, coerced to row 0; with items
        // [{"key":"3","value":"B"}] and value "3", row 1 is selected.
        setSelection(options.indexOfFirst { it.key == fieldData.value }.coerceAtLeast(0))
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking the empty first row writes an empty key.
                fieldData.value = options[position].key
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
