/*
 * Dialog fragment variant that fills the screen edge to edge, with no title, a transparent
 * background and zeroed decor padding. Its loading controls are null-safe.
 */
package com.meituan.epassport.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenFragment<U> extends LoadingFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The no-title request must come before super.onActivityCreated sets the dialog
            // content, or the window rejects it.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Zeroing the decor padding removes the default inset so the content reaches the
            // window edges.
            getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    public void showLoading() {
        // loadingDialog stays null until onViewCreated, so earlier calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.setLoadingVisible(true);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.setLoadingVisible(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the decor view visible while the dialog still shows, and any failure here is
        // ignored.
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }
}
