/*
 * Dagger component for a category's message list: it fills the fragment's @Inject fields from
 * MsgListModule and AppComponent, scoped to the fragment.
 */
package com.zenvevel.msgcenter.di.component

import com.zenvevel.msgcenter.di.module.MsgListModule
import com.zenvevel.msgcenter.mvp.ui.fragment.MsgListFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [MsgListModule::class], dependencies = [AppComponent::class])
interface MsgListComponent {
    fun inject(fragment: MsgListFragment)
}
