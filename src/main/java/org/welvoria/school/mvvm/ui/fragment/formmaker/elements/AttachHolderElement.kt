package org.welvoria.school.mvvm.ui.fragment.formmaker.elements

import org.welvoria.school.mvvm.ui.fragment.formmaker.FormElementInterface

/** The attachment slot of a form that may carry a file (FormMakerEventData.canAttachExFile). */
class AttachHolderElement(formElementInterface: FormElementInterface) :
    FileInputElement(formElementInterface)
