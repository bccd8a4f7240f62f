/*
 * Fills the mGson and mApplication fields of an EnvironDataModel that already exists.
 * injectMembers takes one value from each provider and assigns Gson first, then Application. The
 * static injectMGson and injectMApplication each do a single assignment, and
 * EnvironDataModel_Factory calls them directly.
 */
package com.zenvevel.environment.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironDataModel_MembersInjector implements MembersInjector<EnvironDataModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public EnvironDataModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EnvironDataModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new EnvironDataModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(EnvironDataModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Writes the field directly, so mGson must not be private in EnvironDataModel; any earlier
     * value is overwritten, including with null.
     */
    public static void injectMGson(EnvironDataModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * Same direct assignment for mApplication, with the same visibility rule.
     */
    public static void injectMApplication(EnvironDataModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
