/*
 * Gives Hilt the database that MApp holds, plus its product store.
 */
package org.welvoria.school.mvvm.data.db

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.welvoria.school.controller.MApp
import org.welvoria.school.mvvm.data.models.db.shop.dao.ProductDao

/** Hands MApp's database and its stores to Hilt. */
@Module
@InstallIn(SingletonComponent::class)
object DbModule {
    /**
     * MApp must have built the database before the first injection, or the !! throws.
     */
    @Provides
    fun provideDatabase(): AppDatabase = MApp.database!!

    @Provides
    fun provideProductDao(db: AppDatabase): ProductDao = db.productDao
}
