/*
 * Callback given the current connectivity flags, a supplier of a message pair and a function
 * through which a string result is passed back.
 */
package com.sankuai.ng.rms.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import unnamed.ResultSupplier;
import kotlin.Pair;

public interface NetworkCheckCallback {
    void onNetworkCheck(boolean isConnected,
                        boolean isWifiConnected,
                        @NotNull ResultSupplier<? extends Pair<String, ? extends Object>> message,
                        @NotNull Function1<? super String, Unit> callback);
}
