/*
 * Shows a cancelable, transparent-themed dialog with a spinning image and a message line. The
 * views exist only after onCreate, so message calls made earlier park the text in pendingMessage,
 * which onCreate applies and then clears. show starts the spin and logs any runtime failure
 * instead of throwing, and dismiss stops the spin.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;

public class LoadingDialog3 extends BaseDialog2 {
    private ImageView spinnerImage;
    private TextView messageView;
    private RotateAnimation spinAnimation;
    private String pendingMessage;

    public LoadingDialog3(@NonNull Context context) {
        super(context, ThemeRes.NgDialogTheme_Transparent);
        setCancelable(true);
    }

    /**
     * pendingMessage is set before show so that onCreate, which a dialog's first show triggers,
     * picks up the text. If the views already exist, the text is set directly afterwards.
     */
    public void showWithMessage(String message) {
        pendingMessage = message;
        show();
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void updateMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed and its spinner cleared; otherwise the call does
        // nothing.
        if (isShowing()) {
            super.dismiss();
            if (spinnerImage != null) {
                spinnerImage.clearAnimation();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes5.ng_loading_dialog);
        spinnerImage = (ImageView) findViewById(ViewIds9.ng_loading_dialog_image);
        messageView = (TextView) findViewById(ViewIds9.tv_loading);
        // Turns a full circle about the image centre (0.5 of its own width and height), one turn
        // per 1000 ms, restarting forever.
        spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1000);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinnerImage.setAnimation(spinAnimation);
        if (pendingMessage != null && messageView != null) {
            messageView.setText(pendingMessage);
            pendingMessage = null;
        }
    }

    @Override
    public void show() {
        // Returns early when already showing, so a repeat call neither shows again nor restarts
        // the animation.
        if (isShowing()) {
            return;
        }
        // A RuntimeException from showing is logged and swallowed, so callers never see it.
        try {
            super.show();
            if (spinnerImage != null) {
                spinnerImage.startAnimation(spinAnimation);
            }
        } catch (RuntimeException e) {
            ELog.error(e);
        }
    }
}
