/*
 * Adapts a RequestExecutor to Clearable by forwarding clear to it; a null executor makes clear a
 * no-op.
 */
package com.dianping.dataservice.mapi.impl;

import unnamed.Clearable;
import unnamed.RequestExecutor;

/**
 *
 * 请求缓存的清理器
 *
 */
@Deprecated
class CacheClearer implements Clearable {

    private final RequestExecutor cache;

    public CacheClearer(final RequestExecutor cacheService) {
        this.cache = cacheService;
    }

    @Override
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

}
