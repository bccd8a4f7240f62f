/*
 * Dagger component for the hidden-danger add screen, which joins HiddenDangerAdd2Module with the
 * bindings that AppComponent exposes.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.HiddenDangerAdd2Module
import com.zenvevel.safe.mvp.ui.activity.HiddenDangerAdd2Activity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = arrayOf(HiddenDangerAdd2Module::class), dependencies = arrayOf(AppComponent::class))
interface HiddenDangerAdd2Component {
    /**
     * The activity must call this before it uses any of its injected fields.
     */
    fun inject(activity: HiddenDangerAdd2Activity)
}
