/*
 * Room entity for the drawer table. Every field is nullable, so rows may lack a title, event or
 * event data.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A profile-menu (drawer) item, from the "menus" of the synced data. */
@Entity(tableName = "drawer")
class Drawer {
    @PrimaryKey var id: Int? = null
    var title: String? = null
    var event: String? = null
    var eventData: String? = null
}
