/*
 * Creates the products screen for a category, passing its id, nullable title and filter list as
 * arguments keyed categoryId, title and filters.
 */
package org.welvoria.school.mvvm.ui.fragment.shop.products

import androidx.core.os.bundleOf
import org.welvoria.school.mvvm.ui.base.BaseFragment

/** The products of a shop category. */
class ShopProductsFragment : BaseFragment() {
    companion object {
        fun newInstance(categoryId: Int, title: String?, filters: ArrayList<String>) = ShopProductsFragment().apply {
            arguments = bundleOf("categoryId" to categoryId, "title" to title, "filters" to filters)
        }
    }
}
