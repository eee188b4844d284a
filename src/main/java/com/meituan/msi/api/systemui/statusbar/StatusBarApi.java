/*
 * Sets the status bar icon style from the requested style. StatusBarDarkMode returns a success
 * flag and an error message, which this code maps to a bridge success or error.
 */
package com.meituan.msi.api.systemui.statusbar;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import unnamed.MsiApiContext;
import unnamed.StatusBarDarkMode;

public class StatusBarApi implements IMsiApi {

    @MsiApiMethod(name = "setStatusBarStyle", onUiThread = true, request = StatusBarStyleParam.class)
    public void setStatusBarStyle(StatusBarStyleParam param, MsiApiContext apiContext) {
        // Only the exact string "black" selects dark mode. Null or any other value, such as
        // "white", gives false.
        boolean dark = TextUtils.equals(param.style, "black");
        Pair<Boolean, String> pair = StatusBarDarkMode.setDarkStatusBar(apiContext.getActivity(), dark);
        boolean success = pair.first;
        if (success) {
            apiContext.onSuccess(null);
        } else {
            String errMsg = pair.second;
            // The failure carries StatusBarDarkMode's message and internal error code 20010.
            apiContext.onError("StatusBarUtils.setStatusBarStyleLight() exception : " + errMsg, ApiError.internalError(20010));
        }
    }
}
