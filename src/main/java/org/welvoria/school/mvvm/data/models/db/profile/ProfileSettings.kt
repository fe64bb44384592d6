/*
 * Holds the profile settings as one row whose fixed id 1 lets a REPLACE insert overwrite it.
 */
package org.welvoria.school.mvvm.data.models.db.profile

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Profile settings sent with the login answer (one row). */
@Entity(tableName = "profile_settings")
class ProfileSettings {
    @PrimaryKey var id: Int = 1
    var data: String? = null
}
