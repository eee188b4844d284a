package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiFallbackException;

/**
 * Base of the container's APIs: each handles the calls of the API names it lists, and follows the
 * lifecycle of the container it serves.
 */
public abstract class AbsApi {

    /**
     * Whether the API works in one activity (see ActivityApi) rather than for the whole app.
     */
    protected abstract boolean isActivityApi();

    /**
     * The context the API works in.
     */
    public abstract Context getContext();

    /**
     * The activity the API works in; none here.
     */
    public Activity getActivity() {
        return null;
    }

    /**
     * Handles one call of the API named event with its params, answering through callback.
     */
    public abstract void invoke(String event, JSONObject param, IApiCallback callback) throws ApiFallbackException;

    /**
     * Called when the container creates the API.
     */
    public void onCreate() {
    }

    /**
     * Called when the container is destroyed.
     */
    public void onDestroy() {
    }

    /**
     * Receives the result of an activity the API started.
     */
    public void onActivityResult(int requestCode, Intent data, IApiCallback callback) {
    }

    /**
     * A failure answer: {"errno": code, "errMsg": message}, the form ApiFunction.fail answers with.
     */
    public static JSONObject codeJson(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", code);
            json.put("errMsg", message);
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers
        }
        return json;
    }
}
