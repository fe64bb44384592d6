package org.welvoria.school.mvvm.ui.fragment.home

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.roll.RouletteItem
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult
import org.welvoria.school.mvvm.data.models.db.template.Template
import org.welvoria.school.mvvm.data.models.db.template.TemplateChildes
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRows
import org.welvoria.school.mvvm.data.models.local.profile.Profile

/** The home page's queries: page tiles, templates and their data, api results and roulettes. */
@Dao
interface HomeDao {
    @Query("SELECT * FROM profile LIMIT 1")
    fun profileLive(): LiveData<Profile?>

    @Query("SELECT * FROM full_tiles WHERE parentId = :parentId ORDER BY serverId")
    suspend fun tilesByParentId(parentId: Int): List<FullTiles>

    @Query("SELECT * FROM full_tiles WHERE serverId = :serverId")
    suspend fun tileById(serverId: Int): FullTiles?

    @Query("SELECT * FROM template WHERE id = :id")
    suspend fun templateById(id: Int): Template?

    @Query("SELECT * FROM template_rows WHERE templateId = :templateId ORDER BY rowId")
    suspend fun templateRows(templateId: Int): List<TemplateRows>

    @Query("SELECT * FROM template_childes WHERE rowId = :rowId ORDER BY id")
    suspend fun rowChildes(rowId: Int): List<TemplateChildes>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertResult(result: DynamicApiResult)

    @Query("SELECT * FROM template_result WHERE name = :name")
    fun resultLive(name: String): LiveData<DynamicApiResult?>

    @Query("SELECT * FROM template_processed_data WHERE groupTemplateIdentity = :identity")
    suspend fun processedByIdentity(identity: String): TemplateProcessedData?

    @Query("SELECT * FROM template_processed_data WHERE id = :id")
    suspend fun processedById(id: Int): TemplateProcessedData?

    @Query("SELECT * FROM template_processed_data WHERE groupTemplateIdentity = :identity")
    fun processedLive(identity: String): LiveData<TemplateProcessedData?>

    @Query("SELECT COALESCE(MAX(id), 0) FROM template_processed_data")
    suspend fun maxProcessedId(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertProcessed(data: TemplateProcessedData)

    @Query("UPDATE template_processed_data SET processedData = '' WHERE id = :id")
    suspend fun clearProcessed(id: Int)

    @Query("SELECT * FROM template_raw_data WHERE templateId = :id ORDER BY api, page")
    suspend fun rawDataList(id: Int): List<TemplateRawData>

    @Query("SELECT * FROM template_raw_data WHERE templateId = :id ORDER BY api, page")
    fun rawDataLive(id: Int): LiveData<List<TemplateRawData>>

    @Query("SELECT * FROM template_raw_data WHERE templateId = :id AND api = :api AND page = :page")
    suspend fun rawPage(id: Int, api: String, page: Int): TemplateRawData?

    @Query("SELECT COALESCE(MAX(page), 0) FROM template_raw_data WHERE templateId = :id AND api = :api")
    suspend fun lastPage(id: Int, api: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRawData(data: TemplateRawData)

    @Query("DELETE FROM template_raw_data WHERE templateId = :id AND api = :api AND page > :page")
    suspend fun deleteRawAfter(id: Int, api: String, page: Int)

    @Query("SELECT * FROM roulette_item WHERE parentId = :parentId ORDER BY id")
    suspend fun rouletteItems(parentId: Int): List<RouletteItem>
}
