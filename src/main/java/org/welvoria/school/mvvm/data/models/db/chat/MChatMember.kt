package org.welvoria.school.mvvm.data.models.db.chat

/** A chat member (or call partner). */
class MChatMember(
    var id: Int = 0,
    var firstName: String = "",
    var lastName: String = "",
    var pic: String? = null,
    var isOnline: Boolean? = null
)
