package org.welvoria.school.mvvm.data.models.db.shop

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A shop product (table joined by the cart queries). */
@Entity(tableName = "shop_product")
class ShopProduct(
    @PrimaryKey var id: Int = 0,
    @ColumnInfo(name = "product_title") var productTitle: String? = null,
    @ColumnInfo(name = "cover_id") var coverId: Int? = null,
    var type: Int = 0
)

/** A file of the shop (product covers). */
@Entity(tableName = "shop_file")
class ShopFile(@PrimaryKey var id: Int = 0, @ColumnInfo(name = "ref_name") var refName: String? = null)

/** The price of a product. */
@Entity(tableName = "shop_price")
class ShopPrice(@PrimaryKey var id: Int = 0, @ColumnInfo(name = "p_id") var pId: Int = 0, var price: Double = 0.0)
