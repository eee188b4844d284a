/*
 * Shows a spinning loading indicator with an optional message, without dimming what lies behind
 * it. onCreate assigns the views and builds an endless rotation, so the message setters need the
 * dialog created first; showWithMessage does this by calling show before setting the text. show
 * and dismiss do nothing when the dialog is already in the target state, and they start and clear
 * the animation. show logs any RuntimeException instead of passing it on.
 */
package com.sankuai.ngboss.baselibrary.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.baselibrary.log.ELog;

/**
 * @description: loading对话框
 */
public class LoadingDialog extends BaseDialog2 {

    private ImageView imageView;
    private TextView messageView;
    private RotateAnimation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context);

        // A dim amount of zero leaves the content behind the dialog undimmed.
        getWindow().setDimAmount(0.0f);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ng_loading_dialog);
        imageView = findViewById(R.id.ng_loading_dialog_image);
        messageView = findViewById(R.id.tv_loading);
        // 旋转动画
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second around the image center, restarting without end.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageView.setAnimation(rotateAnimation);
    }

    public void showWithMessage(String message) {
        show();

        messageView.setText(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        // Returns early while visible so the animation is not restarted.
        if (isShowing()) {
            return;
        }

        try {
            super.show();
            imageView.startAnimation(rotateAnimation);
        } catch (RuntimeException e) {
            ELog.error(e);
        }
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        super.dismiss();
        // Stops the spin so it does not keep running while hidden.
        imageView.clearAnimation();

    }
}
