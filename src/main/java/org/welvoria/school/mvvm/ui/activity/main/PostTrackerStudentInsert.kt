/*
 * Two nullable holders filled from a JSON answer, so a reader must null-check both resultSet and
 * status before using the id.
 */
package org.welvoria.school.mvvm.ui.activity.main

/** Answer of a form insert: resultSet.status is the new record's id (0 when nothing was stored). */
class PostTrackerStudentInsert {
    var resultSet: ResultSet? = null

    class ResultSet {
        var status: Int? = null
    }
}
