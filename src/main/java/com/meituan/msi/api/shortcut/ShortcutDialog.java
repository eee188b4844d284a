/*
 * Shows a message dialog with an optional title, message and up to two buttons, inflated from one
 * layout. Each setter hides its view when given empty text and shows it otherwise.
 * ShortcutDialogBuilder gathers the values and applies them in build(); show and dismiss are
 * wrapped so that window errors are swallowed.
 */
package com.meituan.msi.api.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutIds3;
import unnamed.StyleIds;
import unnamed.ViewIds4;

public class ShortcutDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout bottomContainer;

    /**
     * The views are inflated in the constructor so the setters can be used straight after
     * construction. The dialog style comes from StyleIds.msiShortCutDialog.
     */
    public ShortcutDialog(@NonNull Context context, boolean cancelable) {
        super(context, StyleIds.msiShortCutDialog);
        setCancelable(cancelable);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated without a parent, and the whole view becomes the dialog's
        // content.
        View view = View.inflate(context, LayoutIds3.msi_message_dialog, null);
        titleView = view.findViewById(ViewIds4.message_dialog_title);
        messageView = view.findViewById(ViewIds4.message_dialog_message);
        leftButton = view.findViewById(ViewIds4.message_dialog_left_view);
        rightButton = view.findViewById(ViewIds4.message_dialog_right_view);
        bottomContainer = view.findViewById(ViewIds4.message_dialog_bottom_container);
        this.setContentView(view);
    }


    /**
     * An empty text hides the button and attaches no click handler. The listener is checked for
     * null only when a click happens.
     */
    public void setLeftButton(String text, final ShortcutDialogListener listener) {
        if (TextUtils.isEmpty(text)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(text);
            // The click handler passes the dialog itself, so the listener decides whether to
            // dismiss it.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick(ShortcutDialog.this);
                    }

                }
            });
        }
    }

    /**
     * An empty message hides the message view instead of showing a blank line.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }


    /**
     * Works like setLeftButton but routes clicks to onRightClick.
     */
    public void setRightButton(String text, final ShortcutDialogListener listener) {
        if (TextUtils.isEmpty(text)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick(ShortcutDialog.this);
                    }

                }
            });
        }
    }


    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }

    /**
     * The bottom row is hidden only when both button texts are empty. With one button, the row
     * stays visible.
     */
    public void setBottomVisibility(String leftText, String rightText) {
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Any exception from closing the window is caught and dropped, so callers get no signal
        // when dismissal fails.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        // An exception from showing the window, such as a bad window token after the activity has
        // gone, is caught and dropped, so the dialog simply does not appear.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Both callbacks receive the dialog that was clicked.
     */
    public interface ShortcutDialogListener {
       void onRightClick(ShortcutDialog shortcutDialog);
       void onLeftClick(ShortcutDialog shortcutDialog);
    }

    /**
     * Every field starts as null; build() passes them through the dialog setters, which hide views
     * whose text is empty. There is no setter for leftText, so dialogs built here never show a
     * left button.
     */
    public static class ShortcutDialogBuilder {
        private Context context; //context只能是activity
        private String title;
        private String message;
        private String leftText;
        private String rightText;
        private ShortcutDialogListener listener;

        public ShortcutDialog build() {
            // Dialogs built this way are always created with cancelable set to false.
            ShortcutDialog shortcutDialog = new ShortcutDialog(context, false);
            shortcutDialog.setTitleText(title);
            shortcutDialog.setMessage(message);
            shortcutDialog.setLeftButton(leftText, listener);
            shortcutDialog.setRightButton(rightText, listener);
            // This runs after both buttons are set, so the bottom row is hidden when neither
            // button has text.
            shortcutDialog.setBottomVisibility(leftText, rightText);
            return shortcutDialog;
        }

        public ShortcutDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ShortcutDialogBuilder setListener(ShortcutDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public ShortcutDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ShortcutDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;

        }

        public ShortcutDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
