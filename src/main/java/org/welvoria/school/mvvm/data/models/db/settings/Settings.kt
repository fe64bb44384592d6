/*
 * One-row table of server settings; the fixed id 1 gives every saved Settings object the same key.
 */
package org.welvoria.school.mvvm.data.models.db.settings

import androidx.room.Entity
import androidx.room.PrimaryKey

/** App settings from the server (one row); extraData holds SettingsExtraData as JSON. */
@Entity(tableName = "settings")
class Settings {
    @PrimaryKey var id: Int = 1
    var barColor: String? = null
    var toolbarFontColor: String? = null
    var showMessageIcon: Boolean = false
    var showBookIcon: Boolean = false
    var showSearchIcon: Boolean = false
    var showSignalStatus: Boolean = false
    /**
     * Room stores this as plain text, so it has to be parsed into SettingsExtraData when read.
     */
    var extraData: String? = null
    var profileAdditional: String? = null
    var coinName: String? = null
}
