package com.sankuai.ng.rms.download;

import org.jetbrains.annotations.NotNull;

import unnamed.ResultSupplier;
import kotlin.Pair;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public interface NetworkCheckCallback {
    /**
     * Both connectivity flags arrive together, and the result is passed back through callback with
     * a String.
     */
    void onNetworkCheck(boolean isConnected,
                        boolean isWifiConnected,
                        @NotNull ResultSupplier<? extends Pair<String, ? extends Object>> message,
                        @NotNull UnaryFunction<? super String, UnitValue> callback);
}
