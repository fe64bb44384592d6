/*
 * Saves shop products and their prices, each insert replacing any row that has the same id.
 */
package org.welvoria.school.mvvm.data.models.db.shop.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import org.welvoria.school.mvvm.data.models.db.shop.ShopPrice
import org.welvoria.school.mvvm.data.models.db.shop.ShopProduct

/** Shop products (injected into the main screen). */
@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProduct(product: ShopProduct)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrice(price: ShopPrice)
}
