package com.sankuai.ng.common.network.dns;

import okhttp3.Dns;

/**
 * 提供Dns的接口
 */
public interface DnsProvider {

    /**
     * @return 返回okhttp3.Dns，供okhttpclient使用
     */
    Dns getDns();

}
