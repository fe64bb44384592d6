package org.welvoria.school.mvvm.data.models.db.keyvaluedata

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored key/value row; a key (e.g. "buyTile") may hold several values. */
@Entity(tableName = "key_value_data")
class KeyValueData(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var keyData: String = "",
    var valueData: String = ""
)
