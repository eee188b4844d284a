package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a mini-program API function: handles one named call with its parsed params and answers
 * through the callback. The container attaches the context (the page's Activity when the function
 * opens pages) before calling, and hands back the results of pages it started.
 */
public abstract class ApiFunction<P, R> {
    /** Request code of pages started through startActivityForResult. */
    public static final int REQUEST_CODE = 100;

    private Context context;

    /**
     * Attaches the context the function works in.
     */
    public void attach(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Handles one call of apiName with its params.
     */
    protected abstract void handle(String apiName, P params, IApiCallback callback);

    /**
     * Receives the result of a page started by startActivityForResult; does nothing here.
     */
    public void onActivityResult(int requestCode, Intent data, IApiCallback callback) {
    }

    /**
     * Answers success: a JSONObject result as it is, any other result as its Gson JSON, null as {}.
     */
    protected void success(R result, IApiCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        if (result instanceof JSONObject) {
            json = (JSONObject) result;
        } else if (result != null) {
            try {
                json = new JSONObject(new Gson().toJson(result));
            } catch (JSONException e) {
                fail(-1, "result is not a JSON object: " + e.getMessage(), callback);
                return;
            }
        }
        callback.onSuccess(json);
    }

    /**
     * Answers failure with {"errno": code, "errMsg": message}.
     */
    public static void fail(int code, String message, IApiCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject error = new JSONObject();
        try {
            error.put("errno", code);
            error.put("errMsg", message);
        } catch (JSONException ignored) {
            // put only throws for non-finite numbers
        }
        callback.onFail(error);
    }

    /**
     * Opens the page of intent and answers success; fails when no context is attached.
     */
    protected void startActivity(Intent intent, IApiCallback callback) {
        if (context == null) {
            fail(-1, "no context attached", callback);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        success(null, callback);
    }

    /**
     * Opens the page of intent for a result, which the container passes to onActivityResult;
     * fails when the attached context is no Activity.
     */
    protected void startActivityForResult(Intent intent, IApiCallback callback) {
        if (!(context instanceof Activity)) {
            fail(-1, "no activity attached", callback);
            return;
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }
}
