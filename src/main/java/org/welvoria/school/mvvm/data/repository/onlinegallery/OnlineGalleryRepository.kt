/*
 * Keeps a gallery tile's like state and counts in the local tile details table. The screen
 * observes that row as LiveData. A like toggle goes to the server, and the server's answer is
 * written to the table, so the observer sees the new state without another call.
 */
package org.welvoria.school.mvvm.data.repository.onlinegallery

import androidx.lifecycle.LiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.model.TileDetails
import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.db.AppDatabase

/** A gallery tile's likes and comment count: kept in the database, the like sent to the server. */
class OnlineGalleryRepository(private val database: AppDatabase) {

    fun getTileInfo(serverId: Int): LiveData<TileDetails?> = database.tileDetailsDao.getTileDetails(serverId)

    /** Turns this device's like over on the server, then stores what the server counts. */
    suspend fun setLike(serverId: Int) = withContext(Dispatchers.IO) {
        // The device id comes from the stored profile; with no profile, "0" is sent.
        val deviceId = (database.profileDao.getProfile()?.serverDeviceId ?: 0).toString()
        // An empty body ends the call without touching the database, so the shown like state stays
        // as it was.
        val info = RetrofitInstance.apiInterface.setLike(serverId, deviceId).body() ?: return@withContext
        // A fresh row is built from the server's answer; only these four fields are filled, and
        // the rest keep TileDetails' defaults.
        val details = TileDetails()
        details.serverId = info.serverId
        details.liked = info.liked
        details.likeCount = info.likeCount
        details.cmCount = info.cmCount
        database.tileDetailsDao.inserDetails(details)
    }
}
