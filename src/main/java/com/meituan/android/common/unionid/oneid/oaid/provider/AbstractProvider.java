package com.meituan.android.common.unionid.oneid.oaid.provider;

import android.content.Context;

/**
 * Reads the device's OAID through one vendor's interface.
 */
public abstract class AbstractProvider {
    /** Whether this vendor's OAID interface is present on the device. */
    public abstract boolean isOaidSupported(Context context);

    /** The OAID read through this vendor's interface, or null without a context. */
    public abstract BaseResponse getOaid(Context context);
}
