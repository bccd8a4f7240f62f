/*
 * Dagger component that builds DownloadFileModule's bindings on top of AppComponent's, under
 * ActivityScope, and injects them into DownloadFileActivity.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.DownloadFileModule
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [DownloadFileModule::class], dependencies = [AppComponent::class])
interface DownloadFileComponent {
    fun inject(activity: DownloadFileActivity)
}
