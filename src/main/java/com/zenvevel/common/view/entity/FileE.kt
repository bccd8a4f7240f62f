/*
 * A file entry of four fields that can be passed between Android components as a Parcelable.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class FileE(
    val url: String = "",
    val file_name: String = "",
    val org_name: String = "",
    val file_size: Long = 0
) : Parcelable {
    /**
     * This reads the fields in the order writeToParcel writes them, and a null string comes back
     * as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong()
    )

    /**
     * The order here must match the Parcel constructor; if either side is reordered, the fields
     * are read into the wrong places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(file_name)
        parcel.writeString(org_name)
        parcel.writeLong(file_size)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileE> = object : Parcelable.Creator<FileE> {
            override fun createFromParcel(parcel: Parcel): FileE = FileE(parcel)
            override fun newArray(size: Int): Array<FileE?> = arrayOfNulls(size)
        }
    }
}
