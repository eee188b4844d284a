/*
 * Lazily gets one RawCall.CallFactory from ShareCallFactoryUtils and caches it for the whole
 * process, using double-checked locking on the class.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

import android.content.Context;

import com.sankuai.android.share.util.ShareCallFactoryUtils;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactoryProvider {

    private static volatile RawCall.CallFactory callFactory;

    public static RawCall.CallFactory getCallFactory(Context context) {

        // The volatile read skips the lock once the factory is set, and the inner check stops two
        // racing threads from both creating one.
        if (CallFactoryProvider.callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (CallFactoryProvider.callFactory == null) {
                    CallFactoryProvider.callFactory = ShareCallFactoryUtils.getCallFactory();
                }
            }
        }
        return CallFactoryProvider.callFactory;
    }
}
