/*
 * Lists map POI results with a title and address and marks one row as selected. chengePos stores
 * that layout position and redraws every row; convert shows the check only where layoutPosition
 * equals oldPos, so -1 leaves all rows unmarked.
 */
package com.zenvevel.hzxs.mvp.ui.adapter

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.hzxs.R

class AddLocationAdapter: BaseAdapter<PoiItem>(R.layout.home_item_add_location) {
    var oldPos: Int  = -1
    fun chengePos(pos: Int){
        oldPos = pos
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        val pos = helper.layoutPosition
        helper.setText(R.id.tvPoiName, item.title)
        helper.setText(R.id.tvPoiAddress, getAdress(item))
        if (oldPos == pos){
            helper.setVisible(R.id.ivSelect, true)
        }else{
            helper.setVisible(R.id.ivSelect, false)
        }
    }

    private fun getAdress(item: PoiItem): String {
        // Leaves out the province when it equals the city, so a municipality's name is not shown
        // twice.
        return if (item.provinceName == item.cityName){
            "${item.cityName}${item.snippet}"
        }else{
            "${item.provinceName}${item.cityName}${item.snippet}"
        }
    }
}
