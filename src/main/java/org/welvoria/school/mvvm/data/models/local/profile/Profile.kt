/*
 * One-row table. id is fixed at 1 outside the constructor, so every Profile saved with REPLACE
 * overwrites the same row.
 */
package org.welvoria.school.mvvm.data.models.local.profile

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in user (one row). */
@Entity(tableName = "profile")
class Profile(
    var fname: String? = null,
    var lname: String? = null,
    var avatar: String? = null,
    var score: Int = 0,
    var code: String? = null,
    var userId: Int = 0,
    var serverDeviceId: Int? = null
) {
    @PrimaryKey var id: Int = 1
    /**
     * This field is not a constructor parameter, so it is set after construction.
     */
    var mentorMobNo: String? = null
}
