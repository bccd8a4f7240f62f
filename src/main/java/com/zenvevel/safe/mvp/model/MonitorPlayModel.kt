/*
 * Empty Model that exists only so Dagger can build MonitorPlayPresenter; it declares no call.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class MonitorPlayModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), MonitorPlayContract.Model
