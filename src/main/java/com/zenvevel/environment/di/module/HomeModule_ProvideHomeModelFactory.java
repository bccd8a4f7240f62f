/*
 * Builds HomeContract.Model values. get() pulls a HomeModel from its provider and passes it to
 * HomeModule.provideHomeModel, whose result becomes the contract-typed model. The constructor and
 * create() are two equal ways to wire the module and the provider.
 */
package com.zenvevel.environment.di.module;

import com.zenvevel.environment.mvp.contract.HomeContract;
import com.zenvevel.environment.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
  private final HomeModule module;

  /**
   * Asked once on each get(); whether that gives a new HomeModel depends on the provider.
   */
  private final Provider<HomeModel> modelProvider;

  public HomeModule_ProvideHomeModelFactory(HomeModule module, Provider<HomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeContract.Model get() {
    return provideHomeModel(module, modelProvider.get());
  }

  public static HomeModule_ProvideHomeModelFactory create(HomeModule module,
      Provider<HomeModel> modelProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
  }

  public static HomeContract.Model provideHomeModel(HomeModule instance, HomeModel model) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
