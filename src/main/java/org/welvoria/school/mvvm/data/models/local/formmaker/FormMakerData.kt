package org.welvoria.school.mvvm.data.models.local.formmaker

/** The fields of one form. */
class FormMakerData(var data: List<FormMakerFieldData> = ArrayList())
