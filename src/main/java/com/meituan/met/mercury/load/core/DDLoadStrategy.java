package com.meituan.met.mercury.load.core;

/**
 * Where a dynamic resource is loaded from: only from the network, or only from the local cache.
 */
public enum DDLoadStrategy {
    NET_ONLY,
    LOCAL_ONLY
}
