/*
 * Binds one CardE to a card row: five credential text fields and a PhotoPicker loaded with the
 * card's pics. Taps on the manage and delete buttons are not handled here; they go to the
 * adapter's item-child click listener.
 */
package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.person.R
import com.zenvevel.person.entity.CardE

class AdapterCard : BaseAdapter<CardE>(R.layout.person_item_card) {

    override fun convert(helper: BaseViewHolder, item: CardE) {
        helper.setText(R.id.tvCardType, item.credentials_type)
            .setText(R.id.tvCardLevel, item.credentials_grade)
            .setText(R.id.tvCardNumber, item.credentials_num)
            .setText(R.id.tvCardTimeStart, item.credentials_date)
            .setText(R.id.tvCardTime, item.credentials_valid_date)
            .addOnClickListener(R.id.btnManage)
            .addOnClickListener(R.id.btnDel)

        val picListView = helper.getView<PhotoPicker>(R.id.pictureList)
        // Data is replaced on every bind, so a recycled row never keeps the previous card's
        // pictures.
        picListView.setNewData(item.pics)
    }
}
