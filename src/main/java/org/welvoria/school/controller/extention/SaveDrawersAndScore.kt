/*
 * Replaces stored drawers with the given list, then sets the profile score parsed from text.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.Drawer
import org.welvoria.school.model.dao.AppDetailsDao
import org.welvoria.school.mvvm.data.models.db.profile.ProfileDao

suspend fun saveDrawers(
    appDao: AppDetailsDao,
    drawers: List<Drawer>,
    score: String,
    proDao: ProfileDao
) {
    appDao.deleteAndInsertDrawers(drawers) //Delete and Insert Drawers
    // A score like "12a" parses to null, so the profile update is skipped.
    score.toIntOrNull()?.let { proDao.updateProfileScore(it) } //Update profile score
}
