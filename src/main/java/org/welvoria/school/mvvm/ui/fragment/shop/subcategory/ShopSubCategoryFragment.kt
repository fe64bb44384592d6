/*
 * Creates the sub-category screen for a category, passing its id and nullable title as arguments
 * keyed categoryId and title.
 */
package org.welvoria.school.mvvm.ui.fragment.shop.subcategory

import androidx.core.os.bundleOf
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The sub-categories of a shop category. */
class ShopSubCategoryFragment : BaseFragment() {
    companion object {
        fun newInstance(categoryId: Int, title: String?) = ShopSubCategoryFragment().apply {
            arguments = bundleOf("categoryId" to categoryId, "title" to title)
        }
    }
}
