package unnamed;

import android.content.Context;

import com.meituan.android.privacy.interfaces.WifiInfoProxy;

/**
 * The installer's Wi-Fi info and subscription proxy for one page. Only the subscription proxy is
 * built with the options (the security logger).
 */
public class NetworkInfoProxyImpl extends ContextHolder2 implements WifiInfoProxy {
    private final ProxyOptions securityLogger;

    public NetworkInfoProxyImpl(Context context, String pageName) {
        this(context, pageName, null);
    }

    public NetworkInfoProxyImpl(Context context, String pageName, ProxyOptions securityLogger) {
        super(context, pageName);
        this.securityLogger = securityLogger;
    }
}
