package org.welvoria.school.controller.extention

import kotlin.jvm.internal.Ref
import org.welvoria.school.controller.utils.getCheckedAccessGroup
import org.welvoria.school.model.AccessGroups

/**
 * Inserts the tile files, then reads the checked access group,
 * falling back to a default one when none is checked.
 *
 * @param selectedAccess receives the selected access group
 */
suspend fun AppUtils.loadSelectedAccess(selectedAccess: Ref.ObjectRef<AccessGroups?>) {
    insertTileFilesToDB()
    selectedAccess.element = getCheckedAccessGroup()

    // After this the ref is never null; the fallback is a new AccessGroups that is not stored.
    if (selectedAccess.element == null)
        selectedAccess.element = AccessGroups()
}
