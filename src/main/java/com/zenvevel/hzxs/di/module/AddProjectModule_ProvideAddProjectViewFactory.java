/*
 * Supplies the AddProjectContract.View held by an AddProjectModule. The module is asked on every
 * get(), and a null answer is rejected with an error rather than handed on.
 */
package com.zenvevel.hzxs.di.module;

import com.zenvevel.hzxs.mvp.contract.AddProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddProjectModule_ProvideAddProjectViewFactory
    implements Factory<AddProjectContract.View> {
  private final AddProjectModule module;

  public AddProjectModule_ProvideAddProjectViewFactory(AddProjectModule module) {
    this.module = module;
  }

  @Override
  public AddProjectContract.View get() {
    return provideAddProjectView(module);
  }

  public static AddProjectModule_ProvideAddProjectViewFactory create(AddProjectModule module) {
    return new AddProjectModule_ProvideAddProjectViewFactory(module);
  }

  /**
   * Static, so a caller holding a module can get the view without a factory object.
   */
  public static AddProjectContract.View provideAddProjectView(AddProjectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddProjectView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
