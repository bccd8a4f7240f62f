/*
 * Carries one component type's progress figures between Android components as a Parcelable. The
 * secondary constructor and writeToParcel must handle the seven fields in the same order, because
 * a Parcel stores values by position.
 */
package com.zenvevel.hzxs.entity

import android.os.Parcel
import android.os.Parcelable

data class ProgressE(
    val bridge_component_type: Int,
    val bridge_component_type_string: String?,
    val finished_percent: Double,
    val not_finished: Double,
    val rate_daily_progress_detail_num: Double,
    val rate_daily_progress_detail_unit: String?,
    val rate_month_plan_detail_num: Double,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; swapping two reads would put values
     * into the wrong properties.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readDouble()
    )

    /**
     * The flags value is ignored. The nullable strings go through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(bridge_component_type)
            writeString(bridge_component_type_string)
            writeDouble(finished_percent)
            writeDouble(not_finished)
            writeDouble(rate_daily_progress_detail_num)
            writeString(rate_daily_progress_detail_unit)
            writeDouble(rate_month_plan_detail_num)
        }

    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressE> = object : Parcelable.Creator<ProgressE> {
            override fun createFromParcel(source: Parcel): ProgressE {
                return ProgressE(source)
            }

            override fun newArray(size: Int): Array<ProgressE?> {
                return arrayOfNulls(size)
            }

        }
    }
}
