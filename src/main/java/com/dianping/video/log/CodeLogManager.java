/*
 * Process-wide logging entry point that drops empty messages and forwards the rest to a
 * replaceable CodeLog2 delegate. getInstance creates the one instance lazily, setDelegate can swap
 * the backend at any time, and until one is set the first forwarded call installs a CodeLogImpl.
 * Exceptions are logged as full stack-trace text.
 */
package com.dianping.video.log;

import android.text.TextUtils;

import com.dianping.util.exception.StackTraces;

public class CodeLogManager implements CodeLog2 {

    private static CodeLogManager instance;
    private CodeLog2 delegate;

    private CodeLogManager() {

    }

    public static CodeLogManager getInstance() {
        // The unlocked test skips the lock once the instance exists; the test inside the lock
        // stops two racing first calls from each creating an instance.
        if (instance == null) {
            synchronized (CodeLogManager.class) {
                if (instance == null) {
                    instance = new CodeLogManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setDelegate(CodeLog2 delegate) {
        this.delegate = delegate;
    }

    private synchronized CodeLog2 getDelegate() {
        // Setting a null delegate makes the next forwarded call fall back to a new CodeLogImpl.
        if (delegate == null) {
            delegate = new CodeLogImpl();
        }
        return delegate;
    }

    @Override
    public void debug(final Class logClass, String logContent) {
        // Null or empty text returns before the delegate is read, so it never creates the default.
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        getDelegate().debug(logClass, logContent);
    }

    @Override
    public void debugWithClassTag(final Class logClass, String tag, String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        getDelegate().debugWithClassTag(logClass, tag, logContent);
    }

    @Override
    public void info(final Class logClass, String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        getDelegate().info(logClass, logContent);
    }

    @Override
    public void infoWithTag(final Class logClass, String tag, String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        getDelegate().infoWithTag(logClass, tag, logContent);
    }

    @Override
    public void debugWithTag(String tag, String logContent) {
        if (TextUtils.isEmpty(logContent)) {
            return;
        }
        getDelegate().debugWithTag(tag, logContent);
    }

    public void logException(Exception e) {
        if (e == null) {
            return;
        }
        getDelegate().debugWithTag("ExceptionLog", StackTraces.toStackTraceString(e));
    }
}
