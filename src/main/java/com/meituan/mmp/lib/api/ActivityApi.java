/*
 * Binds an API to the host activity of its container: activity and context lookups return the
 * activity that setContainer derived, not the application context that the base class supplies.
 */
package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.mmp.lib.ContainerController;

import org.json.JSONObject;

import unnamed.ApiFallbackException;

/**
 * Api that runs in a single activity.
 */

public abstract class ActivityApi extends InternalApi {

    @Override
    protected boolean isActivityApi() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @NonNull
    public ContainerController getContainer() {
        return container;
    }

    /**
     * This default always throws, so subclasses that can answer without an activity must override
     * it.
     */
    public JSONObject getFallbackValue(String methodName) throws ApiFallbackException {
        throw new ApiFallbackException("no activity attached, and no fallback value returned");
    }

}
