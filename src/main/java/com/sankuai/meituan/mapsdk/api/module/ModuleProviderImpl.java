/*
 * Supplies the SDK's HTTP and native-library-loader implementations behind the ModuleProvider
 * interface; both factory methods construct a fresh object on every call, so nothing is cached or
 * shared between callers.
 */
package com.sankuai.meituan.mapsdk.api.module;

import com.sankuai.meituan.mapsdk.api.module.http.RenderHttpManager;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoaderProviderImpl;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;
import com.sankuai.meituan.mapsdk.api.provider.ModuleProvider;

public class ModuleProviderImpl implements ModuleProvider {


    @Override
    public HttpUtilProvider createHttpUtilProvider() {
        // A new RenderHttpManager per call; callers wanting one shared instance must keep it
        // themselves.
        return new RenderHttpManager();
    }

    @Override
    public LibraryLoaderProvider createLibraryLoaderProvider() {
        // Likewise builds a new loader each time.
        return new LibraryLoaderProviderImpl();
    }
}
