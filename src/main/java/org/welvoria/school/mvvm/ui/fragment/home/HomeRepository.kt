package org.welvoria.school.mvvm.ui.fragment.home

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.welvoria.school.model.FullTiles
import org.welvoria.school.mvvm.data.models.db.template.TemplateProcessedData
import org.welvoria.school.mvvm.data.models.db.template.TemplateRawData

/** The home page's data in the database, as the view model and the template process read it. */
class HomeRepository(private val dao: HomeDao) {

    val profile = dao.profileLive()

    suspend fun getPageTiles(pageId: Int) = dao.tilesByParentId(pageId)

    suspend fun getChildTiles(serverId: Int) = dao.tilesByParentId(serverId)

    suspend fun getTemplateRawDataList(id: Int): List<TemplateRawData> = dao.rawDataList(id)

    suspend fun getTemplateById(id: Int) = dao.templateById(id)

    suspend fun getTemplateRows(templateId: Int) = dao.templateRows(templateId)

    suspend fun getRowChildesById(rowId: Int) = dao.rowChildes(rowId)

    /** The "PrevTemplate" id that the tile's eventData names, or 0. */
    suspend fun getPrevTemplateIdFromTile(serverId: Int): Int = try {
        Gson().fromJson(dao.tileById(serverId)?.eventData, JsonObject::class.java)
            ?.get("PrevTemplate")?.asInt ?: 0
    } catch (e: Exception) {
        0
    }

    suspend fun getFullTiles(serverId: Int): FullTiles? = dao.tileById(serverId)

    suspend fun getTemplateProcessedDataById(id: Int) = dao.processedById(id)

    suspend fun upsertTemplateProcessedData(data: TemplateProcessedData) = dao.upsertProcessed(data)

    /** The stored record of a template group, created with a new id on first use. */
    suspend fun getOrCreateProcessedData(identity: String): TemplateProcessedData =
        dao.processedByIdentity(identity) ?: TemplateProcessedData().apply {
            groupTemplateIdentity = identity
            id = dao.maxProcessedId() + 1
            processedData = ""
            dao.upsertProcessed(this)
        }

    fun processedLive(identity: String) = dao.processedLive(identity)

    suspend fun clearProcessedData(id: Int) = dao.clearProcessed(id)

    fun rawDataLive(id: Int) = dao.rawDataLive(id)

    suspend fun getRawPage(id: Int, api: String, page: Int) = dao.rawPage(id, api, page)

    suspend fun lastPage(id: Int, api: String) = dao.lastPage(id, api)

    suspend fun upsertRawData(data: TemplateRawData) = dao.upsertRawData(data)

    suspend fun deleteRawDataAfter(id: Int, api: String, page: Int) = dao.deleteRawAfter(id, api, page)

    suspend fun upsertResult(name: String, result: String) =
        dao.upsertResult(org.welvoria.school.mvvm.data.models.db.template.DynamicApiResult(name, result))

    fun resultLive(name: String) = dao.resultLive(name)

    suspend fun getRouletteItems(parentId: Int) = dao.rouletteItems(parentId)
}
