package com.meituan.mmp.main;

import org.json.JSONObject;

/**
 * Answer channel of one mini-program API call.
 */
public interface IApiCallback {
    /**
     * The call succeeded with the given result.
     */
    void onSuccess(JSONObject result);

    /**
     * The call failed; the object holds the error.
     */
    void onFail(JSONObject error);
}
