/*
 * Shows or hides the soft keyboard for a given view through the system input method service.
 */
package com.meituan.msi.api.component.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodHelper {
    /**
     * 隐藏传入控件所在窗口的输入法
     *
     * @param view 传入的view
     */
    public static void hideKeyboard(final View view, Activity activity) {
        //隐藏软键盘
        if (activity != null) {
            // Nothing happens when activity is null; otherwise the service comes from the
            // application context, and view must be non-null because its window token is read.
            InputMethodManager imm = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 为传入的View显示输入法
     *
     * @param view 弹出输入法窗口的view
     */
    public static void showKeyboard(View view, Context context) {
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the service is unavailable.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
