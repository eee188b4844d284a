package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCacheLocationSync, the host's implementation of IMsiLocationApi fills it; no part of the tree reads
 * a field of it yet.
 */
@MsiSupport
public class GetCacheLocationResponse {
}
