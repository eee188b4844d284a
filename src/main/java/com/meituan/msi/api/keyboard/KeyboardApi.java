/*
 * Shows the soft keyboard in the caller's current activity. It reports an invalid-parameter error
 * when no activity is attached and an internal error when showing the keyboard throws.
 */
package com.meituan.msi.api.keyboard;

import android.app.Activity;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import unnamed.InputMethodUtils;
import unnamed.MsiApiContext;

public class KeyboardApi implements IMsiApi {

    // 显示输入法
    @MsiApiMethod(name = "showKeyboard", onUiThread = true)
    public void showKeyboard(MsiApiContext c){
        Activity activity = c.getActivity();
        if (activity == null) {
            c.onError("activity is null", ApiError.invalidParam(58999));
            return;
        }

        try {
            InputMethodUtils.showKeyboardInActivity(activity);
            // Success carries no response body.
            c.onSuccess(null);
        } catch (Exception e) {
            c.onError("showKeyboard exception: " + e.getMessage(), ApiError.internalError(57998));
        }
    }

}
