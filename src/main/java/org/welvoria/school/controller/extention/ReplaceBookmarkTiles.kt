package org.welvoria.school.controller.extention

import org.welvoria.school.model.BookmarkTiles
import org.welvoria.school.model.dao.FullTilesDao

/**
 * Delete must run before insert, or the new rows would be wiped too.
 */
suspend fun saveBookTiles(
    dao: FullTilesDao,
    bookTilesArray: ArrayList<BookmarkTiles>
) {
    dao.deleteAllBookmarks()//delete all bookmark tiles
    dao.insertAllBookmarks(bookTilesArray)//insert bookmark tiles
}
