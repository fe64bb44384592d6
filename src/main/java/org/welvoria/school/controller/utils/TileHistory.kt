/*
 * Builds bare FullTiles entries that carry only a title and a serverId, for the page history.
 */
package org.welvoria.school.controller.utils

import org.welvoria.school.model.FullTiles

/** A page-history entry for a screen: its title and the tile it belongs to (-1: a chat, 0: no tile). */
fun createTileForHistory(title: String, serverId: Int = 0): FullTiles = FullTiles().apply {
    this.title = title
    this.serverId = serverId
}

/**
 * Uses the receiver string as the title, with serverId 0.
 */
fun String.createTileForHistory(): FullTiles = createTileForHistory(this)
