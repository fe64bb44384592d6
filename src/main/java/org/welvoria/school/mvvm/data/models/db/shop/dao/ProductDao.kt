package org.welvoria.school.mvvm.data.models.db.shop.dao

import androidx.room.Dao

/** Shop products (injected into the main screen). */
@Dao
interface ProductDao
