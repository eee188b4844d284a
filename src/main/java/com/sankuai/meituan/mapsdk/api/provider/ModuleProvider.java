/*
 * Implementations hand out the library-loader and HTTP-utility providers through two factory
 * methods.
 */
package com.sankuai.meituan.mapsdk.api.provider;

/**
 * 创建模块Provider
 */
public interface ModuleProvider {
    LibraryLoaderProvider createLibraryLoaderProvider();
    HttpUtilProvider createHttpUtilProvider();
}
