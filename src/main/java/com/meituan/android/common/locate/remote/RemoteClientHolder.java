/*
 * Keeps one process-wide CallFactory in a static field. getClient returns null until a non-null
 * client is set, and later null arguments are ignored, so a set client cannot be cleared.
 */
package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

/**
 * 远场访问的client统一管理
 */
public class RemoteClientHolder {
    private static CallFactory client;

    /**
     * 获取远场访问client，用于发送云端请求
     */
    public static CallFactory getClient() {
        return client;
    }

    /**
     * 设置远场访问client，用于发送请求到云端，传入null时保留原client
     */
    public static void setClient(CallFactory client) {
        if (client != null) {
            RemoteClientHolder.client = client;
        }
    }
}
