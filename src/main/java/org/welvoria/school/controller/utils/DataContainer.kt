/*
 * Process-wide singleton holding a string-keyed map that callers fill and read; clearAllData
 * empties it in one call.
 */
package org.welvoria.school.controller.utils

/** In-memory data built from the database (cleared when the database is rebuilt). */
class DataContainer private constructor() {
    /**
     * Values may be null, so a null from get does not tell a missing key from a stored null.
     */
    val data: MutableMap<String, Any?> = HashMap()

    fun clearAllData() = data.clear()

    companion object {
        private val instance = DataContainer()

        fun instance(): DataContainer = instance
    }
}
