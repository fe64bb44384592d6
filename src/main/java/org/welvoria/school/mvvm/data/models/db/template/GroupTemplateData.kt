/*
 * Template group data read from JSON through Gson and passed between Android components as a
 * hand-written Parcelable. writeToParcel and createFromParcel must handle the five fields in the
 * same order and with the same types.
 */
package org.welvoria.school.mvvm.data.models.db.template

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroupTemplateData(
    var rawApi: String = "",
    @SerializedName("Api")
    @Expose
    var api: String = "",
    @SerializedName("OrderEl")
    @Expose
    var orderEl: String = "",
    @SerializedName("Method")
    @Expose
    var method: String? = "",
    @SerializedName("TemplateId")
    @Expose
    var templateId: Int = 0
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order rawApi, api, orderEl, method, templateId must match the read order in
        // createFromParcel.
        parcel.writeString(rawApi)
        parcel.writeString(api)
        parcel.writeString(orderEl)
        parcel.writeString(method)
        parcel.writeInt(templateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupTemplateData> {
        override fun createFromParcel(parcel: Parcel): GroupTemplateData {
            // The first three strings are asserted non-null with !!, while method stays nullable.
            return GroupTemplateData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupTemplateData?> {
            return arrayOfNulls(size)
        }
    }

}
