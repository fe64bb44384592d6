/*
 * Loads two kinds of comment lists over the network, reads each response body into a list with
 * Gson, and turns every failure into null.
 */
package org.welvoria.school.mvvm.data.repository.comment

import com.google.gson.Gson

import org.welvoria.school.mvvm.data.api.RetrofitInstance
import org.welvoria.school.mvvm.data.api.contentApi
import org.welvoria.school.mvvm.data.models.local.commnet.Comments
import org.welvoria.school.mvvm.data.models.local.discusscomment.DiscussComments

/** The comments of a tile, and the messages of a discussion, from the server (null on failure). */
class CommentRepository {

    /**
     * tileId arrives as text but this api takes a number; a non-numeric id throws inside
     * runCatching and so gives null, just like a network error.
     */
    suspend fun getComments(tileId: String, deviceId: String): List<Comments>? = runCatching {
        val response = RetrofitInstance.apiInterface.getComments(tileId.toInt(), deviceId)
        Gson().fromJson(response.body(), Array<Comments>::class.java).toList()
    }.getOrNull()

    /**
     * Unlike getComments, the discussion id is passed on as text and the call goes through
     * contentApi instead of the api interface.
     */
    suspend fun getDiscussComments(discussId: String, deviceId: String): List<DiscussComments>? = runCatching {
        val response = RetrofitInstance.contentApi.getDiscussComments(discussId, deviceId)
        Gson().fromJson(response.body(), Array<DiscussComments>::class.java).toList()
    }.getOrNull()
}
