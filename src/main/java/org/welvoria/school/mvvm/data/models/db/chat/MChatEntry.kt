/*
 * A chat list entry that can travel in a Bundle or Intent. CREATOR is the companion object that
 * Android looks up to rebuild it from a Parcel through the Parcel constructor.
 */
package org.welvoria.school.mvvm.data.models.db.chat

import android.os.Parcel
import android.os.Parcelable

/** A chat in the chat list. */
class MChatEntry() : Parcelable {
    var id: Int = 0
    var chatType: Int = 0
    var title: String? = null
    var chatPic: String? = null
    var groupChatId: Int = 0

    /**
     * Reads in exactly the order writeToParcel writes: id, chatType, title, chatPic, groupChatId.
     * A new field has to be added at the same place in both.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        chatType = parcel.readInt()
        title = parcel.readString()
        chatPic = parcel.readString()
        groupChatId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(chatType)
        parcel.writeString(title)
        parcel.writeString(chatPic)
        parcel.writeInt(groupChatId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MChatEntry> {
        override fun createFromParcel(parcel: Parcel): MChatEntry = MChatEntry(parcel)
        override fun newArray(size: Int): Array<MChatEntry?> = arrayOfNulls(size)
    }
}
