/*
 * Returns the call factory set on NetworkManager when it is non-null; otherwise it returns the
 * lazily created shared default from DefaultClientProvider.
 */
package com.sankuai.mtnetwork;

import android.content.Context;

/**
 * retrofit httpclient获取器
 */
public class ClientProvider {

    public static com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory getClient(Context context) {
        if (NetworkManager.getInstance().getClient() != null) {
            return NetworkManager.getInstance().getClient();
        }

        return DefaultClientProvider.getDefaultClient(context);
    }
}
