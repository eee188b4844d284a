/*
 * Shows a progress-spinner dialog after a short delay and dismisses it, built on an AppCompat
 * alert dialog. A DialogBuilder subclass, chosen by a style number in create, lays out a
 * LinearLayout container holding the spinner, and setMessage can add a text view beside it. build
 * wraps the result with the activity held weakly. showDelayed posts message 11 to a main-looper
 * handler, which shows the dialog 100 ms later only if it is still hidden and the activity is
 * still reachable and not finishing. dismiss removes any pending message first, so dismissing
 * within the delay stops the dialog from ever appearing.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UIConfigManager;
import com.meituan.android.yoda.util.DimensionUtil;
import com.meituan.android.yoda.util.UiUtil;

import java.lang.ref.WeakReference;

/**
 * 封装一种统一场景的菊花弹框。
 */
public final class LoadingDialog {
    /**
     * Shared by the delayed-show handler, isShowing and dismiss.
     */
    private android.support.v7.app.AlertDialog dialog;
    /**
     * Held weakly; once it is cleared, the delayed show skips showing.
     */
    private WeakReference<Activity> activityRef;

    private LoadingDialog(android.support.v7.app.AlertDialog dialog) {
        this.dialog = dialog;
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    private LoadingDialog(android.support.v7.app.AlertDialog dialog, Activity activity) {
        this(dialog);
        activityRef = new WeakReference<>(activity);
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Bound to the main looper, so the show always runs on the UI thread even when showDelayed is
     * called from another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Showing is rechecked because the dialog may have become visible during the 100 ms
            // wait.
            if (msg.what == 11 && !isShowing()) {
                try {
                    Activity activity = activityRef.get();
                    if (activity != null && !UiUtil.isActivityFinishing(activity)) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception from the activity check or from show is printed, and the
                    // dialog stays hidden.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 延时100毫秒显示，已显示或已在等待显示时不做处理。
     */
    public void showDelayed() {
        // Repeated calls inside the delay collapse into one: calls at 0 ms and 50 ms leave a
        // single message, and the dialog shows at 100 ms.
        if (!isShowing() && !handler.hasMessages(11)) {
            handler.sendMessageDelayed(handler.obtainMessage(11), 100);
        }
    }

    /**
     * @return true if the dialog was showing and has been dismissed.
     */
    public boolean dismiss() {
        // If dismiss is called 50 ms after showDelayed, this cancels the show and the method
        // returns false.
        handler.removeMessages(11);
        if (isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public static abstract class DialogBuilder {
        protected android.support.v7.app.AlertDialog.Builder builder;
        protected LinearLayout container;
        protected Activity activity;
        protected TextView messageView;

        /**
         * Style 0 gives the horizontal layout tinted with the configured progress color; 1 and any
         * other value give the IosLoadingBuilder layout.
         */
        public static DialogBuilder create(Activity activity, int style) {
            DialogBuilder builder;
            switch (style) {
                case 0:
                    builder = new HorizontalLoadingBuilder(activity, UIConfigManager.getInstance().getProgressColor());
                    break;
                case 1:
                default:
                    builder = new IosLoadingBuilder(activity);
                    break;
            }
            return builder;
        }

        protected DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setMessage(String message) {
            // A null or empty message is ignored and leaves the dialog without text.
            if (!TextUtils.isEmpty(message)) {
                // A text view that already exists and is attached is reused, and only its text
                // changes. IosLoadingBuilder's buildView creates none, so for that style
                // messageView stays null and the text is dropped.
                if (messageView == null || messageView.getParent() == null) {
                    buildView();
                }
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            return this;
        }

        abstract DialogBuilder buildView();

        /**
         * Relies on the builder and container that the subclass constructor set up; each call
         * wraps a new dialog.
         */
        public LoadingDialog build() {
            return new LoadingDialog(builder.b(), activity);
        }
    }

    private static class HorizontalLoadingBuilder extends DialogBuilder {

        private static final int HORIZONTAL_PADDING = (int) DimensionUtil.dpToPx(30f);
        private static final int VERTICAL_PADDING = (int) DimensionUtil.dpToPx(20f);

        private HorizontalLoadingBuilder(Activity activity, int tintColor) {
            super(activity);
            container = new LinearLayout(this.activity);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);
            // Gives 30 dp of padding left and right and 20 dp top and bottom around the spinner
            // and text.
            container.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
            builder = new android.support.v7.app.AlertDialog.Builder(activity)
                    .a(true).b(container);

            ProgressBar progressBar = new ProgressBar(activity);
            // Tinted with the color passed in by create.
            UiUtil.tintProgressBar(progressBar, tintColor);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER_VERTICAL;
            container.addView(progressBar, progressParams);
        }


        @Override
        DialogBuilder buildView() {
            // Places the text to the right of the spinner, with a 30 dp left margin as the gap.
            messageView = new AppCompatTextView(activity);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageParams.gravity = Gravity.CENTER_VERTICAL;
            messageParams.leftMargin = HORIZONTAL_PADDING;
            container.addView(messageView, messageParams);
            return this;
        }
    }

    private static class IosLoadingBuilder extends DialogBuilder {
        private static final int ICON_SIZE = (int) DimensionUtil.dpToPx(30);
        private static final int DEFAULT_ICON_SIZE = IosLoadingBuilder.ICON_SIZE;
        private static final int PADDING = (int) DimensionUtil.dpToPx(15f);
        private static final int PADDING_LARGE = IosLoadingBuilder.PADDING + (int) DimensionUtil.dpToPx(10f);

        private IosLoadingBuilder(Activity activity) {
            super(activity);
            container = new LinearLayout(this.activity);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER_HORIZONTAL);
            // Dialog look comes from a dedicated style, and the content is the inflated progress
            // layout stacked vertically.
            builder = new android.support.v7.app.AlertDialog.Builder(activity, R.style.YodaAlertDialogStyle_IOSLoading)
                    .a(true).b(container);

            ViewGroup iconViewGroup = (ViewGroup) LayoutInflater.from(activity)
                    .inflate(R.layout.yoda_layout_progress, null);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(iconViewGroup, progressParams);
        }

        @Override
        DialogBuilder buildView() {
            // Creates no text view.
            return this;
        }
    }
}
