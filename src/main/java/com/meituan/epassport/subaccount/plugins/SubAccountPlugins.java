/*
 * Holds one shared RegisterCallback and one SubAccountCallback, each created lazily on first read.
 */
package com.meituan.epassport.subaccount.plugins;

import com.meituan.epassport.subaccount.plugins.callback.RegisterCallback;
import com.meituan.epassport.subaccount.plugins.callback.SubAccountCallback;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 用于拦截子账号各类操作
 */
public class SubAccountPlugins {

    private static final AtomicReference<RegisterCallback> registerCallbackRef = new AtomicReference<>();
    private static final AtomicReference<SubAccountCallback> defaultCallbackRef = new AtomicReference<>();

    /**
     * compareAndSet(null, …) keeps whichever instance was stored first if two threads race. The
     * value is then re-read, so every caller gets the same non-null callback. getDefaultCallback
     * follows the same pattern.
     */
    public static RegisterCallback getRegisterCallback() {
        if (registerCallbackRef.get() == null) {
            registerCallbackRef.compareAndSet(null, new RegisterCallback());
        }
        return registerCallbackRef.get();
    }

    public static SubAccountCallback getDefaultCallback() {
        if (defaultCallbackRef.get() == null) {
            defaultCallbackRef.compareAndSet(null, new SubAccountCallback());
        }
        return defaultCallbackRef.get();
    }
}
