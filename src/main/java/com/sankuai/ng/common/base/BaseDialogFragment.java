/*
 * Base for dialog fragments that take their content layout from getLayoutId, use a no-title style
 * and set up the dialog window once the activity is created. Subclasses can change the window
 * width, height and gravity through the getters, or the whole window setup by overriding
 * setupWindow. show, dismiss and dismissAllowingStateLoss catch and log any exception instead of
 * passing it to the caller.
 */
package com.sankuai.ng.common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment {
    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Window setup needs the activity, the dialog and its window to all be present.
     */
    public boolean isWindowReady() {
        return getActivity() != null && getDialog() != null && getDialog().getWindow() != null;
    }

    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowGravity() {
        return Gravity.CENTER;
    }

    /**
     * Called only from onActivityCreated once isWindowReady is true. It sets a shared background
     * drawable and then the layout from getWindowWidth and getWindowHeight, which both default to
     * WRAP_CONTENT.
     */
    protected void setupWindow(@NonNull Window window) {
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.widget_dialog_cornor_bg));
        window.setLayout(getWindowWidth(), getWindowHeight());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the window is not ready, gravity, background and size are all left unset.
        if (isWindowReady()) {
            Window window = getDialog().getWindow();
            window.setGravity(getWindowGravity());
            setupWindow(window);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        int theme = R.style.commonColorDialog;
        setStyle(STYLE_NO_TITLE, theme);
    }

    @Override
    public void dismiss() {
        // Any exception is logged and swallowed, so the caller cannot tell whether the dismiss
        // happened.
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A failed show is only logged, and the caller gets no signal.
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
