package org.welvoria.school.mvvm.data.models.db.events

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A named app event and its data (last exit time, splash shown...). */
@Entity(tableName = "app_events")
class AppEvents(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var eventName: String? = null,
    var eventData: String? = ""
)
