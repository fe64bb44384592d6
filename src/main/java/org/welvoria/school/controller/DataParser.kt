package org.welvoria.school.controller

import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.utils.setSelectedAccess
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.FullTiles
import org.welvoria.school.model.Intro

/** Session data: the pages the user went through, the intro pages and the app's key. */
class DataParser {
    var pageHistory: MutableList<FullTiles>? = ArrayList()
    var introList: List<Intro> = ArrayList()

    /** The key shared with the school's server (data zip password, discount code encryption). */
    @JvmField
    var appKey: String = APP_KEY

    fun getAppKey(): String = appKey

    /** Stores the access groups of the synced data and checks the user's one. */
    suspend fun setAccessData(data: JsonElement, accessId: Int, accessList: List<AccessGroups>) {
        withContext(Dispatchers.IO) {
            MApp.database!!.accessGroupsDao.deleteAndInsertAccess(accessList)
        }
        if (accessId != 0) setSelectedAccess(accessId)
    }

    companion object {
        const val APP_KEY = "welvoria-school"
    }
}
