/*
 * Reads the bar colour from the stored settings on the IO dispatcher, giving null when no settings
 * row exists.
 */
package org.welvoria.school.mvvm.ui.fragment.invitation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.welvoria.school.mvvm.data.db.AppDatabase

class InvitationRepository(private val database: AppDatabase) {

    suspend fun getBarColor(): String? =
        withContext(Dispatchers.IO) { database.appDao.getSettings()?.barColor }
}
