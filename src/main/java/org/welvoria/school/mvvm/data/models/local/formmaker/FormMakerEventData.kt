/*
 * Holds the event data for one form: its id, a nullable list of ignored element ids, a KeyValue
 * list of element values, a message, two flags and the send button text. The class parcels these
 * fields for Android, and Gson maps them to JSON keys. The writeToParcel method and
 * CREATOR.createFromParcel must agree exactly on field order and on the flag-prefixed encoding of
 * each ignored id.
 */
package org.welvoria.school.mvvm.data.models.local.formmaker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.welvoria.school.mvvm.data.models.local.KeyValue

/**
 * Some JSON keys differ from the property names: IgnoreEls maps to "ignoreEls" and canAttachExFile
 * maps to "attach".
 */
data class FormMakerEventData(
    @SerializedName("formId")
    var formId: Int = 0,
    @SerializedName("ignoreEls")
    var IgnoreEls: MutableList<Int?> = mutableListOf(),
    @SerializedName("valueEls")
    var valueEls: MutableList<KeyValue> = mutableListOf(),
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("attach")
    var canAttachExFile: Boolean = false,
    @SerializedName("removeCurrentFrg")
    var removeCurrentFrg: Boolean = false,
    @SerializedName("sendBtnText")
    var sendBtnText: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FormMakerEventData> {
        override fun createFromParcel(parcel: Parcel): FormMakerEventData {
            return FormMakerEventData(
                parcel.readInt(),
                ArrayList<Int?>().apply {
                    repeat(parcel.readInt()) {
                        // The presence flag is read first, and a second int is read only when that
                        // flag is nonzero. For example, [5, null] is written as 2, 1, 5, 0 and
                        // read back as [5, null].
                        add(if (parcel.readInt() != 0) parcel.readInt() else null)
                    }
                },
                ArrayList<KeyValue>().apply {
                    repeat(parcel.readInt()) {
                        add(KeyValue.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * The Parcelable framework uses newArray to get a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<FormMakerEventData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(formId)
        // The list size is written before the entries so the reader knows how many flag or value
        // groups to consume.
        dest.writeInt(IgnoreEls.size)
        IgnoreEls.forEach {
            // a null entry is written as a single 0 flag, a present one as 1 followed by the value
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeInt(valueEls.size)
        valueEls.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(msg)
        // Each boolean is written as 1 or 0, and createFromParcel maps any nonzero value back to
        // true.
        dest.writeInt(if (canAttachExFile) 1 else 0)
        dest.writeInt(if (removeCurrentFrg) 1 else 0)
        // The string sendBtnText is written last and read last; adding a field elsewhere means
        // changing both methods in step.
        dest.writeString(sendBtnText)

    }

}
