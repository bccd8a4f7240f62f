/*
 * Leave record with display helpers and Parcelable support. The helpers map leave_type and
 * exam_status to strings, colours and backgrounds from resources. Parceling writes the whole
 * object as Gson JSON rather than field by field, so one instance passes between screens as a
 * single string.
 */
package com.zenvevel.attendance.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zenvevel.attendance.R
import com.zenvevel.common.view.entity.FileE

/**
 * A leave: half days from start to end ("上午"/"下午" in the time fields), its type (1..4) and the
 * review (exam_status 0 waiting, 1 approved, 2 rejected, with the reason in exam_content).
 */
data class LeaveE(
    val leave_id: Int,
    val leave_type: Int,
    val leave_start_date: String?,
    val leave_start_time: String?,
    val leave_end_date: String?,
    val leave_end_time: String?,
    val leave: String?,
    val account_id_union: Int,
    val account_name: String?,
    val account_job: String?,
    val exam_account_id_union: Int,
    val exam_account_name: String?,
    val exam_account_job: String?,
    val exam_status: Int,
    val exam_content: String?,
    val pic_list: List<FileE>?
) : Parcelable {

    /**
     * leave_type is 1-based into the attend_leave_type array, so type 2 reads index 1. Type 0, or
     * a type past the array's end, falls back to the unknown string.
     */
    fun getLeaveTypeStr(context: Context): String =
        context.resources.getStringArray(R.array.attend_leave_type).getOrElse(leave_type - 1) { context.getString(R.string.unknown) }

    /**
     * Any exam_status other than 0 or 1 shows as rejected. The colour and background below follow
     * the same three-way split.
     */
    fun getExamStatusStr(context: Context): String = context.getString(
        when (exam_status) {
            0 -> R.string.attend_wait_approval
            1 -> R.string.approved
            else -> R.string.approval_fail
        }
    )

    fun getExamStatusColor(context: Context): Int = ContextCompat.getColor(
        context, when (exam_status) {
            0 -> R.color.color_main_yellow
            1 -> R.color.color_theme
            else -> R.color.color_tv_mark_red
        }
    )

    fun getExamStatusBac(): Int = when (exam_status) {
        0 -> R.drawable.attend_shape_status_wait
        1 -> R.drawable.attend_shape_status_pass
        else -> R.drawable.attend_shape_status_fail
    }

    /**
     * The whole object, pic_list included, is written as one JSON string. createFromParcel must
     * read it back with a single readString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LeaveE> {
        /**
         * Rebuilds the instance from the one JSON string that writeToParcel wrote.
         */
        override fun createFromParcel(source: Parcel): LeaveE = Gson().fromJson(source.readString(), LeaveE::class.java)

        override fun newArray(size: Int) = arrayOfNulls<LeaveE>(size)
    }
}
