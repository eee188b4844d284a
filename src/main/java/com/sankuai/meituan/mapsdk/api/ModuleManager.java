/*
 * Holds the process-wide ModuleProvider, which starts as a ModuleProviderImpl default, and lets
 * callers replace it.
 */
package com.sankuai.meituan.mapsdk.api;

import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.api.module.http.HttpUtil;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

public abstract class ModuleManager {
  private static final ModuleProvider defaultProvider = new ModuleProviderImpl();
  private static volatile ModuleProvider moduleProvider = defaultProvider;

  public static void setModuleProvider(ModuleProvider moduleProvider) {
    ModuleManager.moduleProvider = moduleProvider;

    // Installing a provider also pushes its library loader and HTTP helper provider into
    // LibraryLoader and HttpUtil, so those statics follow the provider set here.
    LibraryLoader.setLibraryLoader(ModuleManager.moduleProvider.createLibraryLoaderProvider().getLibraryLoader());
    HttpUtil.setHttpUtilProvider(ModuleManager.moduleProvider.createHttpUtilProvider());
  }
}
