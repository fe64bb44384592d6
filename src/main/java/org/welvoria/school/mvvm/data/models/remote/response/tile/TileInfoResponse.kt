/*
 * Not a BaseResponses subclass; the counts and liked default to 0 and false when missing.
 */
package org.welvoria.school.mvvm.data.models.remote.response.tile

/** Likes and comments of one tile, liked telling whether this device likes it. */
class TileInfoResponse {
    var serverId: Int = 0
    var liked: Boolean = false
    var likeCount: Int = 0
    var cmCount: Int = 0
}
