/*
 * Sets up an HTTP DNS resolver and installs it as the OkHttp builder's Dns, first passing the
 * network type and token from NetContext to h.a. Every hostname lookup goes through the resolver.
 * Afterwards, whether the lookup returned or threw, the result of dnsInfo.e() is stored under
 * "dnsEvent" in a metrics parameter map.
 */
package com.sankuai.meituan.kernel.net.httpDns;

import android.content.Context;

import com.dianping.networklog.Logan;
import com.meituan.android.httpdns.b;
import com.meituan.android.httpdns.d;
import com.meituan.android.httpdns.h;
import com.meituan.android.httpdns.i;
import com.meituan.android.httpdns.s;
import com.sankuai.meituan.kernel.net.base.NetContext;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * HttpDNS 安装工具
 */
public class HttpDnsInstaller {

    private static final String[] LOG_TAGS = new String[]{"HttpDns"};

    public static OkHttpClient.Builder installHttpDns(OkHttpClient.Builder builder, Context context) {
        h.a(NetContext.getAppInfo().getNetworkType(), NetContext.getAppInfo().getToken());

        final b dnsBase = new b(null) {
            @Override
            public synchronized boolean a(String host) {
                return super.a(host);
            }
        };

        // Built once for each install; the Dns below captures it, so every lookup made by clients
        // from this builder shares it.
        final i resolve = new i.a()
                .a(dnsBase).a(new s() {
                    @Override
                    public void a(String s) {
                        // Strings passed to this callback are written to Logan with the HttpDns
                        // tag.
                        Logan.w(s, 2, LOG_TAGS);
                    }
                })
                .a(context);

        builder.dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                try {
                    List<InetAddress> list = resolve.b(hostname);
                    return list;
                } finally {
                    com.meituan.metrics.util.i info = com.meituan.metrics.util.i.c();
                    d dnsInfo = d.a();
                    if (info != null && dnsInfo != null) {
                        Map<String, Object> params = info.a();
                        if (params != null) {
                            params.put("dnsEvent", dnsInfo.e());
                        }
                    }
                }
            }
        });

        return builder;
    }
}
