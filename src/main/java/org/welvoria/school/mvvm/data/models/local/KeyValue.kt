/*
 * A Parcelable key/value pair. Both sides keep the order key then value, and createFromParcel
 * turns a null string into "" so the fields stay non-null.
 */
package org.welvoria.school.mvvm.data.models.local

import android.os.Parcel
import android.os.Parcelable

/** A key and its value (event data pairs, template references, form values). */
class KeyValue(var key: String = "", var value: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KeyValue> {
        /**
         * Arguments are evaluated left to right, so the first readString gives the key, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): KeyValue = KeyValue(parcel.readString() ?: "", parcel.readString() ?: "")
        override fun newArray(size: Int): Array<KeyValue?> = arrayOfNulls(size)
    }
}
