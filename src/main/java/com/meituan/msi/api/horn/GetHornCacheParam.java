package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of getHornCache / getHornCacheSync: the horn config type to read from the cache.
 */
@MsiSupport
public class GetHornCacheParam {
    public String type;
}
