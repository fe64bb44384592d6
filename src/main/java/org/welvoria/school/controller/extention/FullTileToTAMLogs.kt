/*
 * Suspending helper that returns tile logs through AppUtils.getTileLogs.
 */
package org.welvoria.school.controller.extention

import org.welvoria.school.model.LogTiles

suspend fun fullTileToTAMLogs(utils: AppUtils): List<LogTiles> = utils.getTileLogs()
