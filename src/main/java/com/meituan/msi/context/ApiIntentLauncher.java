/*
 * Dispatches an Intent tied to an ApiRequest2, reporting the outcome through ResultCallback.
 */
package com.meituan.msi.context;

import android.content.Intent;

import com.meituan.msi.bean.ApiRequest2;

public interface ApiIntentLauncher {
    void dispatchIntent(Intent intent, ApiRequest2 request2, ResultCallback callback);
}
