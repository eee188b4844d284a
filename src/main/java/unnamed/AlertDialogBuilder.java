package unnamed;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;

/**
 * Builds and shows the epassport one-button alert: an optional icon, a title, a message and one
 * button. It draws through {@link TipsDialog}, which holds the same views
 * (epassport_dialog_tips). The button's listener receives this builder, which can dismiss the
 * alert.
 */
public class AlertDialogBuilder {

    /**
     * The message is centred. The tree does not say what the styles look like: centring style 1
     * is this build's choice; any other style keeps the layout's own alignment.
     */
    public static final int STYLE_CENTER = 1;

    private final TipsDialog dialog;

    private AlertDialogBuilder(@NonNull Activity activity) {
        dialog = TipsDialog.create(activity);
    }

    public static AlertDialogBuilder with(@NonNull Activity activity) {
        return new AlertDialogBuilder(activity);
    }

    public AlertDialogBuilder setIcon(@DrawableRes int resId) {
        dialog.setIconBackground(resId);
        return this;
    }

    /**
     * An example picture shown under the message.
     */
    public AlertDialogBuilder setImage(@DrawableRes int resId) {
        dialog.setImageResource(resId);
        return this;
    }

    public AlertDialogBuilder setTitle(@StringRes int resId) {
        dialog.setTitleText(resId);
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        dialog.setTitleText(title);
        return this;
    }

    public AlertDialogBuilder setMessage(@StringRes int resId) {
        dialog.setTipsText(resId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        dialog.setTipsText(message);
        return this;
    }

    public AlertDialogBuilder setStyle(int style) {
        if (style == STYLE_CENTER) {
            dialog.setTipsGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * false blocks cancelling by the back key and by touches outside the alert.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog.enableCancel(cancelable);
        return this;
    }

    /**
     * The click does not dismiss the alert; the listener does that when it wants to.
     */
    public AlertDialogBuilder setPositiveButton(@StringRes int resId, OnClickListener listener) {
        dialog.setButtonText(resId, d -> listener.onClick(this));
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, OnClickListener listener) {
        dialog.setButtonLabel(text, d -> listener.onClick(this));
        return this;
    }

    public AlertDialogBuilder show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Callback of the alert's button; it receives the builder of the alert that was clicked.
     */
    public interface OnClickListener {
        void onClick(AlertDialogBuilder builder);
    }
}
