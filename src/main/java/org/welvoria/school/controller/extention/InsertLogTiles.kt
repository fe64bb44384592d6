/*
 * Writes one LogTiles record through the log DAO's insertAndUpdate on the IO dispatcher, and
 * suspends the caller until the write returns.
 */
package org.welvoria.school.controller.extention

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.LogTiles

suspend fun insertLogTiles(logTiles: LogTiles) {
    withContext(Dispatchers.IO) {
        MApp.database!!
            .logDao
            .insertAndUpdate(logTiles)
    }
}
