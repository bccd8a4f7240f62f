/*
 * Supplies the file-list adapter by calling the module's adapterFileList method on every get call.
 * Whether activities share one adapter depends on that method and on any scoping wrapped around
 * this factory.
 */
package com.zenvevel.dynamic.di.module;

import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicDetailModule_AdapterFileListFactory implements Factory<AdapterFileList> {
  private final DynamicDetailModule module;

  public DynamicDetailModule_AdapterFileListFactory(DynamicDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterFileList get() {
    return adapterFileList(module);
  }

  public static DynamicDetailModule_AdapterFileListFactory create(DynamicDetailModule module) {
    return new DynamicDetailModule_AdapterFileListFactory(module);
  }

  public static AdapterFileList adapterFileList(DynamicDetailModule instance) {
    // The null check makes a null from the module fail here with the Provides-method message,
    // instead of failing later when the activity uses the adapter.
    return Preconditions.checkNotNull(instance.adapterFileList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
