/*
 * Empty activity-scoped model for the home screen. It only passes the repository manager to
 * BaseModel and declares no calls.
 */
package com.zenvevel.attendance.mvp.model

import com.zenvevel.attendance.mvp.contract.HomeContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model
