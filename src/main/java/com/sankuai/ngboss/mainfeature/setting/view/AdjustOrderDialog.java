package com.sankuai.ngboss.mainfeature.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;

/**
 * The adjust-order explanation: a title and an HTML text, with a confirm and a cancel button. An empty button text
 * leaves that button out; a button without a listener just closes the dialog.
 */
public final class AdjustOrderDialog extends AlertDialog {

    private AdjustOrderDialog(Context context, final Builder builder) {
        super(context);
        setTitle(builder.title);
        // The HTML content, when set, is shown in place of the plain message.
        setMessage(TextUtils.isEmpty(builder.content) ? builder.message : Html.fromHtml(builder.content));
        setButton(BUTTON_POSITIVE, builder.confirmText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, builder.cancelText, (DialogInterface.OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                bindButton(getButton(BUTTON_POSITIVE), builder.confirmListener);
                bindButton(getButton(BUTTON_NEGATIVE), null);
            }
        });
    }

    private void bindButton(Button button, final DialogClickListener listener) {
        if (button == null) {
            return;
        }
        final Dialog dialog = this;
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

    public static final class Builder {
        private final String message;
        private String content;
        private String title;
        private String confirmText;
        private String cancelText;
        private DialogClickListener confirmListener;

        public Builder(String message) {
            this.message = message;
        }

        /** HTML text. */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmListener(DialogClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public AdjustOrderDialog build(Context context) {
            return new AdjustOrderDialog(context, this);
        }
    }
}
