/*
 * Supplies the message list fragment's bindings: the fragment passed in as the view, MsgListModel
 * as the model, and a new AdapterMsg, each kept as one instance per fragment scope.
 */
package com.zenvevel.msgcenter.di.module

import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.mvp.model.MsgListModel
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class MsgListModule(private val view: MsgListContract.View) {
    @FragmentScope
    @Provides
    fun provideMsgListView(): MsgListContract.View = view

    @FragmentScope
    @Provides
    fun provideMsgListModel(model: MsgListModel): MsgListContract.Model = model

    @FragmentScope
    @Provides
    fun adapterMsg(): AdapterMsg = AdapterMsg()
}
