/*
 * Room entity for the notification table: an id with a nullable title and event data.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored notification (the links part of AppDetails). */
@Entity(tableName = "notification")
class Notification {
    @PrimaryKey var id: Int = 0
    var title: String? = null
    var eventData: String? = null
}
