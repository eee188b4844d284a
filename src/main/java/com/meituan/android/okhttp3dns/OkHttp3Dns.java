/*
 * Adapts the httpdns resolver base class to OkHttp's Dns interface, so that lookup passes each
 * hostname to the inherited resolve. Instances come only from Builder.build, because the
 * constructor is private. build fills each missing component with a default: a DnsStore, a
 * DnsResolver that combines local and HTTP requesters, a host-list cache and a strategy. It also
 * starts the network state receiver when a context is given.
 */
package com.meituan.android.okhttp3dns;

import android.content.Context;

import com.meituan.android.httpdns.BaseHttpDns;
import com.meituan.android.httpdns.DnsCache;
import com.meituan.android.httpdns.DnsConfig;
import com.meituan.android.httpdns.DnsNetworkInfo;
import com.meituan.android.httpdns.DnsNetworkInfoFactory;
import com.meituan.android.httpdns.DnsResolver;
import com.meituan.android.httpdns.DnsStore;
import com.meituan.android.httpdns.DnsStrategy;
import com.meituan.android.httpdns.DnsStrategyFactory;
import com.meituan.android.httpdns.HostListDnsCache;
import com.meituan.android.httpdns.HttpDnsRequester;
import com.meituan.android.httpdns.LocalDnsResolver;
import com.meituan.android.httpdns.NetworkStateReceiver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp3 Dns backed by httpdns.
 */
@Deprecated
public class OkHttp3Dns extends BaseHttpDns implements Dns {

    private OkHttp3Dns(DnsConfig dnsConfig, DnsStore store, DnsResolver prober, DnsCache cache, DnsStrategy report) {
        super(dnsConfig, store, prober, cache, report);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Addresses and any UnknownHostException come straight from BaseHttpDns.resolve, and
        // nothing is added or filtered here.
        return resolve(hostname);
    }

    public static final class Builder {

        private DnsConfig dnsConfig;

        private DnsStore store;

        private DnsResolver resolver;

        private DnsCache cache;

        private DnsStrategy strategy;

        private List<String> hosts;

        public Builder setDnsConfig(DnsConfig dnsConfig) {
            this.dnsConfig = dnsConfig;
            return this;
        }

        /**
         * Defaults are written back into the builder's fields. A second build on the same builder
         * therefore reuses the store, resolver, cache and strategy made by the first, and a
         * dnsConfig set in between does not reach the reused resolver.
         */
        public OkHttp3Dns build(Context applicationContext) {
            if (null == dnsConfig) {
                dnsConfig = DnsConfig.DEFAULT;
            }

            if (null == store) {
                store = new DnsStore();
            }
            DnsNetworkInfo networkInfo = DnsNetworkInfoFactory.create(applicationContext);
            // The receiver is set up only with a non-null context, but the factories and requester
            // below still receive the context when it is null.
            if (null != applicationContext) {
                NetworkStateReceiver.initNetworkStateReceiver(applicationContext);
            }
            if (null == resolver) {
                // Built after the config default is applied, so the resolver gets
                // DnsConfig.DEFAULT rather than null when no config was set.
                resolver = new DnsResolver(dnsConfig, networkInfo, new LocalDnsResolver(), new HttpDnsRequester(applicationContext));
            }
            if (null == cache) {
                cache = new HostListDnsCache(hosts);
            }

            if (null == strategy) {
                strategy = DnsStrategyFactory.create(applicationContext);
            }
            return new OkHttp3Dns(dnsConfig, store, resolver, cache, strategy);
        }
    }
}
