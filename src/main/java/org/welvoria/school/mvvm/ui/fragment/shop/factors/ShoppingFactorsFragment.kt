package org.welvoria.school.mvvm.ui.fragment.shop.factors

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Shop screen opened from a shop tile. */
class ShoppingFactorsFragment : BaseFragment()
