/*
 * Shows a server-defined form as rows of a RecyclerView, with a send button below.
 * FormMakerAdapter builds one FormElement per field and reports each through returnElement, so
 * elements maps field names to live elements. showForm filters and prefills the field list and
 * gives it to the adapter. On send, checkedValues validates every element and gathers the values
 * that FormMakerViewModel posts. The view model's LiveData drives what follows: the loaded form,
 * the send result, and a file pick, which runs through startActivityForResult and comes back in
 * onActivityResult. Outside the main stack, navigation falls back to this fragment's own
 * FragmentManager.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.lang.ref.WeakReference

import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerEventData
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.data.repository.formmaker.FormMakerRepository
import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.base.BaseViewModelFactory
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.FormElement
import org.welvoria.school.mvvm.ui.fragment.formmaker.elements.FormMakerAdapter
import org.welvoria.school.mvvm.util.Resource
import org.welvoria.school.mvvm.util.fragmentManagerUtils.stackFragment.FragNavTransactionOptions

/**
 * A form the server defines (FormMakerEventData.formId): one element per field, each checked before
 * the values are sent. In registration (isRegister) the form comes with its data, has no send
 * button, and the register screen reads its values through mapValues.
 */
class FormMakerFragment : BaseFragment() {

    companion object {
        /**
         * A weak reference, so the static mapValues can reach the form on screen without keeping a
         * destroyed fragment alive. It is set in onViewCreated and cleared in onDestroyView.
         */
        private var current: WeakReference<FormMakerFragment>? = null

        /** The values of the form on screen when every field is valid, else an empty map. */
        val mapValues: MutableMap<String, String>
            get() = current?.get()?.checkedValues() ?: HashMap()

        fun newInstance(
            formMakerEventData: FormMakerEventData,
            bgCoverUrl: String? = null,
            formMakerData: FormMakerData? = null,
            isRegister: Boolean = false
        ) = FormMakerFragment().apply {
            // formMakerData travels as JSON text and is parsed back with Gson in onViewCreated;
            // eventData goes in as a Parcelable.
            arguments = bundleOf(
                "eventData" to formMakerEventData,
                "bgCoverUrl" to bgCoverUrl,
                "formMakerData" to formMakerData?.let { Gson().toJson(it) },
                "isRegister" to isRegister
            )
        }
    }

