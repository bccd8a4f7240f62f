/*
 * Hands Dagger the download-file view given at construction, plus the model under its contract
 * type.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.model.DownloadFileModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DownloadFileModule(private val view: DownloadFileContract.View) {

    @ActivityScope
    @Provides
    fun provideDownloadFileView() = view

    /**
     * Dagger builds DownloadFileModel itself; this method only exposes it as
     * DownloadFileContract.Model, so injection points can ask for the interface.
     */
    @ActivityScope
    @Provides
    fun provideDownloadFileModel(model: DownloadFileModel): DownloadFileContract.Model = model

}
