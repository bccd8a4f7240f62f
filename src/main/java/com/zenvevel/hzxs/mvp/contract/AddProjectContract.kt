/*
 * Pairs the add-project screen with its model: the Model sends an add body or an edit body, and
 * the View gets one of two separate success callbacks, so the screen can tell a create from an
 * edit.
 */
package com.zenvevel.hzxs.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hzxs.entity.AddProjectInfoBody
import com.zenvevel.hzxs.entity.EditProjectInfoBody
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface AddProjectContract {
    interface View : BaseView {
        /**
         * Called after a successful upload of a new project.
         */
        fun setAddProjectInfoSuc()

        /**
         * Called after a successful update of an existing project.
         */
        fun setEditProjectInfoSuc()
    }

    interface Model : IModel {
        fun uploadProjectInfoProject(r : AddProjectInfoBody): Observable<NetResponse<NetListExt<Any>>>

        fun updateProjectInfoProject(r : EditProjectInfoBody): Observable<NetResponse<NetListExt<Any>>>
    }
}
