/*
 * Describes one role attached to a person and flattens it into a Parcel so that PersonE can carry
 * a list of roles. The four fields are written and read in the same order: two ints, a nullable
 * string, then an int.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class PersonRoleChildE(
        val role_id: Int,
        val role_type: Int,
        val role: String?,
        val role_staus: Int
) :Parcelable{
    /**
     * Must mirror writeToParcel. PersonE's typed-list read calls this once for each element.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(role_id)
        parcel.writeInt(role_type)
        parcel.writeString(role)
        parcel.writeInt(role_staus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonRoleChildE> {
        override fun createFromParcel(parcel: Parcel): PersonRoleChildE {
            return PersonRoleChildE(parcel)
        }

        override fun newArray(size: Int): Array<PersonRoleChildE?> {
            return arrayOfNulls(size)
        }
    }
}
