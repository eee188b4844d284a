/*
 * Abstract dialog fragment base that shows as a transparent, full-screen window with no title. It
 * offers showLoading and dismissLoading through the inherited LoadingDialogHelper and holds a
 * listener for results of type U. The listener is cleared on destroy, and both loading methods
 * need onViewCreated to have run first.
 */
package com.meituan.epassport.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import unnamed.LoadingView5;

/**
 * 封装SimpleDialogFragment基本操作
 *
 */
public abstract class SimpleDialogFragment<T, U> extends BaseDialogFragment implements LoadingView5<T> {
    protected OnChangedListener<U> changeListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The feature must be requested before super.onActivityCreated, where DialogFragment sets
        // the dialog's content view; requesting it afterwards throws.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // These window settings come after super, once the content is in place;
            // SOFT_INPUT_ADJUST_NOTHING keeps the layout from resizing or panning for the
            // keyboard.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        changeListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // 确保对话框根布局保持可见
        try {
            // If the dialog is still showing after stop, its decor view is set visible again; any
            // exception raised here is ignored.
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissLoading() {
        loadingHelper.setLoading(false);
    }

    public void setChangeListener(OnChangedListener<U> changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void showLoading() {
        loadingHelper.setLoading(true);
    }

    public interface OnChangedListener<U> {
        void onChanged(U data);
    }
}
