package com.meituan.msi.api.horn;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getHornCache: the cached content, parsed as JSON where it parses, else the raw text.
 */
@MsiSupport
public class GetHornCacheResponse {
    public Object content;
}
