/*
 * Holds one form-maker field's Gson-mapped attributes, together with a value the user can change
 * and the name of any linked field, and carries the whole object across an Android Parcel.
 * writeToParcel writes every property in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence to rebuild the object. The properties list is written as a count
 * followed by each item's own parcel data.
 */
package org.welvoria.school.mvvm.data.models.local.formmaker

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.welvoria.school.mvvm.other.enums.FormInputTypes

/**
 * it's used in form maker
 */

data class FormMakerFieldData(

    @SerializedName("inputtype")
    var inputtype: String = FormInputTypes.TEXT.value,

    @SerializedName("name")
    var fieldName: String = "",

    @SerializedName("title")
    var title: String = "",


    @SerializedName("items")
    var items: String = "",

    @SerializedName("properties")
    var properties: List<PropIdValue> = arrayListOf(),

    @SerializedName("bgCover")
    var bgCover: String = "",

    @SerializedName("desc")
    var describtion: String = "",

    /**
     * additional info
     */
    @SerializedName("")
    var injectData: Any? = null,


    /**
     * for user to update it's value
     */
    @SerializedName("value")
    var value: String = "",


    /**
     * to hold the field name if there is any linked fields
     */

    var linkedField:String = "",


    ) : Parcelable {


    /**
     * The write sequence here must match the read sequence in createFromParcel exactly, because
     * changing one without the other misreads every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputtype)
        parcel.writeString(fieldName)
        parcel.writeString(title)
        parcel.writeString(items)
        // The count lets the reader know how many items follow; for example, two properties write
        // 2 and then both items' data.
        parcel.writeInt(properties.size)
        properties.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(bgCover)
        parcel.writeString(describtion)
        // writeValue tags the value with its type, so injectData may be null or any type Parcel
        // supports, and an unsupported type makes the write throw.
        parcel.writeValue(injectData)
        parcel.writeString(value)
        parcel.writeString(linkedField)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormMakerFieldData> {
            override fun createFromParcel(parcel: Parcel): FormMakerFieldData {
                // The !! cannot fail for data written by writeToParcel, because every String
                // property is non-nullable and is therefore always written as a non-null string.
                val inputtype = parcel.readString()!!
                val fieldName = parcel.readString()!!
                val title = parcel.readString()!!
                val items = parcel.readString()!!
                // properties are written as a count followed by each item
                val size = parcel.readInt()
                val properties = ArrayList<PropIdValue>(size)
                repeat(size) {
                    properties.add(PropIdValue.CREATOR.createFromParcel(parcel))
                }
                val bgCover = parcel.readString()!!
                val describtion = parcel.readString()!!
                // This class's class loader is used to resolve whatever type writeValue recorded
                // for injectData.
                val injectData = parcel.readValue(FormMakerFieldData::class.java.classLoader)
                val value = parcel.readString()!!
                val linkedField = parcel.readString()!!

                return FormMakerFieldData(
                    inputtype, fieldName, title, items, properties,
                    bgCover, describtion, injectData, value, linkedField
                )
            }

            override fun newArray(size: Int): Array<FormMakerFieldData?> {
                return arrayOfNulls(size)
            }
        }


    }



}
