/*
 * Carries the settings of one request event, namely an endpoint address, a method name, a
 * key-value payload, a message and three flags, so it can be passed between Android components as
 * a Parcel or mapped to JSON by Gson. The writeToParcel method and CREATOR.createFromParcel must
 * handle the fields in the same order: two strings, a flag, a counted KeyValue list, a string,
 * then two flags. Any change to one side must be mirrored in the other, or every later field will
 * be read from the wrong position.
 */
package org.welvoria.school.mvvm.data.models.local.eventdata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.welvoria.school.mvvm.data.models.local.KeyValue
import org.welvoria.school.mvvm.data.models.local.enums.ApiMethod

/**
 * The property updateAfterRemove is mapped to the JSON key "updateAfterDelete", so its JSON name
 * and its Kotlin name differ.
 */
data class RequestEventData(
    @SerializedName("apiAddress")
    var apiAddress: String = "",
    @SerializedName("apiMethod")
    var apiMethod: String = ApiMethod.POST.value,
    @SerializedName("isSingle")
    var isSingle: Boolean = false,
    @SerializedName("data")
    var data: MutableList<KeyValue> = mutableListOf(),
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("removeObject")
    var removeObject: Boolean = false,
    @SerializedName("updateAfterDelete")
    var updateAfterRemove: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RequestEventData> {
        override fun createFromParcel(parcel: Parcel): RequestEventData {
            // Each string is read with !!, so a null string in the parcel throws
            // NullPointerException instead of falling back to a default.
            return RequestEventData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                ArrayList<KeyValue>().apply {
                    // The count written by writeToParcel is read first, and that many KeyValue
                    // records are then consumed; with a count of 2, two records are read before
                    // msg.
                    repeat(parcel.readInt()) {
                        add(KeyValue.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RequestEventData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(apiAddress)
        dest.writeString(apiMethod)
        // Booleans travel as ints, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSingle) 1 else 0)
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(msg)
        dest.writeInt(if (removeObject) 1 else 0)
        dest.writeInt(if (updateAfterRemove) 1 else 0)

    }
}
