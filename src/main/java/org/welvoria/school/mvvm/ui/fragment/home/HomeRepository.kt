/*
 * Wraps three DAOs (the home queries, the template builder store and the full-tile store) behind
 * suspend calls and LiveData for HomeViewModel. Most calls pass straight through. It adds two
 * things: creating template group records with the next free id, and a guarded read of a tile's
 * previous template id.
 */
package org.welvoria.school.mvvm.ui.fragment.home

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.extention.readPrevTemplateId
import org.welvoria.school.model.FullTiles
import org.welvoria.school.mvvm.data.db.AppDatabase
import org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData

/** The home page's data in the database, as the view model and the template process read it. */
class HomeRepository(database: AppDatabase) {
    /**
     * Each store is fetched once at construction and reused.
     */
    private val dao = database.homeDao()
    private val templateDao = database.templateBuilderDao
    private val tilesDao = database.fullTilesDao

    /**
     * Room LiveData of the first profile row, shared by every observer of this repository.
     */
    val profile = dao.profileLive()

    /** The tiles under a page (or a tile), in stored order. */
    suspend fun getChildTiles(parentId: Int) = dao.tilesByParentId(parentId)

    suspend fun getTemplateRawDataList(id: Int): List<TemplateRawData> = templateDao.getTemplateRawDataList(id)

    suspend fun getTemplateById(id: Int) = templateDao.getTemplateById(id)

    suspend fun getTemplateRows(templateId: Int) = templateDao.getTemplateRows(templateId)

    suspend fun getRowChildesById(rowId: Int) = templateDao.getRowChildesById(rowId)

    /** The "PrevTemplate" id that the tile's eventData names, or 0. */
    suspend fun getPrevTemplateIdFromTile(serverId: Int): Int = withContext(Dispatchers.IO) {
        // Starts at 0 and is filled in place by readPrevTemplateId.
        val prevTemplateId = Ref.IntRef()
        try {
            // Any exception is swallowed, so the call answers 0 or whatever value was set before
            // the failure.
            MApp.appUtils().readPrevTemplateId(serverId, prevTemplateId)
        } catch (e: Exception) {
        }
        prevTemplateId.element
    }

    suspend fun getFullTiles(serverId: Int): FullTiles? = tilesDao.getTileByServerId(serverId)

    suspend fun getTemplateProcessedDataById(id: Int) = templateDao.getTemplateProcessedDataById(id)

    suspend fun upsertTemplateProcessedData(data: TemplateProcessedData) = templateDao.upsertTemplateProcessedData(data)

    /** The stored record of a template group, created with a new id on first use. */
    suspend fun getOrCreateProcessedData(identity: String): TemplateProcessedData =
        dao.processedByIdentity(identity) ?: TemplateProcessedData().apply {
            groupTemplateIdentity = identity
            // The next free id: with ids 1 to 4 stored it is 5, and on an empty table it is 1.
            id = dao.maxProcessedId() + 1
            processedData = ""
            // Stored at once, so the next call with the same identity finds it instead of creating
            // another.
            templateDao.upsertTemplateProcessedData(this)
        }

    fun processedLive(identity: String) = templateDao.getTemplateProcessedLiveData(identity)

    suspend fun clearProcessedData(id: Int) = dao.clearProcessed(id)

    fun rawDataLive(id: Int) = templateDao.getTemplateRawLiveData(id)

    suspend fun lastPage(id: Int, api: String) = dao.lastPage(id, api)

    suspend fun upsertRawData(data: TemplateRawData) = templateDao.insertTemplateRawData(data)

    suspend fun deleteRawDataAfter(id: Int, api: String, page: Int) = dao.deleteRawAfter(id, api, page)

    suspend fun upsertResult(name: String, result: String) = templateDao.insertTemplateResult(DynamicApiResult(name, result))

    /**
     * LiveData over the result stored under name, the same name that upsertResult writes.
     */
    fun resultLive(name: String) = templateDao.getLiveTemplateResultById(name)

    suspend fun getRouletteItems(parentId: Int) = dao.rouletteItems(parentId)
}
