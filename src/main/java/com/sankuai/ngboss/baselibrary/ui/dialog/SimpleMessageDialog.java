/*
 * Shows a one-button message dialog set up through SimpleMessageDialogBuilder. build passes the
 * builder itself to the dialog, and onCreate reads its fields, so what appears is the builder's
 * state at the first show. A single text view shows the title, or the message when the title is
 * empty, so the message never appears beside a title. The button either dismisses the dialog or,
 * when a listener is set, hands the dialog to that listener instead.
 */
package com.sankuai.ngboss.baselibrary.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * @description: 信息提示对话框
 */
public class SimpleMessageDialog extends BaseDialog2 {

    private SimpleMessageDialogBuilder config;

    public static class SimpleMessageDialogBuilder {

        private String title;
        private Spanned message;
        private String buttonText;
        /**
         * 0 counts as unset, so the layout's text color is kept.
         */
        private int buttonColor;
        private DialogClickListener buttonListener;
        /**
         * Defaults to true and is applied in onCreate.
         */
        private boolean cancelable = true;
        /**
         * Boxed so that null can mean keeping the layout's gravity.
         */
        private Integer gravity;

        private SimpleMessageDialogBuilder() {
        }

        public SimpleMessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SimpleMessageDialogBuilder setMessage(Spanned message) {
            this.message = message;
            return this;
        }

        public SimpleMessageDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public SimpleMessageDialogBuilder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public SimpleMessageDialogBuilder setButtonListener(DialogClickListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        public SimpleMessageDialogBuilder setGravity(Integer gravity) {
            this.gravity = gravity;
            return this;
        }

        public SimpleMessageDialogBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleMessageDialog build(Context context) {
            SimpleMessageDialog dialog = new SimpleMessageDialog(context);
            dialog.setConfig(this);
            return dialog;
        }
    }

    public static SimpleMessageDialogBuilder builder() {
        return new SimpleMessageDialogBuilder();
    }

    private SimpleMessageDialog(Context context) {
        super(context);
    }

    private void setConfig(SimpleMessageDialogBuilder config) {
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ng_base_mesage_dialog);

        TextView titleView = findViewById(R.id.ng_base_message_dialog_title);
        TextView buttonView = findViewById(R.id.ng_base_message_dialog_btn);

        // With an empty title and message "Saved" the view shows Saved; with title "Done" the
        // message is not shown at all.
        titleView.setText((StringUtils.isEmpty(config.title) ? config.message : config.title));
        if (config.gravity != null) {
            titleView.setGravity(config.gravity);
        }
        buttonView.setText(config.buttonText);
        if (config.buttonColor != 0) {
            buttonView.setTextColor(config.buttonColor);
        }

        // Controls whether a back press can cancel the dialog.
        setCancelable(config.cancelable);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click closes the dialog; with one, the listener decides
                // whether to close it.
                if (config.buttonListener == null) {
                    dismiss();
                } else {
                    // Inside the anonymous class, this is the click listener, so the dialog is
                    // passed as SimpleMessageDialog.this.
                    config.buttonListener.onDialogClick(SimpleMessageDialog.this);
                }
            }
        });
    }
}
