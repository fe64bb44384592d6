package org.welvoria.school.mvvm.ui.fragment.discuss

import com.google.gson.annotations.SerializedName

/** eventData of a "GroupChat" tile. */
data class GroupChatEventData(
    @SerializedName("groupChatId")
    var groupChatId: Int = 0
)
