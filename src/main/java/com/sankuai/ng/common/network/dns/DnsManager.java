/*
 * Keeps one process-wide DnsManager, built lazily by the holder class on the first getInstance(),
 * which hands out its provider's Dns when a provider is set.
 */
package com.sankuai.ng.common.network.dns;

import okhttp3.Dns;

/**
 * dns管理类
 */
public final class DnsManager {

    private DnsProvider provider;

    private DnsManager() {
    }

    private static class InstanceHolder {
        private static final DnsManager INSTANCE = new DnsManager();
    }

    public static DnsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取Dns，未设置provider时返回null
     */
    public Dns getDns() {
        return provider == null ? null : provider.getDns();
    }

}
