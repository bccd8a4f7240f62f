/*
 * Fragment-scoped Dagger component that builds PunchModule's bindings on top of AppComponent and
 * injects them into PunchFragment.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.PunchModule
import com.zenvevel.attendance.mvp.ui.fragment.PunchFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [PunchModule::class], dependencies = [AppComponent::class])
interface PunchComponent {
    fun inject(fragment: PunchFragment)
}
