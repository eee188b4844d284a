/*
 * Shows a loading message with a spinning icon in a floating window added through the float window
 * manager instead of a system dialog. show inflates the view, adds it centered at wrap-content
 * size, and returns a wrapper around it. setMessage changes the text in place. cancel and dismiss
 * both remove the view and then notify the listener.
 */
package com.sankuai.mtrasdk;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sankuai.meituan.ostoolbox.FloatWindowManager;
import com.sankuai.mtrasdk.biz_platform.R;

public class FloatLoadingDialog implements MessageDialog {

    private final View view;
    /**
     * Null until set, so only a listener set before dismiss is notified.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private FloatLoadingDialog(View view) {
        this.view = view;
    }

    public static FloatLoadingDialog show(Context context, String message) {
        // The view is inflated from the application context rather than the caller's.
        Context appContext = context.getApplicationContext();
        View view = View.inflate(appContext.getApplicationContext(), R.layout.dialog_loading_mtra, null);
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        attrs.gravity = Gravity.CENTER;
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView contentView = view.findViewById(R.id.tvContent);
        contentView.setText(message);
        View loadingView = view.findViewById(R.id.loading);
        Animation rotateAnimation = AnimationUtils.loadAnimation(appContext, R.anim.anim_rotate_mtra);
        // The rotation starts when the view is attached and clears when it is detached, so it
        // spins only while shown.
        loadingView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                loadingView.startAnimation(rotateAnimation);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                loadingView.clearAnimation();
            }
        });
        FloatWindowManager.getInstance().addView(view, attrs);

        return new FloatLoadingDialog(view);
    }


    @Override
    public void setMessage(CharSequence message) {
        TextView contentView = view.findViewById(R.id.tvContent);
        contentView.setText(message);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        FloatWindowManager.getInstance().removeView(view);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
