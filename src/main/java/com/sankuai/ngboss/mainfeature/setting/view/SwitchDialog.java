package com.sankuai.ngboss.mainfeature.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;

/**
 * Confirm dialog with one on/off switch under its message. The confirm listener gets the dialog and reads the
 * switch through {@link #isChecked()}; without a listener a button just closes the dialog.
 */
public final class SwitchDialog extends AlertDialog {

    private final Switch switchView;

    private SwitchDialog(Context context, final Builder builder) {
        super(context);
        setTitle(builder.title);
        setMessage(builder.message);
        switchView = new Switch(context);
        switchView.setChecked(builder.checked);
        setView(switchView);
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

    /** The state of the switch as the user left it. */
    public boolean isChecked() {
        return switchView.isChecked();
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
        private String title;
        private boolean checked;
        private String confirmText;
        private String cancelText;
        private DialogClickListener confirmListener;

        public Builder(String message) {
            this.message = message;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The state the switch opens with. */
        public Builder setChecked(boolean checked) {
            this.checked = checked;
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

        public SwitchDialog build(Context context) {
            return new SwitchDialog(context, this);
        }
    }
}
