package com.sankuai.meituan.mapsdk.api.provider;

import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;

/**
 * Gives the loader that loads the map engine's native library.
 */
public interface LibraryLoaderProvider {

    LibraryLoader getLibraryLoader();
}
