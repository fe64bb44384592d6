package org.welvoria.school.controller.extention

import kotlin.jvm.internal.Ref
import org.welvoria.school.model.AccessGroups
import org.welvoria.school.model.dao.AccessGroupDao

private suspend fun replaceAccessGroups(
    accessDao: AccessGroupDao,
    accessGroups: Ref.ObjectRef<List<AccessGroups>>
) {
    // Reads whatever list the shared reference holds at call time.
    accessDao.deleteAndInsertAccess(accessGroups.element)
}
