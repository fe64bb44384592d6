/*
 * Room entity for the access_groups table, keyed by id. AccessGroupDao.setChecked keeps checked
 * true on at most one row.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An access group (school class or role) the user can switch to. */
@Entity(tableName = "access_groups")
class AccessGroups {
    @PrimaryKey var id: Int = 0
    var title: String? = null
    var checked: Boolean = false
}
