/*
 * Holds a build item, its child item and a nullable list of ProgressE details, and makes them
 * Parcelable: writeToParcel writes each field in turn, and CREATOR rebuilds the object through the
 * Parcel constructor.
 */
package com.zenvevel.hzxs.entity

import android.os.Parcel
import android.os.Parcelable

data class ProgressParentE(
        val project_build_id: Int,
        val project_build_name: String?,
        val project_build_type: Int,
        val project_build_child_id: Int,
        val project_build_child_name: String?,
        val project_build_child_type: Int,
        val details: List<ProgressE>?
):Parcelable{
        /**
         * Reads values in the same order writeToParcel writes them; reordering one side alone
         * makes every later field read the wrong data.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.createTypedArrayList(ProgressE.CREATOR)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                        writeInt(project_build_id)
                        writeString(project_build_name)
                        writeInt(project_build_type)
                        writeInt(project_build_child_id)
                        writeString(project_build_child_name)
                        writeInt(project_build_child_type)
                        // A null details list is written as a length of -1, which
                        // createTypedArrayList reads back as null.
                        writeTypedList(details)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProgressParentE> = object : Parcelable.Creator<ProgressParentE> {
                        override fun createFromParcel(source: Parcel): ProgressParentE = ProgressParentE(source)
                        override fun newArray(size: Int): Array<ProgressParentE?> = arrayOfNulls(size)
                }
        }
}
