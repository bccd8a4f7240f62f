/*
 * Carries one person's account, certificate and department details, plus attached files, so
 * Android can pass them between components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in the same order. CREATOR calls
 * that constructor when a parcel is unpacked. The write order and the read order must stay in
 * step, since a Parcel stores no field names. pics builds a list of URLs from file_list each time
 * it is read.
 */
package com.zenvevel.person.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvevel.common.view.entity.FileE

data class CardE(
        val account: String?,             //帐号
        val account_attend_method: Int,   //打卡依据（标识）
        val account_id: Int,              //帐号ID
        val account_id_union: Int,        //帐号计算机识别码
        val account_job: String?,         //人员岗位
        val account_name: String?,        //人员姓名
        val account_password: String?,    //帐号密码
        val account_pic: String?,         //帐号照片url
        val account_special: Int,         //特殊长期卡标识（标识）
        val account_status: Int,          //人员状态
        val credentials_date: String?,    //证书签发日期
        val credentials_grade: String?,   //证书等级
        val credentials_id: Int,          //证书表ID
        val credentials_num: String?,     //证书编号
        val credentials_pic: String?,     //证书照片url
        val credentials_type: String?,    //证书
        val credentials_valid_date: String?, //证书有效期
        val organ: String?,               //现场部门
        val organ_company: String?,       //所属单位
        val organ_id_union: Int,          //部门计算机识别码
        val organ_pid: Int,               //现场部门id
        val organ_type: Int,              //现场部门表类别id
        val staff_status: Int,
        val url: String?,                 //人员访问地址
        val file_list: List<FileE>?
) : Parcelable {
    /**
     * Rebuilt on every read, not cached; a null file_list gives an empty list.
     */
    val pics: List<String>
        get() {
            val list = mutableListOf<String>()
            this.file_list?.forEach {
                // The !! makes any FileE whose url is null throw a NullPointerException here.
                list.add(it.url!!)
            }
            return list
        }

    /**
     * Reads the values in exactly the order writeToParcel writes them, strings with readString and
     * ints with readInt. Changing one type or position shifts every later field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.createTypedArrayList(FileE.CREATOR)
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Adding or reordering a property needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(account)
        writeInt(account_attend_method)
        writeInt(account_id)
        writeInt(account_id_union)
        writeString(account_job)
        writeString(account_name)
        writeString(account_password)
        writeString(account_pic)
        writeInt(account_special)
        writeInt(account_status)
        writeString(credentials_date)
        writeString(credentials_grade)
        writeInt(credentials_id)
        writeString(credentials_num)
        writeString(credentials_pic)
        writeString(credentials_type)
        writeString(credentials_valid_date)
        writeString(organ)
        writeString(organ_company)
        writeInt(organ_id_union)
        writeInt(organ_pid)
        writeInt(organ_type)
        writeInt(staff_status)
        writeString(url)
        // Written last, matching createTypedArrayList(FileE.CREATOR) at the end of the
        // constructor.
        writeTypedList(file_list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardE> = object : Parcelable.Creator<CardE> {
            override fun createFromParcel(source: Parcel): CardE = CardE(source)
            override fun newArray(size: Int): Array<CardE?> = arrayOfNulls(size)
        }
    }
}
