/*
 * Room entity that stores an app version string under an integer key in app_version.
 */
package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_version")
class AppVersionEntity {
    @PrimaryKey var id: Int = 0
    var appVersion: String = ""
}
