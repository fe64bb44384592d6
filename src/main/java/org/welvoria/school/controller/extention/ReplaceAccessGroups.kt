/*
 * Replaces the stored access groups with the given list through a single DAO call.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.dao.AccessGroupDao

suspend fun saveAccessGroups(
    accessDao: AccessGroupDao,
    accessGroups: List<AccessGroups>
) {
    accessDao.deleteAndInsertAccess(accessGroups)
}
