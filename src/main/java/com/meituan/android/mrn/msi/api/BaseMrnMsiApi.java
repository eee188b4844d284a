/*
 * Gives MSI API handlers the React Native application context behind a call, reached through the
 * MsiApiContext's activity host. Subclasses call getReactApplicationContext from their handlers. A
 * missing link or a non-React context throws AssertionError, so callers never receive null.
 */
package com.meituan.android.mrn.msi.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.msi.api.IMsiApi;

import unnamed.ActivityHost;
import unnamed.MsiApiContext;

public class BaseMrnMsiApi implements IMsiApi {
    @NonNull
    protected ReactApplicationContext getReactApplicationContext(@NonNull MsiApiContext msiApiContext) {
        if (msiApiContext == null) {
            throw new AssertionError("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one: msiContext is null");
        }
        ActivityHost activityHost = msiApiContext.getActivityHost();
        if (activityHost == null) {
            throw new AssertionError("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one: activityContext is null");
        }
        Context context = activityHost.getContext();
        // Only a context that is itself a ReactApplicationContext is returned; a plain Android
        // context also fails here.
        if (context instanceof ReactApplicationContext) {
            return (ReactApplicationContext) context;
        } else {
            throw new AssertionError("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        }
    }
}
