/*
 * Plain holders for shop data; ProductType has the single value TILE, equal to 1.
 */
package org.welvoria.school.mvvm.data.models.local.shop

/** A product offered by an "AddToShopping" tile. */
class Product(var id: Int = 0, var title: String? = null, var price: Long = 0)

/** Event data of a "Shop" tile. */
class ShopEventData(var categoryId: Int = 0, var showSubCtg: Boolean = false)

enum class ProductType(val value: Int) { TILE(1) }
