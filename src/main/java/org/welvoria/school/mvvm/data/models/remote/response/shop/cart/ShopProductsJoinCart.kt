package org.welvoria.school.mvvm.data.models.remote.response.shop.cart

import androidx.room.ColumnInfo

/** A cart row joined with its product and price (the columns of ShopCartDao's cart queries). */
class ShopProductsJoinCart(
    @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "product_id") var productId: Int = 0,
    @ColumnInfo(name = "product_type") var productType: Int = 0,
    @ColumnInfo(name = "shop_product_id") var shopProductId: Int = 0,
    @ColumnInfo(name = "shop_product_product_title") var productTitle: String? = null,
    @ColumnInfo(name = "shop_product_cover_id") var coverId: Int? = null,
    @ColumnInfo(name = "shop_cart_product_id") var cartProductId: Int = 0,
    @ColumnInfo(name = "shop_cart_product_type") var cartProductType: Int = 0,
    @ColumnInfo(name = "shop_cart_number") var number: Int = 0,
    @ColumnInfo(name = "shop_cart_time") var time: Long = 0,
    @ColumnInfo(name = "shop_price_id") var priceId: Int? = null,
    @ColumnInfo(name = "shop_price_price") var price: Double? = null
)
