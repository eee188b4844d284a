package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;

/**
 * Builds and shows the app's two-button confirm dialog (or a one-button notice when only one
 * button text is set): a title, a message, a negative ("cancel") and a positive ("confirm")
 * button. A button without a listener just closes the dialog; a button with one hands the dialog
 * to the listener, which decides whether to close it. The pages name the same parts in several
 * ways, so each part has several setters.
 */
public final class DialogBuilder {

    private Context context;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogClickListener positiveListener;
    private DialogClickListener negativeListener;
    private boolean cancelable = true;
    private int gravity = -1;
    private Integer positiveTextColor;

    private DialogBuilder() {
    }

    /** A new builder. */
    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    /** A new builder for a dialog shown on {@code context}. */
    public static DialogBuilder create(Context context) {
        return new DialogBuilder().setContext(context);
    }

    /** A new builder. */
    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    /** A new builder. */
    public static DialogBuilder newBuilder() {
        return new DialogBuilder();
    }

    /** A new builder. */
    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    // ---- where the dialog shows ----

    /** Sets the context (an activity) that {@link #show()} shows the dialog on. */
    public DialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Same as {@link #setContext(Context)}. */
    public DialogBuilder context(Context context) {
        return setContext(context);
    }

    /** Same as {@link #setContext(Context)}. */
    public DialogBuilder setActivity(Context activity) {
        return setContext(activity);
    }

    /** Same as {@link #setContext(Context)}. */
    public DialogBuilder attachActivity(Context activity) {
        return setContext(activity);
    }

    /** Same as {@link #setContext(Context)}. */
    public DialogBuilder attachTo(Context activity) {
        return setContext(activity);
    }

    // ---- title and message ----

    /** Sets the title; none when null or not set. */
    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Same as {@link #setTitle(CharSequence)}. */
    public DialogBuilder title(CharSequence title) {
        return setTitle(title);
    }

    /** Sets the message. */
    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Same as {@link #setMessage(CharSequence)}. */
    public DialogBuilder message(CharSequence message) {
        return setMessage(message);
    }

    /** Same as {@link #setMessage(CharSequence)}. */
    public DialogBuilder setContent(CharSequence content) {
        return setMessage(content);
    }

    /** Same as {@link #setMessage(CharSequence)}. */
    public DialogBuilder setDesc(CharSequence desc) {
        return setMessage(desc);
    }

    /** Same as {@link #setMessage(CharSequence)}, for styled text. */
    public DialogBuilder setSpannedMessage(CharSequence message) {
        return setMessage(message);
    }

    /** Sets the gravity of the message text (for example {@code Gravity.CENTER}). */
    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether the back key and a touch outside close the dialog (default true). */
    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    // ---- positive (confirm) button ----

    /** Sets the text of the positive (confirm) button; no such button when neither it nor a listener is set. */
    public DialogBuilder setPositiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    /** Same as {@link #setPositiveText(CharSequence)}. */
    public DialogBuilder positiveText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)}. */
    public DialogBuilder positive(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)}. */
    public DialogBuilder setPositiveButton(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)}. */
    public DialogBuilder setConfirmText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)}. */
    public DialogBuilder confirmText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)} (the right-hand button). */
    public DialogBuilder setRightText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)} (the second button). */
    public DialogBuilder setSecondButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Same as {@link #setPositiveText(CharSequence)} (the only button of a notice). */
    public DialogBuilder setButtonText(CharSequence text) {
        return setPositiveText(text);
    }

    /** Sets the text color of the positive button. */
    public DialogBuilder setPositiveTextColor(int color) {
        this.positiveTextColor = color;
        return this;
    }

    /** Sets what a click on the positive button does; it gets the dialog. */
    public DialogBuilder setPositiveListener(DialogClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnPositiveClick(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnPositiveClickListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setPositiveClickListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setPositiveClick(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder onPositive(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder onPositiveClick(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setConfirmListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnConfirmListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnConfirm(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder onConfirm(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnConfirmClick(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}. */
    public DialogBuilder setOnConfirmClickListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener} (the right-hand button). */
    public DialogBuilder setOnRightClickListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener} (the second button). */
    public DialogBuilder setSecondButtonListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener} (the only button of a notice). */
    public DialogBuilder setOnButtonClickListener(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener} (the only button of a notice). */
    public DialogBuilder setOnButtonClick(DialogClickListener listener) {
        return setPositiveListener(listener);
    }

    /** Same as {@link #setPositiveListener}, with the callback form the base pages use. */
    public DialogBuilder setCallback(final DialogCallback callback) {
        return setPositiveListener(callback == null ? null : new DialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog) {
                callback.onDialog(dialog);
            }
        });
    }

    // ---- negative (cancel) button ----

    /** Sets the text of the negative (cancel) button; no such button when neither it nor a listener is set. */
    public DialogBuilder setNegativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    /** Same as {@link #setNegativeText(CharSequence)}. */
    public DialogBuilder negativeText(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)}. */
    public DialogBuilder negative(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)}. */
    public DialogBuilder setNegativeButton(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)}. */
    public DialogBuilder setCancelText(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)}. */
    public DialogBuilder cancelText(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)} (the left-hand button). */
    public DialogBuilder setLeftText(CharSequence text) {
        return setNegativeText(text);
    }

    /** Same as {@link #setNegativeText(CharSequence)} (the first button). */
    public DialogBuilder setFirstButtonText(CharSequence text) {
        return setNegativeText(text);
    }

    /** Sets what a click on the negative button does; it gets the dialog. */
    public DialogBuilder setNegativeListener(DialogClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setOnNegativeClick(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setOnNegativeClickListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setNegativeClickListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setNegativeClick(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder onNegative(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder onNegativeClick(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setCancelListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setOnCancelListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder setOnCancelClick(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener}. */
    public DialogBuilder onCancel(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener} (the left-hand button). */
    public DialogBuilder setOnLeftClickListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    /** Same as {@link #setNegativeListener} (the first button). */
    public DialogBuilder setFirstButtonListener(DialogClickListener listener) {
        return setNegativeListener(listener);
    }

    // ---- building ----

    /**
     * Builds the dialog on {@code context} (not shown yet). Buttons with neither text nor listener
     * are left out; one with a listener and no text reads 确定 or 取消.
     */
    public Dialog build(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null || positiveListener != null) {
            builder.setPositiveButton(positiveText != null ? positiveText : context.getString(StringRes3.ng_confirm), null);
        }
        if (negativeText != null || negativeListener != null) {
            builder.setNegativeButton(negativeText != null ? negativeText : context.getString(StringRes3.ng_cancel), null);
        }
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
                bindButton(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
                if (positiveTextColor != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveTextColor);
                }
                TextView messageView = dialog.findViewById(android.R.id.message);
                if (gravity != -1 && messageView != null) {
                    messageView.setGravity(gravity);
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the dialog on the context set before and shows it; returns it, or null when no
     * context was set.
     */
    public Dialog show() {
        if (context == null) {
            return null;
        }
        Dialog dialog = build(context);
        dialog.show();
        return dialog;
    }

    /** A click on the button closes the dialog, or hands it to the listener when there is one. */
    private static void bindButton(final Dialog dialog, Button button, final DialogClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    listener.onDialogClick(dialog);
                }
            }
        });
    }
}