    private lateinit var viewModel: FormMakerViewModel
    private lateinit var eventData: FormMakerEventData
    private lateinit var formAdapter: FormMakerAdapter
    /**
     * Filled by the adapter as rows bind, keyed by fieldName, so it holds only rows bound so far;
     * a rebound row replaces its entry.
     */
    private val elements = HashMap<String, FormElement>()
    /**
     * The list last given to the adapter; checkedValues reads values from these field objects.
     */
    private var fields: List<FormMakerFieldData> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Height 0 with weight 1 lets the list take all the space the send button leaves.
        root.addView(
            RecyclerView(requireContext()).apply { id = R.id.rcFormMaker; layoutManager = LinearLayoutManager(context) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )
        root.addView(Button(requireContext()).apply { id = R.id.btnFormMakerSend })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything else, so mapValues sees this form as soon as its view exists.
        current = WeakReference(this)
        val args = requireArguments()
        // Throws if the fragment was built without newInstance.
        eventData = args.getParcelable<FormMakerEventData>("eventData")!!
        // The factory is called directly, so each onViewCreated gets a fresh view model; loaded
        // form and send state do not survive a rebuilt view.
        viewModel = BaseViewModelFactory(
            MApp.applicationContext(),
            FormMakerRepository(MApp.database!!)
        ).create(FormMakerViewModel::class.java)

        // The adapter gets the view model so file fields can request a pick, and this screen's
        // navigation so rows can open other screens.
        formAdapter = FormMakerAdapter(
            eventData.formId, viewModel, viewLifecycleOwner, childFragmentManager, navigation(),
            returnElement = { elements[it.fieldName] = it }
        )
        view.findViewById<RecyclerView>(R.id.rcFormMaker)!!.adapter = formAdapter

        val btnSend = view.findViewById<Button>(R.id.btnFormMakerSend)!!
        // An empty sendBtnText falls back to the default label.
        btnSend.text = eventData.sendBtnText.ifEmpty { getString(R.string.form_send) }
        btnSend.visibility = if (args.getBoolean("isRegister")) View.GONE else View.VISIBLE
        btnSend.setOnClickListener {
            // null means at least one element failed; each has already shown its own error.
            val values = checkedValues()
            if (values == null) {
                Toast.makeText(requireContext(), R.string.form_invalid_field, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.sendForm(eventData.formId, values)
            }
        }

        // Loading is ignored; any error, whatever its type, shows the network toast.
        viewModel.form.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> showForm(it.data!!)
                is Resource.Error -> Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
        viewModel.sendResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // An empty msg from eventData falls back to the default sent text.
                    Toast.makeText(requireContext(), eventData.msg.ifEmpty { getString(R.string.form_sent) }, Toast.LENGTH_SHORT).show()
                    // Leaves the form after a successful send only when eventData asks for it.
                    if (eventData.removeCurrentFrg) navigation().popFragment(null)
                }
                is Resource.Error -> Toast.makeText(
                    requireContext(), it.message.takeUnless { m -> m.isNullOrEmpty() } ?: getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
                else -> {}
            }
        }
        viewModel.filePickRequest.observe(viewLifecycleOwner) {
            // Request code 1 is matched in onActivityResult; the null that filePicked posts
            // afterwards is ignored here, so the picker opens only once per request.
            if (it != null) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1)
        }

        val formMakerData = args.getString("formMakerData")
        // Registration passes the form ready-made, so no request is made; otherwise the form is
        // loaded by formId.
        if (formMakerData != null) showForm(Gson().fromJson(formMakerData, FormMakerData::class.java))
        else viewModel.getForm(eventData.formId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or empty result changes nothing, and the pending request stays in the
        // view model until the next pickFile.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data?.data != null) {
            viewModel.filePicked(data.data.toString())
        }
    }

    /** The main screen's navigation; on the register screen, which has none, the form's own stack. */
    private fun navigation(): FragmentNavigation = activity as? FragmentNavigation ?: object : FragmentNavigation {
        // Without a main stack, saving the current screen is the same as a plain push.
        override fun pushFragmentSaveCurrent(fragment: Fragment, transactionOptions: FragNavTransactionOptions?, customTag: String?) =
            pushFragment(fragment)

        override fun pushFragment(fragment: Fragment) {
            // id is the container this form was added to, so the new screen replaces the form
            // there, and the back stack lets popFragment return to it.
            parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
        }

        override fun popFragment(transactionOptions: FragNavTransactionOptions?) {
            // Pops whatever was last pushed through pushFragment on the same manager.
            parentFragmentManager.popBackStack()
        }

        // Nothing to record without the main stack.
        override fun setActiveFragmentName() {}

        // Always reports this form's class name.
        override fun getCurrentFragmentName(): String = this@FormMakerFragment.javaClass.name
    }

    /** Drops the ignored fields, fills the given values and shows one element per field. */
    private fun showForm(formMakerData: FormMakerData) {
        // A field is dropped when its name read as a number is in IgnoreEls: with IgnoreEls [3],
        // field "3" is hidden and field "email" is kept, because toIntOrNull gives null for it.
        val shown = formMakerData.data.filter { it.fieldName.toIntOrNull() !in eventData.IgnoreEls }.toMutableList()
        // Preset values overwrite the value of a field with the same name; keys with no matching
        // field are still sent by checkedValues.
        eventData.valueEls.forEach { kv -> shown.find { it.fieldName == kv.key }?.value = kv.value }
        if (eventData.canAttachExFile) {
            // The extra attach slot always goes last, under the name "attach".
            shown.add(FormMakerFieldData(inputtype = FormInputTypes.ATTACH_FILE.value, fieldName = "attach"))
        }
        fields = shown
        // The adapter diffs the new list and builds or rebinds rows, and each bound row reports
        // its element back through returnElement.
        formAdapter.getDiffer().submitList(shown)
    }

    /** Checks every element (each shows its own error); null when one is invalid. */
    fun checkedValues(): MutableMap<String, String>? {
        // map runs every validate before all checks the results, so every invalid field shows its
        // error, not just the first one.
        if (!elements.values.map { it.validate() }.all { it }) return null
        val values = HashMap<String, String>()
        // Presets go in first, so a shown field with the same name overrides them with its current
        // value.
        eventData.valueEls.forEach { values[it.key] = it.value }
        fields.forEach { field ->
            val element = elements[field.fieldName]
            // A field whose row was never bound is still sent with its stored value; an element
            // whose value() is null, such as a spacer, is left out.
            if (element == null || element.value() != null) values[field.fieldName] = field.value
        }
        return values
    }

    override fun onDestroyView() {
        // Cleared only if it still points here, because a newer form may already have replaced it.
        if (current?.get() == this) current = null
        super.onDestroyView()
    }
}
