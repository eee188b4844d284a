package unnamed;

import android.content.Context;

import com.meituan.android.privacy.interfaces.SensorProxy;

/**
 * The installer's sensor and window proxy. Only the window proxy is built with the options
 * (the security logger); the sensor proxy has none.
 */
public class SensorProxyImpl implements SensorProxy {
    private final Context context;
    private final ProxyOptions securityLogger;

    public SensorProxyImpl(Context context) {
        this(context, null);
    }

    public SensorProxyImpl(Context context, ProxyOptions securityLogger) {
        this.context = context;
        this.securityLogger = securityLogger;
    }
}
