/*
 * Stores string pairs where one key may own many rows. getKeyValueData checks whether an exact
 * pair is present. getKeyValue and getLiveKeyValue read a key's newest row by highest id, and the
 * LiveData emits again when the table changes. The two @Transaction methods clear a key before
 * inserting, so readers never see a half-done swap.
 */
package org.welvoria.school.mvvm.data.models.db.keyvaluedata

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface KeyValueDataDao {
    /** The row with this key and value, null when there is none (for "buyTile": the tile is not bought). */
    @Query("SELECT * FROM key_value_data WHERE keyData = :key AND valueData = :value LIMIT 1")
    suspend fun getKeyValueData(key: String, value: String): KeyValueData?

    /** The newest row of a key. */
    @Query("SELECT * FROM key_value_data WHERE keyData = :key ORDER BY id DESC LIMIT 1")
    suspend fun getKeyValue(key: String): KeyValueData?

    @Query("SELECT * FROM key_value_data WHERE keyData = :key ORDER BY id DESC LIMIT 1")
    fun getLiveKeyValue(key: String): LiveData<KeyValueData?>

    /**
     * REPLACE only matters when id is set. With id 0, Room generates a new id, so inserting the
     * same key again adds a row instead of overwriting one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeyValueData(keyValueData: KeyValueData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeyValueList(list: List<KeyValueData>)

    @Query("DELETE FROM key_value_data WHERE keyData = :key")
    suspend fun deleteByKey(key: String)

    /** Replaces every row of the key with the given rows. */
    @Transaction
    suspend fun deleteAndInsertKeyValueList(key: String, list: List<KeyValueData>) {
        // The key argument decides what gets deleted, not the keyData of the new rows, so rows
        // carrying another key are simply added alongside.
        deleteByKey(key)
        insertKeyValueList(list)
    }

    /** Makes this row the only value of its key. */
    @Transaction
    suspend fun upsertKeyValueData(keyValueData: KeyValueData) {
        deleteByKey(keyValueData.keyData)
        insertKeyValueData(keyValueData)
    }
}
