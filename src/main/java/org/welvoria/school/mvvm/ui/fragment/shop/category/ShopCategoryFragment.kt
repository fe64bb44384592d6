package org.welvoria.school.mvvm.ui.fragment.shop.category

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** Shop screen opened from a shop tile. */
class ShopCategoryFragment : BaseFragment()
