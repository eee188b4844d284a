/*
 * Resolves the HTTP DNS config initializer and the DNS callback from ServiceRegistry2 under the
 * keys "ConfigInit" and "DnsListener". Each getter returns its static field when that field is
 * set. Otherwise it makes sure the registry has an app context, then returns the first registered
 * provider, or null if there is none. The result is not stored, so this lookup repeats on every
 * such call.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.httpdns.HttpDnsConfigInit;

import java.util.List;

public class DnsServiceLocator {

    private volatile static HttpDnsCallback dnsListener;
    private volatile static HttpDnsConfigInit configInit;


    /**
     * Returns the cached instance if set, otherwise the first provider registered for
     * HttpDnsConfigInit under "ConfigInit", or null when none is registered.
     */
    public static HttpDnsConfigInit getConfigInit(Context context) {
        if (configInit != null) {
            return configInit;
        }
        // Only the first caller's context reaches the registry; context arguments passed on later
        // calls are ignored.
        if (!ServiceRegistry2.isInitialized()) {
            ServiceRegistry2.setAppContext(context);
        }
        List list = ServiceRegistry2.getServices(HttpDnsConfigInit.class, "ConfigInit");
        if (list != null && list.size() > 0) {
            return (HttpDnsConfigInit) list.get(0);
        }
        return null;
    }

    public static HttpDnsCallback getDnsListener(Context context) {
        if (dnsListener != null) {
            return dnsListener;
        }
        if (!ServiceRegistry2.isInitialized()) {
            ServiceRegistry2.setAppContext(context);
        }
        List list = ServiceRegistry2.getServices(HttpDnsCallback.class, "DnsListener");
        if (list != null && list.size() > 0) {
            return (HttpDnsCallback) list.get(0);
        }
        return null;
    }
}
