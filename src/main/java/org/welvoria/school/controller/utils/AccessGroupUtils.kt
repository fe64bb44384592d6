/*
 * Suspending helpers that move access-group reads and writes onto Dispatchers.IO through
 * accessGroupsDao. Both throw NullPointerException if MApp.database is still null.
 */
package org.welvoria.school.controller.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welvoria.school.controller.MApp
import org.welvoria.school.model.AccessGroups

/** Marks the access group the user belongs to. */
suspend fun setSelectedAccess(accessId: Int) = withContext(Dispatchers.IO) {
    MApp.database!!.accessGroupsDao.setChecked(accessId)
}

/** The access group the user belongs to, or null. */
suspend fun getCheckedAccessGroup(): AccessGroups? = withContext(Dispatchers.IO) {
    MApp.database!!.accessGroupsDao.getCheckedAccessGroup()
}
