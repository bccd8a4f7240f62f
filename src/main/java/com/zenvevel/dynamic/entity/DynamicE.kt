/*
 * Holds one news item as the server returns it. It is Parcelable, so it can be put into an Intent
 * or Bundle.
 */
package com.zenvevel.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvevel.common.view.entity.FileE

/**
 * One news item. news holds the page's url when news_type is 1.
 */
data class DynamicE(
        val news_id: Int,
        val news_title: String?,
        val news_time: String?,
        val account_name: String?,     //发布人
        val news_from: String?,        //来源
        val news_type: Int,
        val news: String?,
        val file_list: List<FileE>?    //附件
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, because a parcel has no
     * field names. Adding or reordering a field means changing both. The attachments come back as
     * an untyped ArrayList, hence the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readArrayList(FileE::class.java.classLoader) as List<FileE>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(news_id)
        parcel.writeString(news_title)
        parcel.writeString(news_time)
        parcel.writeString(account_name)
        parcel.writeString(news_from)
        parcel.writeInt(news_type)
        parcel.writeString(news)
        // writeList passes each FileE to Parcel.writeValue, which accepts only types it knows,
        // such as Parcelable. A null list is written as null and read back as null.
        parcel.writeList(file_list)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR because Parcelable needs it: a companion with that name is exposed as the
     * static CREATOR field that the framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<DynamicE> {
        override fun createFromParcel(parcel: Parcel) = DynamicE(parcel)

        override fun newArray(size: Int): Array<DynamicE?> = arrayOfNulls(size)
    }
}
