/*
 * Creates wired EnvironDataModel instances in two stages. First the constructor receives the
 * repository manager. Then EnvironDataModel_MembersInjector sets the Gson and Application fields.
 * get() performs both stages, so its result has every dependency set, while newInstance alone
 * returns a model whose mGson and mApplication are still unset.
 */
package com.zenvevel.environment.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironDataModel_Factory implements Factory<EnvironDataModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    /**
     * Holds the three providers for the life of the factory; each is asked once per get().
     */
    public EnvironDataModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EnvironDataModel get() {
        // Constructor stage; the repository manager is the only dependency the constructor takes.
        EnvironDataModel instance = newInstance(repositoryManagerProvider.get());
        // These fields are assigned only after the constructor returns, so code inside the
        // EnvironDataModel constructor sees mGson and mApplication as null.
        EnvironDataModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        EnvironDataModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static EnvironDataModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new EnvironDataModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Builds the model without its field dependencies; a caller must then set mGson and
     * mApplication, for example through the members injector.
     */
    public static EnvironDataModel newInstance(IRepositoryManager repositoryManager) {
        return new EnvironDataModel(repositoryManager);
    }
}
