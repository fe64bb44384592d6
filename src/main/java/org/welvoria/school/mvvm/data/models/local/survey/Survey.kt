package org.welvoria.school.mvvm.data.models.local.survey

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The answer state of one survey. */
@Entity(tableName = "survey")
class Survey(@PrimaryKey @ColumnInfo(name = "c_id") var cId: Int = 0, var data: String? = null)
