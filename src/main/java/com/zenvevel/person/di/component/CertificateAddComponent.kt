/*
 * Dagger component in activity scope that adds CertificateAddModule's bindings to those of
 * AppComponent and injects them into CertificateAddActivity.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.di.component.AppComponent

import dagger.Component

@ActivityScope
@Component(modules = [CertificateAddModule::class], dependencies = [AppComponent::class])
interface CertificateAddComponent {
    fun inject(activity: CertificateAddActivity)
}
