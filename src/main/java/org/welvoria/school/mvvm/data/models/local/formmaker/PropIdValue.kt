/*
 * A Parcelable id/value pair. The parcel holds id then value, and createFromParcel reads them back
 * in that order. Unlike KeyValue, it keeps nulls, since both fields are nullable.
 */
package org.welvoria.school.mvvm.data.models.local.formmaker

import android.os.Parcel
import android.os.Parcelable

/** A property of a form field: its id and value. */
class PropIdValue(var id: String? = null, var value: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PropIdValue> {
        override fun createFromParcel(parcel: Parcel): PropIdValue = PropIdValue(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<PropIdValue?> = arrayOfNulls(size)
    }
}
