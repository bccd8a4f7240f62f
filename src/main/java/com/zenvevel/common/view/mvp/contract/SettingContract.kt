package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SettingContract {

    interface View : BaseView {
        /**
         * The avatar was uploaded and saved on the server; picUrl is its address there.
         */
        fun updatePicSuccessful(picUrl: String?)

        fun loginOutSuccessful()
    }

    interface Model : IModel {
        fun logout(): Observable<NetResponse<Any>>

        /**
         * picPath is the name the upload gave the file, not a local path.
         */
        fun updatePic(picPath: String): Observable<NetResponse<Any>>

        fun pushMsg(): Observable<NetResponse<Any>>
    }
}
