/*
 * Holds one person's organization, account and role details and moves them between Android
 * components through a Parcel. The parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them, and nested roles are carried through PersonRoleChildE.CREATOR. The
 * CREATOR companion passes that constructor to the framework. The checked flag is not carried in
 * the parcel.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Int fields cannot be null, while the String fields may be null because Parcel strings accept
 * null. role_list and checked can be changed after construction, and role_list is the same list
 * object the caller passed in, not a copy.
 */
data class PersonE(
        val organ_id: Int,
        val organ: String?,

        val organ_pid: Int,
        val organ_type: Int,

        val account_id: Int,
        val account: String?,
        val account_name: String?,     //姓名
        val account_job: String?,      //岗位
        val account_type: String?,
        val account_status: Int,
        val account_pic: String?,


        val organ_id_union: Int,
        val account_password: String?,
        val account_identify: String?,

        val account_attend_method: Int,
        val service_company_id_union: Int,   //人员所在的服务单位id
        val account_company: String?,      //人员所在单位
        val account_team: String?,          //人员班对

        val staff_status: Int,
        val url: String?,

        val role_list: MutableList<PersonRoleChildE>,
        var checked: Boolean = false
) : Parcelable {
    /** A person known by id and name only (the checkers of a hidden danger). */
    constructor(account_id: Int, account_name: String?) : this(0, null, 0, 0, account_id, null, account_name, null, null, 0,
            null, 0, null, null, 0, 0, null, null, 0, null, mutableListOf())

    /**
     * Each read must match writeToParcel field for field. Adding, removing or reordering a
     * property in only one of the two places shifts every later read. The role list is forced
     * non-null; writeToParcel always writes role_list, which is non-null. checked falls back to
     * its default of false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),  //20
            parcel.createTypedArrayList(PersonRoleChildE.CREATOR)!!  //21
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(organ_id)
        parcel.writeString(organ)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeInt(account_id)
        parcel.writeString(account)
        parcel.writeString(account_name)
        parcel.writeString(account_job)
        parcel.writeString(account_type)
        parcel.writeInt(account_status)
        parcel.writeString(account_pic)
        parcel.writeInt(organ_id_union)
        parcel.writeString(account_password)
        parcel.writeString(account_identify)
        parcel.writeInt(account_attend_method)
        parcel.writeInt(service_company_id_union)
        parcel.writeString(account_company)
        parcel.writeString(account_team)
        parcel.writeInt(staff_status)
        parcel.writeString(url) // 20
        // The role list is written last to match the final read. checked is not written, so a copy
        // rebuilt from the parcel always starts unchecked.
        parcel.writeTypedList(role_list) // 21
    }

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonE> {
        override fun createFromParcel(parcel: Parcel): PersonE {
            return PersonE(parcel)
        }

        /**
         * Used when the framework builds typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PersonE?> {
            return arrayOfNulls(size)
        }
    }
}
