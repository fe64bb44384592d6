/*
 * Suspending helper that returns the drawer list from the given AppDetailsDao.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.Drawer
import org.welvoria.school.model.dao.AppDetailsDao

suspend fun drawersJob(appDao: AppDetailsDao): List<Drawer> = appDao.getDrawers()
