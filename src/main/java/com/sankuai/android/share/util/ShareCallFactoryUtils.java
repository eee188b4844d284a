package com.sankuai.android.share.util;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

/**
 * The call factory of the share module's own requests (short links, redirects).
 */
public final class ShareCallFactoryUtils {

    private ShareCallFactoryUtils() {
    }

    /**
     * A call factory over a fresh OkHttp client.
     */
    public static RawCall.CallFactory getCallFactory() {
        return OkHttp3CallFactory.create(new OkHttpClient());
    }
}
