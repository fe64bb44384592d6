/*
 * Names used with the real-time hub: methods to call or listen for, the page position, and the
 * payload that reports it.
 */
package org.welvoria.school.model.signalr

/** Hub method names of the real-time connection. */
enum class SignalMethods(val value: String) {
    RECEIVE_MESSAGE("ReceiveMessage"), GET_RATE("GetRate"), GET_TILE_INFO("GetTileInfo")
}

enum class SignalRPositions(val value: String) { HOME("Home") }

/** The page the user is on, as told to the hub. */
class SignalRSetPosition(var position: String, var pageId: Int)
