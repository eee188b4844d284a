/*
 * Static helpers that hide the soft keyboard for an activity and tell whether a ResultView's
 * activity still exists and is not finishing.
 */
package com.meituan.epassport.base.extra;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.epassport.base.ResultView;

public class KeyboardUtils {
    /**
     * 隐藏指定activity的键盘
     */
    public static void hideKeyboard(Activity activity, EditText focusEditText) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With a field given, its window token and HIDE_IMPLICIT_ONLY are used, which leaves a
        // keyboard the user opened explicitly on screen. Without one, the decor view's token and
        // flag 0 hide it without that restriction.
        if (focusEditText != null) {
            manager.hideSoftInputFromWindow(focusEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        }else {
            if (manager != null) {
                manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * 页面是否存活
     */
    public static boolean isPageAlive(ResultView<?> pageView) {
        return pageView != null
                && pageView.getActivity() != null
                && !pageView.getActivity().isFinishing();
    }


    /**
     * 隐藏指定activity的键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Passes no field, so the decor view's window token is used.
        hideKeyboard(activity, null);
    }
}
