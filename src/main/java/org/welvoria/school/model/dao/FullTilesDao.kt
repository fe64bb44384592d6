/*
 * Room access to the tile catalogue and its bookmark and favourite tables. Tiles are found by
 * serverId, event, parent or a text pattern. The serverId lookups take the lowest id when several
 * rows share a serverId. Two members block and are meant for worker threads; the rest suspend.
 */
package org.welvoria.school.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.BookmarkTiles
import org.welvoria.school.model.FavTiles
import org.welvoria.school.model.FullTiles

@Dao
interface FullTilesDao {
    /** Blocking: for callers already off the main thread. */
    @Query("SELECT * FROM full_tiles WHERE serverId = :serverId ORDER BY id LIMIT 1")
    fun get(serverId: Int): FullTiles?

    @Query("SELECT * FROM full_tiles WHERE serverId = :serverId ORDER BY id LIMIT 1")
    suspend fun getTileByServerId(serverId: Int): FullTiles?

    /** The same query under the name the home templates call it by (mainViewModel.baseRepo). */
    @Query("SELECT * FROM full_tiles WHERE serverId = :serverId ORDER BY id LIMIT 1")
    suspend fun getTileById(serverId: Int): FullTiles?

    @Query("SELECT * FROM full_tiles WHERE event = :event")
    suspend fun getTilesByEvent(event: String): List<FullTiles>

    /**
     * Returns the direct children of one parent tile; findByParentId below runs the same query.
     */
    @Query("SELECT * FROM full_tiles WHERE parentId = :parentId")
    suspend fun getTilesByParentId(parentId: Int): List<FullTiles>

    @Query("SELECT * FROM full_tiles WHERE parentId = :parentId")
    suspend fun findByParentId(parentId: Int): List<FullTiles>

    /** Tiles whose title, description or tags match the LIKE pattern. */
    @Query("SELECT * FROM full_tiles WHERE title LIKE :pattern OR description LIKE :pattern OR tags LIKE :pattern")
    suspend fun filter(pattern: String): List<FullTiles>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTile(tile: FullTiles)

    /** Blocking: for callers already off the main thread. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTiles(tiles: List<FullTiles>)

    /**
     * Clears only full_tiles; bookmark and favourite rows are removed by their own delete methods.
     */
    @Query("DELETE FROM full_tiles")
    suspend fun deleteAll()

    /**
     * Every tile whose serverId is in the list gets price 0; for example, ids [3, 7] zero both
     * tiles. An empty list changes no row.
     */
    @Query("UPDATE full_tiles SET price = 0 WHERE serverId IN (:ids)")
    suspend fun updatePriceToZero(ids: List<Int>)

    /**
     * Works like the price update, for preReqId.
     */
    @Query("UPDATE full_tiles SET preReqId = 0 WHERE serverId IN (:ids)")
    suspend fun updatePreRequestIdToZero(ids: List<Int>)

    @Query("DELETE FROM bookmark_tiles")
    suspend fun deleteAllBookmarks()

    /**
     * REPLACE lets a list holding a key already stored overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllBookmarks(tiles: List<BookmarkTiles>)

    @Query("DELETE FROM fav_tiles")
    suspend fun deleteAllFavoriteTiles()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFavorites(tiles: List<FavTiles>)
}
