package org.welvoria.school.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The last login: phone number and its state ("registered"). */
@Entity(tableName = "login_info")
class LoginInfo(@PrimaryKey var id: Int = 0, var mobile: String = "", var status: String = "")
