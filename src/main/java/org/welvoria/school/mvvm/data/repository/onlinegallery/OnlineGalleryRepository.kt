package org.welvoria.school.mvvm.data.repository.onlinegallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.controller.api.RetrofitInstance
import org.welvoria.school.model.TileDetails
import org.welvoria.school.mvvm.data.models.db.AppDatabase

/** A gallery tile's likes and comment count: kept in the database, the like sent to the server. */
class OnlineGalleryRepository(private val database: AppDatabase) {

    fun getTileInfo(serverId: Int) = database.tileDetailsDao.getByServerId(serverId)

    /** Turns the like over on the server, then stores the server's count. */
    suspend fun setLike(serverId: Int) {
        val response = RetrofitInstance.apiInterface.setLike(serverId)
        val details = response.body() ?: return
        withContext(Dispatchers.IO) { database.tileDetailsDao.insert(details) }
    }
}
