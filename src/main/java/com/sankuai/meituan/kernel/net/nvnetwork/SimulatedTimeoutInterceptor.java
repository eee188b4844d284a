/*
 * Delays requests on the calling thread to imitate a network timeout, driven by two values in CIP
 * storage. The constructor registers as a change listener and loads both values. Later changes to
 * either key reload only that value into a volatile field, which the next intercept call reads.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.cipstorage.CIPStorageCenter;
import unnamed.StorageListener;
import com.meituan.android.cipstorage.StorageScope;
import com.sankuai.meituan.kernel.net.base.NetContext;
import com.sankuai.meituan.kernel.net.utils.NetConfigUtils;

import rx.Observable;

/**
 * 模拟网络超时的拦截器，用于nvnetwork
 */

public class SimulatedTimeoutInterceptor implements RxInterceptor, StorageListener {

    private static final String CIP_STORAGE_KEY_ENABLE = "enable_simulate_network_timeout";
    private static final String CIP_STORAGE_KEY_VALUE = "simulate_network_timeout_value";

    /**
     * Both fields are written by storage callbacks and read by request threads, hence volatile.
     */
    private volatile boolean enabled = false;
    private volatile int timeoutSeconds = 0;

    public SimulatedTimeoutInterceptor() {
        CIPStorageCenter cipStorageCenter = NetConfigUtils.getStorageCenter(NetContext.getApplication());
        cipStorageCenter.registerCIPStorageChangeListener(this);
        loadEnabledFlag(cipStorageCenter);
        loadTimeoutSeconds(cipStorageCenter);
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        if (enabled) {
            // The timeout is copied once, so a change during this call cannot alter the check and
            // the sleep separately. For example, 3 seconds gives a 3000 ms sleep before the
            // request proceeds, and 0 or a negative value means no delay.
            int seconds = timeoutSeconds;
            if (seconds > 0) {
                try {
                    Thread.sleep(seconds * 1000);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the request then proceeds without the
                    // rest of the delay.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
        }
        return chain.proceed(request);
    }

    @Override
    public void onValueChanged(String storeName, StorageScope cacheType, String key) {
        // The values are reloaded from the store named in the callback; keys other than the two
        // handled are ignored.
        CIPStorageCenter cipStorageCenter =
            CIPStorageCenter.instance(NetContext.getApplication(), storeName);
        if (CIP_STORAGE_KEY_ENABLE.equals(key)) {
            loadEnabledFlag(cipStorageCenter);
        } else if (CIP_STORAGE_KEY_VALUE.equals(key)) {
            loadTimeoutSeconds(cipStorageCenter);
        }
    }

    @Override
    public void onValueRemoved(String store, StorageScope cacheType) {

    }

    /**
     * A null storage center leaves the current value in place; a missing key reads as false.
     */
    private void loadEnabledFlag(final CIPStorageCenter cipStorageCenter) {
        if (cipStorageCenter != null) {
            enabled = cipStorageCenter.getBoolean(CIP_STORAGE_KEY_ENABLE, false);
        }
    }

    /**
     * A missing key reads as 0, which disables the delay even when enabled.
     */
    private void loadTimeoutSeconds(final CIPStorageCenter cipStorageCenter) {
        if (cipStorageCenter != null) {
            timeoutSeconds = cipStorageCenter.getInteger(CIP_STORAGE_KEY_VALUE, 0);
        }
    }
}
