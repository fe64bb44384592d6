/*
 * Serializable holder for a version code and two upgrade flags.
 */
package org.welvoria.school.model

import java.io.Serializable

/** The "update" part of the synced data: the newest app version. */
class Update : Serializable {
    @JvmField var versionCode: Int = 0
    var forceUpgrade: Boolean = false
    var dbUpdate: Boolean = false

    fun getVersionCode(): Int = versionCode
}
