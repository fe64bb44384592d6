/*
 * Saves the results of a sync into the local database through DAOs from MApp's database. Each list
 * is written only when it is non-empty. Each write runs on Dispatchers.IO inside withContext, so
 * the steps run one after another in the order shown while the caller suspends. Price and
 * preRequest ids come from the response's jsonData and are written in batches, and drawers are
 * always saved last.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.utils.setSelectedAccess
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.BookmarkTiles
import org.welvoria.school.model.Drawer
import org.welvoria.school.model.FavTiles
import org.welvoria.school.mvvm.data.models.db.keyvaluedata.KeyValueData
import org.welvoria.school.mvvm.ui.fragment.login.SyncBaseResponse

import retrofit2.Response

suspend fun syncAppTiles(favTilesArray: ArrayList<FavTiles>, bookTilesArray: ArrayList<BookmarkTiles>, accessGroups: List<AccessGroups>, accessId: Int, buyTiles: List<KeyValueData>, response: Response<SyncBaseResponse>, drawers: List<Drawer>, score: String) {

    // The !! throws a NullPointerException if no database is available, before anything is
    // written.
    val fullTilesDao = MApp.Companion.getDatabase()!!.getFullTilesDao()
    val appDao = MApp.Companion.getDatabase()!!.getAppDao()
    val profileDao = MApp.Companion.getDatabase()!!.getProfileDao()
    val accessGroupsDao = MApp.Companion.getDatabase()!!.getAccessGroupsDao()
    val keyValueDataDao = MApp.Companion.getDatabase()!!.getKeyValueDataDao()

    if (favTilesArray.size > 0){
        withContext(Dispatchers.IO) {
            saveFavTiles(fullTilesDao, favTilesArray)
        }
    }
    if (bookTilesArray.size > 0){
        withContext(Dispatchers.IO) {
            saveBookTiles(fullTilesDao, bookTilesArray)
        }
    }

    if (accessGroups.isNotEmpty()){
        withContext(Dispatchers.IO) {
            saveAccessGroups(accessGroupsDao, accessGroups)
        }
    }
    // A zero accessId skips the call and leaves the selection as it was.
    if (accessId != 0){
        setSelectedAccess(accessId)
    }

    if (buyTiles.isNotEmpty()){
        withContext(Dispatchers.IO) {
            saveBuyTiles(keyValueDataDao, buyTiles)
        }
    }

    // Ids are written in chunks of 90.
    if (response.body()!!.jsonData.has("price")){
        // Each element must be numeric because asInt is called on it, and body()!! throws if the
        // response has no body.
        val price = response.body()!!.jsonData.get("price").asJsonArray
        val priceChunk = ArrayList<Int>()
        for (jsonElement in price) {
            priceChunk.add(jsonElement.asInt)
            // With 200 ids, for example, there are two full batches of 90 through savePriceChunk
            // and 20 left over.
            if (priceChunk.size >= 90){
                withContext(Dispatchers.IO) {
                    savePriceChunk(fullTilesDao, priceChunk)
                }
                // The same list is cleared only after the batch save returns, so that it can be
                // refilled.
                priceChunk.clear()
            }
        }
        // The leftover ids, fewer than 90, go through savePriceTiles rather than savePriceChunk.
        if (priceChunk.size > 0) {
            withContext(Dispatchers.IO) {
                savePriceTiles(fullTilesDao, priceChunk)
            }

        }
    }

    if (response.body()!!.jsonData.has("preRequest")){
        val preRequest = response.body()!!.jsonData.get("preRequest").asJsonArray
        val preRequestChunk = ArrayList<Int>()
        for (jsonElement in preRequest) {
            preRequestChunk.add(jsonElement.asInt)
            // Batching works as it does for price: full batches use savePreRequestChunk and the
            // remainder uses savePreRequestTiles.
            if (preRequestChunk.size >= 90){
                withContext(Dispatchers.IO) {
                    savePreRequestChunk(fullTilesDao, preRequestChunk)
                }
                preRequestChunk.clear()
            }
        }
        if (preRequestChunk.size > 0) {
            withContext(Dispatchers.IO) {
                savePreRequestTiles(fullTilesDao, preRequestChunk)
            }
        }
    }

    // Runs even when drawers is empty, so score is passed on every sync.
    withContext(Dispatchers.IO) {
        saveDrawers(appDao, drawers, score, profileDao)
    }
}
