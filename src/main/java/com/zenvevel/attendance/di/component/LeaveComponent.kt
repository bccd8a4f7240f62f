/*
 * Fragment-scoped Dagger component that builds LeaveModule's bindings on top of AppComponent and
 * injects them into LeaveFragment.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveModule
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [LeaveModule::class], dependencies = [AppComponent::class])
interface LeaveComponent {
    fun inject(fragment: LeaveFragment)
}
