/*
 * Defines the bundle of shared values each form element is constructed with. Every property is a
 * var, so an implementation must let each one be both read and reassigned.
 */
package org.welvoria.school.mvvm.ui.fragment.formmaker

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import org.welvoria.school.mvvm.data.models.local.formmaker.FormMakerFieldData
import org.welvoria.school.mvvm.ui.base.BaseFragment

interface FormElementInterface {
    var context:Context
    var parentView: FrameLayout
    var formMakerFieldData:FormMakerFieldData
    var formId:Int
    var formMakerViewModel:FormMakerViewModel
    var lifecycleOwner: LifecycleOwner
    var childFragmentManager: FragmentManager
    var fragmentNavigation:BaseFragment.FragmentNavigation
    var moduleMode:Boolean
    var withoutTitle:Boolean
}
