package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.BimBoxModule
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [BimBoxModule::class], dependencies = [AppComponent::class])
interface BimBoxComponent {
    fun inject(fragment: BimBoxFragment)
}
