package org.welvoria.school.mvvm.data.repository.comment

import org.welvoria.school.controller.api.RetrofitInstance

/** The comments of a tile, and the messages of a discussion, from the server. */
class CommentRepository {

    suspend fun getComments(tileId: String) = RetrofitInstance.apiInterface.getComments(tileId)

    suspend fun getDiscussComments(discussId: String) = RetrofitInstance.apiInterface.getDiscussComments(discussId)
}
