/*
 * Holds a discount id and a tile id, both defaulting to 0 and mapped by Gson, and carries them
 * across an Android Parcel as two ints.
 */
package org.welvoria.school.mvvm.data.models.local.receipt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InvoiceData(
    @SerializedName("discountid")
    var discountId:Int=0,

    @SerializedName("tileId")
    var tileId:Int=0
):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discountId)
        parcel.writeInt(tileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceData> {
            override fun createFromParcel(parcel: Parcel): InvoiceData {
                // Kotlin evaluates arguments left to right, so the first readInt fills discountId,
                // which matches the write sequence.
                return InvoiceData(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvoiceData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
