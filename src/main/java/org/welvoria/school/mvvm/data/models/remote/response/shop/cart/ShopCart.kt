package org.welvoria.school.mvvm.data.models.remote.response.shop.cart

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A product in the shopping cart and how many of it. */
@Entity(tableName = "shop_cart")
class ShopCart(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "product_id") var productId: Int = 0,
    @ColumnInfo(name = "product_type") var productType: Int = 0,
    var number: Int = 0,
    var time: Long = System.currentTimeMillis()
)
