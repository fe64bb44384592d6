/*
 * Each constant carries the number the server sends, so match on value rather than on ordinal.
 */
package org.welvoria.school.mvvm.ui.fragment.discuss

/** Kind of a comment or discussion message, as the server sends it in commentType. */
enum class CommentType(val value: Int) {
    TEXT(0), PHOTO(1), AUDIO(2), FILE(3), VIDEO(4)
}
