package com.meituan.passport.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * The passport's confirm dialog: a title, a message, a confirm and a cancel button and an
 * optional close button. It is built with {@link Builder} and shown with
 * {@code show(FragmentManager, tag)}.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * The two buttons side by side. Any other style stacks them. The tree does not say how the
     * styles look: this is this build's choice.
     */
    public static final int BUTTON_STYLE_ROW = 2;

    /**
     * The message aligned to the start instead of centred (this build's choice: the tree does not
     * say how the message styles look).
     */
    public static final int MESSAGE_STYLE_START = 4;

    private Builder builder;

    private boolean canceledOnTouchOutside = true;

    public ConfirmDialog() {
    }

    /**
     * Whether a touch outside the dialog closes it; true by default.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder == null) {
            // Restored by the system without its builder: there is nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        View view = null;
        if (builder.layoutRes != 0) {
            view = inflater.inflate(builder.layoutRes, container, false);
        }
        // A layout without the dialog's buttons cannot be answered: the default layout is used.
        if (view == null || view.findViewById(R.id.passport_dialog_confirm) == null) {
            view = inflater.inflate(R.layout.passport_dialog_confirm, container, false);
        }
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    private void bindViews(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.passport_dialog_title);
        if (titleView != null) {
            titleView.setText(builder.title);
            titleView.setVisibility(builder.titleVisible && !TextUtils.isEmpty(builder.title) ? View.VISIBLE : View.GONE);
        }
        TextView messageView = (TextView) view.findViewById(R.id.passport_dialog_message);
        if (messageView != null) {
            if (builder.messageRes != 0) {
                messageView.setText(builder.messageRes);
            } else {
                messageView.setText(builder.message);
            }
            boolean hasMessage = builder.messageRes != 0 || !TextUtils.isEmpty(builder.message);
            messageView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        }
        if (messageView != null && builder.messageStyle == MESSAGE_STYLE_START) {
            messageView.setGravity(Gravity.START);
        }
        TextView privacyTipView = (TextView) view.findViewById(R.id.passport_dialog_privacy_tip);
        if (privacyTipView != null) {
            privacyTipView.setText(builder.privacyTip);
            privacyTipView.setMovementMethod(LinkMovementMethod.getInstance());
            privacyTipView.setVisibility(TextUtils.isEmpty(builder.privacyTip) ? View.GONE : View.VISIBLE);
        }
        TextView carrierView = (TextView) view.findViewById(R.id.passport_dialog_carrier);
        if (carrierView != null) {
            int carrierText = getCarrierText(builder.carrier);
            if (builder.showCarrier && carrierText != 0) {
                carrierView.setText(carrierText);
                carrierView.setVisibility(View.VISIBLE);
            } else {
                carrierView.setVisibility(View.GONE);
            }
        }
        View buttons = view.findViewById(R.id.passport_dialog_buttons);
        if (buttons instanceof LinearLayout) {
            ((LinearLayout) buttons).setOrientation(builder.buttonStyle == BUTTON_STYLE_ROW
                    ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        bindButton((TextView) view.findViewById(R.id.passport_dialog_confirm), builder.confirmText, builder.confirmListener);
        bindButton((TextView) view.findViewById(R.id.passport_dialog_cancel), builder.cancelText, builder.cancelListener);
        TextView confirmView = (TextView) view.findViewById(R.id.passport_dialog_confirm);
        if (confirmView != null && builder.confirmHighlight) {
            confirmView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        View closeView = view.findViewById(R.id.passport_dialog_close);
        if (closeView != null) {
            closeView.setVisibility(builder.showCloseButton ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(v -> dismissAllowingStateLoss());
        }
    }

    /**
     * The "service by" line of the carrier code as the bind pages use it: "0" telecom, "1" mobile,
     * "2" unicom; 0 for any other code.
     */
    private static int getCarrierText(String carrier) {
        if (TextUtils.equals(carrier, "0")) {
            return R.string.passport_china_telecom_login_tip;
        } else if (TextUtils.equals(carrier, "1")) {
            return R.string.passport_china_mobile_login_tip;
        } else if (TextUtils.equals(carrier, "2")) {
            return R.string.passport_china_unicom_login_tip;
        }
        return 0;
    }

    private void bindButton(TextView button, CharSequence text, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (builder.autoDismiss) {
                dismissAllowingStateLoss();
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Collects the dialog's texts, listeners and looks.
     */
    public static class Builder {

        private CharSequence title;
        private boolean titleVisible = true;
        private CharSequence message;
        private int messageRes;
        private CharSequence confirmText;
        private CharSequence cancelText;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;
        private int buttonStyle;
        private int layoutRes;
        private boolean showCloseButton;
        private boolean cancelable = true;
        private boolean confirmHighlight;
        private CharSequence privacyTip;
        private String carrier;
        private boolean showCarrier;
        private int messageStyle;
        /**
         * A button click closes the dialog before its listener runs; true unless a caller turns it
         * off (this build's default: the tree's listeners never close the dialog themselves).
         */
        private boolean autoDismiss = true;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setButtonStyle(int buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmHighlight(boolean confirmHighlight) {
            this.confirmHighlight = confirmHighlight;
            return this;
        }

        /**
         * The agreement line under the message; its links are clickable.
         */
        public Builder setPrivacyTip(CharSequence privacyTip) {
            this.privacyTip = privacyTip;
            return this;
        }

        /**
         * The carrier code ("0" telecom, "1" mobile, "2" unicom) whose service line is shown when
         * {@link #setShowCarrier} is on.
         */
        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setShowCarrier(boolean showCarrier) {
            this.showCarrier = showCarrier;
            return this;
        }

        public Builder setMessageStyle(int messageStyle) {
            this.messageStyle = messageStyle;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
