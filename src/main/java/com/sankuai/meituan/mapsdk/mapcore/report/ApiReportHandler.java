/*
 * Dynamic-proxy handler that logs each call's method name and arguments, then forwards the call to
 * the wrapped target.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ApiReportHandler implements InvocationHandler {
    private Object target;

    public ApiReportHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A no-argument call passes null args, which Arrays.toString prints as "null".
        LogUtil2.logToLoganWithLevel(2, "ApiReport\tmethod name:" + method.getName() + " , args:" + Arrays.toString(args));
        // Exceptions thrown by the target reach callers as originally thrown.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping the cause keeps a checked exception from reaching callers as
            // UndeclaredThrowableException through the proxy.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
