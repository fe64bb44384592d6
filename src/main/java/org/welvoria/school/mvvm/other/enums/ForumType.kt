/*
 * Maps a chat type number from the server to a kind of chat.
 */
package org.welvoria.school.mvvm.other.enums

/** Kind of a chat; value is the chatType number the server uses. */
enum class ForumType(val value: Int) {
    PRIVATE_MOBILE(1), GROUP(2);

    companion object {
        /**
         * Any number other than 1 or 2 gives null.
         */
        fun findValueBy(value: Int): ForumType? = values().firstOrNull { it.value == value }
    }
}
