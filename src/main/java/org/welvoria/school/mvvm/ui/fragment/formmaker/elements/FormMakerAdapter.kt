/*
 * Shows the fields of one form in a RecyclerView, each row built as an input element by
 * FormElementFactory. Callers put rows in by passing a list of FormMakerFieldData to
 * getDiffer().submitList. The diff runs off the main thread, and the new list becomes current once
 * it is done. On each bind, the adapter wraps that row's data together with the shared view model,
 * lifecycle owner, fragment manager and flags in a FormElementImp. It then lets the factory pick
 * the element from the row's inputtype.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.welvoria.school.databinding.RowFormElementListBinding
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.other.enums.FormInputTypes
import org.welvoria.school.mvvm.ui.base.BaseFragment
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementFactory
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementImp
import org.welvoria.school.mvvm.ui.fragment.formmaker.FormMakerViewModel

/**
 * The var properties are read only inside onBindViewHolder, so the setters below change what the
 * next bind receives. formId is fixed for the adapter's whole life.
 */
class FormMakerAdapter(
    private val formId: Int,
    private var formMakerViewModel: FormMakerViewModel,
    private var parentLifecycleOwner: LifecycleOwner,
    private var fragmentManager: FragmentManager,
    private var fragmentNavigation: BaseFragment.FragmentNavigation,
    private var moduleMode: Boolean = false,
    private var withoutTitle: Boolean = true,
    private var returnElement: ((formElement: FormElement) -> Unit)? = null,
    ) : RecyclerView.Adapter<FormMakerAdapter.FormMakerViewHolder>() {

    inner class FormMakerViewHolder(val binding: RowFormElementListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks compare whole objects with equals. A field whose data changes in any way is
     * therefore seen as one item removed and another inserted, not an in-place update, and its row
     * is built again from scratch.
     */
    private val differCallBack = object : DiffUtil.ItemCallback<FormMakerFieldData>() {
        override fun areItemsTheSame(oldItem: FormMakerFieldData, newItem: FormMakerFieldData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FormMakerFieldData, newItem: FormMakerFieldData): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * The differ sends its updates to this adapter. Its currentList is where getItemCount and
     * onBindViewHolder read rows from.
     */
    private val differ = AsyncListDiffer(this, differCallBack)



    /**
     * This counts the list the differ last finished with. Right after submitList it may still give
     * the old size until the background diff is done.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormMakerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FormMakerViewHolder(RowFormElementListBinding.inflate(inflater, parent, false))
    }

    /**
     * A new FormElementImp and factory are made on every bind from the current property values.
     * The element is drawn into the row's flFormElement container, so one row holds one field's
     * view.
     */
    override fun onBindViewHolder(holder: FormMakerViewHolder, position: Int) {
        val formMakerFieldData = differ.currentList[position]
        val elementFactory = FormElementFactory(
            FormElementImp(
                context = holder.itemView.context,
                parentView = holder.binding.flFormElement,
                formMakerFieldData = formMakerFieldData,
                formId = formId,
                formMakerViewModel = formMakerViewModel,
                lifecycleOwner = parentLifecycleOwner,
                childFragmentManager = fragmentManager,
                fragmentNavigation = fragmentNavigation,
                moduleMode = moduleMode,
                withoutTitle = withoutTitle
            )
        )
        // Spaces are removed from inputtype before the lookup, so a type written with spaces
        // matches the same value. The element built goes to returnElement.
        elementFactory.createElement(FormInputTypes.findByValue(formMakerFieldData.inputtype.replace(" ", "")), returnElement)
    }



    // Every position gets its own view type, so holders are never shared between fields
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getFormId(): Int {
        return formId
    }

    fun getFormMakerViewModel(): FormMakerViewModel {
        return formMakerViewModel
    }

    /**
     * A new value here reaches only rows bound after this call. Rows already on screen keep the
     * elements built with the old value until they are bound again.
     */
    fun setFormMakerViewModel(formMakerViewModel: FormMakerViewModel) {
        this.formMakerViewModel = formMakerViewModel
    }

    fun getParentLifecycleOwner(): LifecycleOwner {
        return parentLifecycleOwner
    }

    fun setParentLifecycleOwner(parentLifecycleOwner: LifecycleOwner) {
        this.parentLifecycleOwner = parentLifecycleOwner
    }

    fun getFragmentManager(): FragmentManager {
        return fragmentManager
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun getFragmentNavigation(): BaseFragment.FragmentNavigation {
        return fragmentNavigation
    }

    fun setFragmentNavigation(fragmentNavigation: BaseFragment.FragmentNavigation) {
        this.fragmentNavigation = fragmentNavigation
    }

    fun getModuleMode(): Boolean {
        return moduleMode
    }

    fun setModuleMode(moduleMode: Boolean) {
        this.moduleMode = moduleMode
    }

    fun getWithoutTitle(): Boolean {
        return withoutTitle
    }

    fun setWithoutTitle(withoutTitle: Boolean) {
        this.withoutTitle = withoutTitle
    }

    fun getReturnElement(): ((formElement: FormElement) -> Unit)? {
        return returnElement
    }

    fun setReturnElement(returnElement: ((formElement: FormElement) -> Unit)?) {
        this.returnElement = returnElement
    }

    /**
     * Outside code fills and replaces the rows through this differ, using submitList, because the
     * adapter has no method of its own to set the list.
     */
    fun getDiffer(): AsyncListDiffer<FormMakerFieldData> {
        return differ
    }


}
