package org.welvoria.school.mvvm.ui.fragment.survey

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A survey sheet (argument itemEvent: the tile). */
class SurveyFragment : BottomSheetDialogFragment()
