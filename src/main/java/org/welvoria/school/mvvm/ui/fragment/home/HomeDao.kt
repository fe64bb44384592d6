/*
 * Room queries that HomeViewModel reaches through HomeRepository; the id and page lookups answer 0
 * rather than null on empty tables.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.roll.RouletteItem
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.local.profile.Profile

/** The home page's queries beyond the shared stores: page tiles, template paging and roulettes. */
@Dao
interface HomeDao {
    /**
     * Observed; LIMIT 1 without ORDER BY takes whichever profile row the database returns first.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    fun profileLive(): LiveData<Profile?>

    @Query("SELECT * FROM full_tiles WHERE parentId = :parentId ORDER BY id")
    suspend fun tilesByParentId(parentId: Int): List<FullTiles>

    @Query("SELECT * FROM template_processed_data WHERE groupTemplateIdentity = :identity")
    suspend fun processedByIdentity(identity: String): TemplateProcessedData?

    @Query("SELECT COALESCE(MAX(id), 0) FROM template_processed_data")
    suspend fun maxProcessedId(): Int

    /**
     * Empties the data but keeps the row, so its id and identity stay valid.
     */
    @Query("UPDATE template_processed_data SET processedData = '' WHERE id = :id")
    suspend fun clearProcessed(id: Int)

    /**
     * Answers 0 when no page is stored, so the next page asked for is 1.
     */
    @Query("SELECT COALESCE(MAX(page), 0) FROM template_raw_data WHERE templateId = :id AND api = :api")
    suspend fun lastPage(id: Int, api: String): Int

    /**
     * Only strictly later pages go; page itself is kept.
     */
    @Query("DELETE FROM template_raw_data WHERE templateId = :id AND api = :api AND page > :page")
    suspend fun deleteRawAfter(id: Int, api: String, page: Int)

    @Query("SELECT * FROM roulette_item WHERE parentId = :parentId ORDER BY id")
    suspend fun rouletteItems(parentId: Int): List<RouletteItem>
}
