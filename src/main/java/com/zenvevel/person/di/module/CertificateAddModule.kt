/*
 * Dagger module for the certificate-add screen: it hands the view passed to its constructor to the
 * graph and binds CertificateAddModel as the contract's Model, both scoped to the activity
 * component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.model.CertificateAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CertificateAddModule(private val view: CertificateAddContract.View) {
    @ActivityScope
    @Provides
    fun provideCertificateAddView(): CertificateAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideCertificateAddModel(model: CertificateAddModel): CertificateAddContract.Model {
        return model
    }
}
