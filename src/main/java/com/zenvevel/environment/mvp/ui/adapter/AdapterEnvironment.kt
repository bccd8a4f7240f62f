/*
 * Binds each QueryProtectionEnvironmentalChildE row into the environment list item, showing its
 * day, a label picked from the adapter's type, and its data value. Set type before rows bind,
 * because the label is looked up on every convert call.
 */
package com.zenvevel.environment.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.environment.R
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalChildE

class AdapterEnvironment : BaseAdapter<QueryProtectionEnvironmentalChildE>(R.layout.environment_item_environment_list) {
    /**
     * Should hold one of the keys matched in getName; an unmatched value leaves the name field
     * blank.
     */
    var type = ""

    override fun convert(helper: BaseViewHolder, item: QueryProtectionEnvironmentalChildE) {
        helper.setText(R.id.tvTime, item.day)
            .setText(R.id.tvName, getName())
            .setText(R.id.tvNum, item.data)
    }

    // Label shown before the value, chosen by the current environment type
    private fun getName(): String {
        // Matching is exact and case-sensitive, so "type_environment_dust" gives the dust label
        // while any other spelling falls to else.
        return when (type) {
            "type_environment_humidity" -> mContext.getString(R.string.environment_humidity_colon)
            "type_environment_temperature" -> mContext.getString(R.string.environment_temperature_colon)
            "type_environment_windspeed" -> mContext.getString(R.string.environment_wind_speed_colon)
            "type_environment_dust" -> mContext.getString(R.string.environment_dust_colon)
            "type_environment_winddirection" -> mContext.getString(R.string.environment_wind_direction_colon)
            "type_environment_pressure" -> mContext.getString(R.string.environment_pressure_colon)
            else -> ""
        }
    }
}
