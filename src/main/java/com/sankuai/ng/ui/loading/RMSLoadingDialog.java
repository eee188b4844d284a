/*
 * A DialogFragment that builds an RMSLoadingView in onCreateView and copies its stored settings
 * into that view through applyViewSettings. In onActivityCreated it centers the window, sets
 * dimming and keeps the window unfocusable until a show listener clears that flag. A field holding
 * zero or null means the view keeps its own default. dismiss is guarded by dismissPending, which
 * onCreateView resets, so each created view can be dismissed once.
 */
package com.sankuai.ng.ui.loading;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.WindowUtils;

/**
 * Loading dialog that hosts an {@link RMSLoadingView}.
 */

public class RMSLoadingDialog extends DialogFragment {

    /**
     * Zero selects the view's built-in layout. Any other value hands the layout to the view and
     * skips the icon, background and content settings.
     */
    @LayoutRes
    private int layoutId;

    private LoadingLayoutMode layoutMode;

    private CharSequence content;

    @ColorInt
    private int contentColor;

    private int contentFontSize;

    private Drawable iconImage;

    private ViewGroup.LayoutParams iconSize;

    private Drawable background;

    /**
     * Copied into the window attributes; a value of exactly 0 also clears FLAG_DIM_BEHIND, so
     * nothing behind the dialog is darkened.
     */
    private float dimAmount;

    /**
     * setting of cardView
     */
    private int radius;

    private int cardElevation;

    private boolean dismissPending;

    private RMSLoadingView loadingView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // With no window, every setting below is skipped, including touch-outside cancelling.
        if (window == null) {
            return;
        }
//      keep the window unfocusable until the dialog is shown
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams
                .FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.dimAmount = dimAmount;
        if (dimAmount == 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clearing the flag here ends the unfocusable state, and cancelable is re-applied
                // from its current value once the dialog is visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                setCancelable(isCancelable());
                WindowUtils.onDialogShown(window);
            }
        });

        // Writes the modified attributes back, which is the step that actually applies dimAmount.
        window.setAttributes(attributes);
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        );
        // Touch-outside cancelling follows the same cancelable value.
        getDialog().setCanceledOnTouchOutside(isCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//        remove the title bar and the window background
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.loadingView = new RMSLoadingView(getContext());
        // Reset for each new view, so a dismiss after re-creation is not swallowed by an earlier
        // one.
        dismissPending = false;
        applyViewSettings();
        return loadingView;
    }

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    private void applyViewSettings() {

        // Layout id and mode are pushed only when the layout is custom or the mode is not
        // horizontal, and always before initLayout builds the view.
        if (this.layoutId != 0 || LoadingLayoutMode.LOADING_LAYOUT_MODE_HORIZONTAL != layoutMode) {
            this.loadingView.setLayoutId(layoutId);
            this.loadingView.setLoadingLayoutMode(layoutMode);
        }

        this.loadingView.initLayout();

/*
  setting of cardView
 */
        if (RMSLoadingView.getDefaultElevation() != cardElevation) {
            this.loadingView.setCardElevation(cardElevation);
        }
        if (RMSLoadingView.getDefaultRadius() != radius) {
            this.loadingView.setRadius(radius);
        }


        if (this.layoutId == 0) {

//          setting of icon
            if (null != iconSize) {
                this.loadingView.setIconSize(this.iconSize);
            }

//          setting of background
            if (null != background) {
                this.loadingView.setBackground(this.background);
            }

//          setting of icon
            if (null != iconImage) {
                this.loadingView.setIconImage(this.iconImage);
            }

            // NONE hides the text, re-applies the mode and returns before any text, size or color
            // is set.
            if (LoadingLayoutMode.NONE == layoutMode) {
                this.loadingView.setContentVisible(false);
                this.loadingView.setLoadingLayoutMode(this.layoutMode);
                return;
            }

            // TextUtils.isEmpty treats null and empty alike, so either one hides the content.
            if (!TextUtils.isEmpty(this.content)) {
                this.loadingView.setContentVisible(true);
                this.loadingView.setContent(this.content);
            } else {
                this.loadingView.setContentVisible(false);
            }

            // A font size or color of zero means the view keeps its own value.
            if (0 != contentFontSize) {
                this.loadingView.setContentFontSize(this.contentFontSize);
            }
            if (0 != contentColor) {
                this.loadingView.setContentColor(this.contentColor);
            }

        }


    }

    @Override
    public void dismiss() {
        try {
            // Acts only while dismissPending is false and sets it first, so repeated calls do
            // nothing; any Throwable is ignored.
            if (!dismissPending) {
                dismissPending = true;
                // When there is no fragment manager, nothing is dismissed, yet the flag stays
                // true. dismissAllowingStateLoss avoids the exception that a commit after saved
                // state would throw.
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
            }
        } catch (Throwable e) {
        }
    }
}
