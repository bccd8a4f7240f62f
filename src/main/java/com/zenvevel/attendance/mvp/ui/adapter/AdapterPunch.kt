/*
 * Binds one day of a punch calendar, with separate morning and afternoon halves. The day and
 * weekday come first. Each half then looks up its attendance record in attend_list by the item's
 * morning or afternoon id, and its status picks one of three layouts: the recorded time and
 * location, a leave notice, or a red not-punched notice. The punch button for an unpunched half is
 * shown only on today's row, for the half of the day TimeUtil.isAm() reports.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.Attend
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.dateIsToday
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getDateWeek
import com.zenvevel.common.util.TimeUtil

class AdapterPunch : BaseAdapter<PunchE>(R.layout.attend_item_punch) {

    override fun convert(helper: BaseViewHolder, item: PunchE) {
        // All four buttons are registered for child clicks on every bind. The day and weekday fall
        // back to the unknown string through defaultValue.
        helper.addOnClickListener(R.id.btnPunchAm)
            .addOnClickListener(R.id.btnPunchPm)
            .addOnClickListener(R.id.btnAm)
            .addOnClickListener(R.id.btnPm)
            .setText(R.id.tvDay, item.day.defaultValue(helper.itemView.context.resources.getString(R.string.unknown)))
            .setText(R.id.tvWeek, item.attend_date.getDateWeek().defaultValue(helper.itemView.context.resources.getString(R.string.unknown)))

        val morningAppAttendId = item.morning_app_attend_id_union
        val afternoonAppAttendId = item.afternoon_app_attend_id_union
        val status_morning = item.attend_morning_status
        val status_afternoon = item.attend_afternoon_status
        var attend_morning: Attend? = null
        var attend_afternoon: Attend? = null
        // Records are matched to the morning and afternoon ids. If several share an id, the last
        // one wins. A null list leaves both halves without a record.
        item.attend_list?.forEach {
            if (it.app_attend_id == morningAppAttendId) {
                attend_morning = it
            }
            if (it.app_attend_id == afternoonAppAttendId) {
                attend_afternoon = it
            }
        }

        // Status 1 shows the matched record's time and location, plus iconAm when app_attend_bak
        // is non-empty. Status 2 shows the leave text in the theme color. Any other value shows
        // the not-punched text in red.
        when (status_morning) {
            1 -> {
                helper.setGone(R.id.btnPunchAm, false)
                    .setGone(R.id.iconAm, attend_morning?.app_attend_bak != null && attend_morning?.app_attend_bak!!.isNotEmpty())
                    .setGone(R.id.tvAdrAm, true)
                    .setText(R.id.tvStatusAm, attend_morning?.app_attend_time)
                    .setTextColor(R.id.tvStatusAm, helper.itemView.resources.getColor(R.color.color_tv_main))
                    .setText(R.id.tvAdrAm, attend_morning?.app_attend_location)
            }
            2 -> {
                helper.setGone(R.id.btnPunchAm, false)
                    .setGone(R.id.iconAm, false)
                    .setGone(R.id.tvAdrAm, false)
                    .setText(R.id.tvStatusAm, R.string.attend_not_punch_leave)
                    .setTextColor(R.id.tvStatusAm, helper.itemView.resources.getColor(R.color.color_theme))
            }
            else -> {
                // For example, status 0 on yesterday's row keeps the button hidden, while today's
                // row shows it only while TimeUtil.isAm() is true.
                if (item.attend_date.dateIsToday() && TimeUtil.isAm())
                    helper.setGone(R.id.btnPunchAm, true)
                else
                    helper.setGone(R.id.btnPunchAm, false)

                helper.setGone(R.id.iconAm, false)
                    .setGone(R.id.tvAdrAm, false)
                    .setText(R.id.tvStatusAm, R.string.attend_not_punch)
                    .setTextColor(R.id.tvStatusAm, helper.itemView.resources.getColor(R.color.color_tv_mark_red))
            }
        }

        // The afternoon mirrors the morning branch, using the Pm views and the afternoon record.
        when (status_afternoon) {
            1 -> {
                helper.setGone(R.id.btnPunchPm, false)
                    .setGone(R.id.iconPm, attend_afternoon?.app_attend_bak != null && attend_afternoon!!.app_attend_bak!!.isNotEmpty())
                    .setGone(R.id.tvAdrPm, true)
                    .setText(R.id.tvStatusPm, attend_afternoon?.app_attend_time)
                    .setTextColor(R.id.tvStatusPm, helper.itemView.resources.getColor(R.color.color_tv_main))
                    .setText(R.id.tvAdrPm, attend_afternoon?.app_attend_location)
            }
            2 -> {
                helper.setGone(R.id.btnPunchPm, false)
                    .setGone(R.id.iconPm, false)
                    .setGone(R.id.tvAdrPm, false)
                    .setText(R.id.tvStatusPm, R.string.attend_not_punch_leave)
                    .setTextColor(R.id.tvStatusPm, helper.itemView.resources.getColor(R.color.color_theme))
            }
            else -> {
                // The time condition is inverted here, so today's unpunched row shows the
                // afternoon button only when TimeUtil.isAm() returns false.
                if (item.attend_date.dateIsToday() && !TimeUtil.isAm())
                    helper.setGone(R.id.btnPunchPm, true)
                else
                    helper.setGone(R.id.btnPunchPm, false)
                helper.setGone(R.id.iconPm, false)
                    .setGone(R.id.tvAdrPm, false)
                    .setText(R.id.tvStatusPm, R.string.attend_not_punch)
                    .setTextColor(R.id.tvStatusPm, helper.itemView.resources.getColor(R.color.color_tv_mark_red))
            }
        }
    }
}
