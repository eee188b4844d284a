/*
 * Configures an OkHttp builder to resolve host names through HttpDns. It initialises HttpDns with
 * the channel and app name from AppRuntime's provider, builds a resolver with a host filter and a
 * Logan logger, and installs it as the client's Dns. After every lookup it copies the current
 * HttpDnsRecord event data into the current ContextHolder's attributes under "dnsEvent". The same
 * builder is returned.
 */
package unnamed;

import android.content.Context;

import com.dianping.networklog.Logan;
import com.meituan.android.httpdns.HttpDnsInitializer;
import com.meituan.android.httpdns.HttpDnsRecord;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpDnsInstaller {

    private static final String[] tags = new String[]{"HttpDns"};

    public static OkHttpClient.Builder installHttpDns(OkHttpClient.Builder builder, Context context) {
        String channel = AppRuntime.getProvider().getChannel();
        String appName = AppRuntime.getProvider().getAppName();

        HttpDnsInitializer.init(channel, appName);

        final HostFilter filter = new HostFilter(null) {
            @Override
            public synchronized boolean accept(String host) {
                // Delegates to the base filter; the override only adds synchronization.
                boolean isValid = super.accept(host);

                return isValid;
            }
        };

        final DnsResolver resolver =new DnsResolver.Builder()
                .hostFilter(filter)
                .logger(new HttpDnsLogger() {
                    @Override
                    public void log(final String text) {
                        Logan.w(text,2, tags);
                    }
                })
                .build(context);

        builder.dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String host) throws UnknownHostException {
                try {
                    return resolver.lookup(host);
                } finally {
                    ContextHolder holder = ContextHolder.current();
                    HttpDnsRecord httpDns = HttpDnsRecord.getCurrent();

                    if (holder != null && httpDns != null) {
                        Map<String, Object> attrs = holder.getAttributes();
                        if (attrs != null) {
                            attrs.put("dnsEvent", httpDns.getEventData());
                        }
                    }
                }
            }
        });

        return builder;
    }
}
