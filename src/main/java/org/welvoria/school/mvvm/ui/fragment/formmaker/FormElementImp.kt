/*
 * Data class that stores the ten values a form element reads, filling FormElementInterface with
 * constructor properties. As a data class, it also gets equality, hashing and copy() over all ten.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.ui.base.BaseFragment

data class FormElementImp(
    override var context: Context,
    override var parentView: FrameLayout,
    override var formMakerFieldData: FormMakerFieldData,
    override var formId: Int,
    override var formMakerViewModel: FormMakerViewModel,
    override var lifecycleOwner: LifecycleOwner,
    override var childFragmentManager: FragmentManager,
    override var fragmentNavigation: BaseFragment.FragmentNavigation,
    override var moduleMode: Boolean,
    override var withoutTitle: Boolean
) : FormElementInterface
