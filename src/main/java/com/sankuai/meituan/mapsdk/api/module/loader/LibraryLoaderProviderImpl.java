package com.sankuai.meituan.mapsdk.api.module.loader;

import com.sankuai.meituan.mapsdk.api.provider.LibraryLoaderProvider;

/**
 * Default provider: the library is loaded with {@link System#loadLibrary}; a missing library
 * raises UnsatisfiedLinkError, which {@link LibraryLoader#load()} reports.
 */
public class LibraryLoaderProviderImpl implements LibraryLoaderProvider {

    @Override
    public LibraryLoader getLibraryLoader() {
        return new LibraryLoader() {
            @Override
            public boolean load(String libName) {
                System.loadLibrary(libName);
                return true;
            }
        };
    }
}
