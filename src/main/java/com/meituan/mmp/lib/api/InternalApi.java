/*
 * Base for API handlers: a host wires in a container, a callback and a preference store through
 * setters. The handler then reads page ids from JSON arguments, reports events through the
 * callback and declares its API names. The activity is derived from the container, so the two
 * change together, and whether an API is synchronous is decided by its name ending in "Sync".
 */
package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;

import org.json.JSONObject;

import unnamed.ApiCallback4;
import unnamed.ApiState;

/**
 * Abstract class for all Api
 */

public abstract class InternalApi extends AbsApi {

    @Nullable
    protected ContainerController container;
    @Nullable
    protected Activity activity;
    /**
     * Shared by every instance and bound to the main looper, so anything posted to it runs on the
     * UI thread.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ApiState state = null;
    private ApiCallback4 callback;
    private PreferenceStore delegate;

    public void setContainer(@Nullable ContainerController container) {
        this.container = container;
        // Clearing the container also clears the activity, which keeps the two fields consistent.
        this.activity = container != null ? container.getHostActivity() : null;
    }

    public static final int getPageId(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A null object or a missing key both yield -1; for example, an empty JSON object
            // gives -1.
            return jsonObject.optInt("__mmp__viewId", -1);
        }
        return -1;
    }

    // Api names ending in "Sync" are synchronous
    public static boolean isSyncName(String name) {
        // This is a case-sensitive suffix test: "getInfoSync" gives true, while "getinfosync"
        // gives false.
        return name.endsWith("Sync");
    }

    /**
     * @return List of Api names.
     */
    public abstract String[] getApis();

    /**
     * @return List of Api names
     */
    public String[] getApiNames() {
        return getApis();
    }

    @NonNull
    protected ApiCallback4 getCallback() {
        return callback;
    }

    protected final int optPageId(JSONObject jsonObject, int defaultValue) {
        // Unlike getPageId, this takes the caller's default and does no null check on the object.
        return jsonObject.optInt("__mmp__viewId", defaultValue);
    }

    @Nullable
    protected PreferenceStore getDelegate() {
        return delegate;
    }

    public boolean isSync(String method) {
        return isSyncName(method);
    }

    /**
     * Get application context.
     *
     * @return application context by default.
     */
    @Override
    @NonNull
    public Context getContext() {
        return MMPEnvHelper.getContext();
    }

    public String[] preprocessArgs(String api, JSONObject jsonObject) {
        return null;
    }

    protected void dispatchEvent(String extDesc, String event, final int pageId) {
        // setCallback must have run first, because the callback field starts unset.
        callback.onEvent(extDesc, event, pageId);
    }

    public boolean isBlocking() {
        return false;
    }

    public void setCallback(ApiCallback4 callback) {
        this.callback = callback;
    }

    public void setDelegate(PreferenceStore delegate) {
        this.delegate = delegate;
    }
}
