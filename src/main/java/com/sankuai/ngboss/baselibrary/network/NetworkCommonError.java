/*
 * Exception with a fixed message meaning network connection error, try again later; the
 * no-argument form has no cause.
 */
package com.sankuai.ngboss.baselibrary.network;

import org.jetbrains.annotations.Nullable;

public final class NetworkCommonError extends Exception {

    public NetworkCommonError(@Nullable Throwable cause) {
        super("网络连接错误，稍候重试", cause);
    }

    public NetworkCommonError() {
        this(null);
    }
}
