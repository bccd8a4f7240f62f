/*
 * Renders file rows, picking the icon by whether the file already exists locally and showing its
 * name and formatted size.
 */
package com.zenvevel.dynamic.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.dynamic.R

class AdapterFileList : BaseAdapter<FileE>(R.layout.dynamic_item_file) {

    override fun convert(helper: BaseViewHolder, item: FileE) {
        // A file that FileUtil finds on the device by its url gets the read icon; any other file
        // gets the download icon.
        if(FileUtil.hasFile(mContext, item.url))
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_fileread)
        else
            helper.setImageResource(R.id.ivFileDown, R.mipmap.btn_filedownload)
        helper.setText(R.id.tvFileName, item.org_name)
            .setText(R.id.tvFileType, item.org_name)
            .setText(R.id.tvFileSize, FileUtil.formatFileSize(item.file_size))
    }

}
