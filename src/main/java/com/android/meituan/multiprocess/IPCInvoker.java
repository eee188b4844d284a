package com.android.meituan.multiprocess;

import unnamed.RemoteInvoker;
import unnamed.ThrowingConsumer;

/**
 * Runs a call in the named process. This app has one process, so the call runs here.
 */
public class IPCInvoker {

    public static <P, R> void invokeAsync(String processName, P data, Class<? extends RemoteInvoker<P, R>> invokerClass, ThrowingConsumer<R> callback) {
        RemoteInvoker<P, R> invoker;
        try {
            invoker = invokerClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            IPCLog.e("invokeAsync, cannot create " + invokerClass.getName() + ": " + e.getMessage());
            return;
        }
        invoker.invoke(data, callback);
    }
}
