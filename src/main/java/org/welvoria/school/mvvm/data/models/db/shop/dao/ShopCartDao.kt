/*
 * Room DAO for the local shopping cart table. It joins cart rows with products, cover files and
 * prices for the cart screen and the receipt, exposes the item count and total price as Flows, and
 * covers inserts and deletes. updateNumberProductsCart builds on getProductCartById, insertCart
 * and deleteProductsOfCart inside one transaction to raise, lower or create a product's row.
 */
package org.welvoria.school.mvvm.data.models.db.shop.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.welvoria.school.mvvm.data.models.remote.response.shop.cart.ShopCart
import org.welvoria.school.mvvm.data.models.remote.response.shop.cart.ShopProductsJoinCart

@Dao
interface ShopCartDao {

    /**
     * The inner join drops cart rows whose product is absent from shop_product. The left join on
     * shop_price gives one row per matching price, and COALESCE turns a missing price id and price
     * into 0. Rows come newest first by time.
     */
    @Query("select `cph`.`product_id` AS `product_id`, `cph`.`product_type` AS `product_type`, `shop_product`.`id` AS `shop_product_id`, `shop_product`.`product_title` AS `shop_product_product_title`, `shop_product`.`cover_id` AS `shop_product_cover_id`, `cph`.`id` AS `id`, `cph`.`product_id` AS `shop_cart_product_id`, `cph`.`product_type` AS `shop_cart_product_type`, `cph`.`number` AS `shop_cart_number`, `cph`.`time` AS `shop_cart_time`, COALESCE(`shop_price`.`id`, 0) AS `shop_price_id`, COALESCE(`shop_price`.`price`, 0) AS `shop_price_price` from (((`shop_cart` AS `cph` join `shop_product` on((`cph`.`product_id` = `shop_product`.`id`))) left join `shop_file` on((`shop_product`.`cover_id` = `shop_file`.`id`))) left join `shop_price` on((`shop_product`.`id` = `shop_price`.`p_id`))) ORDER BY cph.`time` DESC")
    fun getProductsCart(): Flow<List<ShopProductsJoinCart>>

    @Transaction
    @Query("SELECT * FROM shop_cart")
    suspend fun getCart(): List<ShopCart>

    /**
     * Same join as getProductsCart, but without COALESCE, so price id and price are null for a
     * product that has no shop_price row.
     */
    @Query("select `cph`.`product_id` AS `product_id`, `cph`.`product_type` AS `product_type`, `shop_product`.`id` AS `shop_product_id`, `shop_product`.`product_title` AS `shop_product_product_title`, `shop_product`.`cover_id` AS `shop_product_cover_id`, `cph`.`id` AS `id`, `cph`.`product_id` AS `shop_cart_product_id`, `cph`.`product_type` AS `shop_cart_product_type`, `cph`.`number` AS `shop_cart_number`, `cph`.`time` AS `shop_cart_time`, `shop_price`.`id` AS `shop_price_id`, `shop_price`.`price` AS `shop_price_price` from (((`shop_cart` AS `cph` join `shop_product` on((`cph`.`product_id` = `shop_product`.`id`))) left join `shop_file` on((`shop_product`.`cover_id` = `shop_file`.`id`))) left join `shop_price` on((`shop_product`.`id` = `shop_price`.`p_id`))) ORDER BY cph.`time` DESC ")
    suspend fun getProductsCartForReceipt(): List<ShopProductsJoinCart>

    /**
     * Finds the product by id and type, takes its cover_id, then returns that shop_file row's
     * ref_name.
     */
    @Query("SELECT `ref_name` FROM shop_file WHERE `id`=(SELECT `cover_id` FROM shop_product WHERE `id`=:productId AND `type`=:productType)")
    suspend fun getCoverNameForReceipt(productId: String, productType: Int): String

    @Query("SELECT COUNT(*) FROM shop_cart")
    fun getProductsCount(): Flow<Int>

    /**
     * A correlated subquery fetches each cart row's price and multiplies it by number, and SUM
     * adds the products. For example, 2 × 10.0 plus 1 × 5.0 gives 25.0, and rows with no price
     * yield null, which SUM skips.
     */
    @Query("SELECT SUM(((SELECT `price` FROM `shop_price` WHERE `shop_price`.`p_id`=`shop_cart`.`product_id`)*(number))) FROM shop_cart")
    fun getFinalCartPrice(): Flow<Double>

    @Query("SELECT * FROM shop_cart WHERE product_id=:id")
    suspend fun getProductCartById(id: Int): ShopCart?

    @Query("Select Exists (SELECT * FROM shop_cart WHERE product_id=:productId)")
    suspend fun isExistProductInCart(productId: Int): Boolean

    /**
     * Emits the number column of the cart row for this product and re-emits whenever the table
     * changes.
     */
    @Query("SELECT number FROM shop_cart WHERE  product_id=:productId")
    fun getProductCount(productId: Int): Flow<Int>

    @Query("DELETE FROM shop_cart")
    suspend fun deleteCart()

    @Query("DELETE FROM shop_cart WHERE product_id=:id")
    suspend fun deleteProductsOfCart(id: Int)

    /**
     * REPLACE overwrites a row with the same primary key, which is how updateNumberProductsCart
     * saves a changed count.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCart(shopCart: ShopCart)

    /**
     * The read, change and write below run as one transaction, so concurrent calls cannot
     * interleave between reading and saving the count.
     */
    @Transaction
    suspend fun updateNumberProductsCart(id: Int, mode: String = "add") {
        getProductCartById(id)?.let {
            // Any mode other than "add" decrements.
            it.number = if (mode == "add") it.number + 1 else it.number - 1
            // For example, a count of 1 with mode "remove" becomes 0, so the row is deleted
            // instead of saved.
            if (it.number > 0) {
                insertCart(it)
            } else {
                deleteProductsOfCart(id)
            }
            return@updateNumberProductsCart
        } ?: run {
            // A product not yet in the cart gets a new row with number 1, whatever the mode.
            val newCart = ShopCart(productId = id, number = 1)
            insertCart(newCart)
            return
        }
    }
}
