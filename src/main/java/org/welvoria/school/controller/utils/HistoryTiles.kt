package org.welvoria.school.controller.utils

import org.welvoria.school.model.FullTiles

/** A page-history entry: the header [title] and the page id (-1 for screens that are no page). */
fun createTileForHistory(title: String?, serverId: Int = -1): FullTiles = FullTiles().apply {
    this.title = title ?: ""
    this.serverId = serverId
}

fun String.createTileForHistory(): FullTiles = createTileForHistory(this)
