package org.welvoria.school.mvvm.ui.fragment.rate

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The rate sheet of a tile (arguments tileData, rateId). */
class RateBottomFragment : BottomSheetDialogFragment()
