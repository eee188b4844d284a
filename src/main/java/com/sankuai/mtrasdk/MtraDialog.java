/*
 * Shows alert and loading dialogs configured by a Builder that stores the title, message, button
 * texts and listeners, layout, theme and window type. onCreate reads these values from the builder
 * and binds each one to a view found by id, so a layout that lacks a view simply skips it.
 * showLoading reuses the same path with the loading layout and adds a spinning icon. The dialog
 * cannot be cancelled by back or by touching outside; it closes only through its buttons or
 * through code.
 */
package com.sankuai.mtrasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.mtrasdk.biz_platform.R;

public class MtraDialog extends Dialog implements MessageDialog {
    /**
     * Kept by reference and read in onCreate, so builder changes made before the first show still
     * apply.
     */
    private final Builder builder;
    /**
     * Both views are null until onCreate, so setTitle and setMessage called before show do
     * nothing; set the text on the Builder instead.
     */
    private TextView titleView;
    private TextView contentView;

    private MtraDialog(Context context, int theme, Builder builder) {
        super(context, theme);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout of 0 falls back to the alert layout.
        setContentView(builder.layoutRes == 0 ? R.layout.dialog_alert_mtra : builder.layoutRes);

        // A window type of 0 or less keeps the dialog's default window type.
        if (builder.windowType > 0) {
            Window window = getWindow();
            if (window == null) {
                Logger2.logError("dialog get window failed");
            } else {
                window.setType(builder.windowType);
            }
        }
        final Button positive;
        final Button negative;
        final View divider;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        positive = findViewById(R.id.btPositive);
        negative = findViewById(R.id.btNegative);
        divider = findViewById(R.id.divider);
        String title = builder.title == null ? "" : builder.title;
        CharSequence message = builder.message == null ? "" : builder.message;
        if (titleView != null) {
            titleView.setText(title);
        }
        if (contentView != null) {
            contentView.setText(message);
        }

        // With no positive text the button keeps the layout's text and gets no handler from this
        // class.
        if (!TextUtils.isEmpty(builder.positiveText) && positive != null) {
            positive.setText(builder.positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs while the dialog is still showing; dismiss follows whether
                    // or not a listener was given.
                    if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(MtraDialog.this, BUTTON_POSITIVE);
                    }
                    dismiss();
                }
            });
        }
        // Empty negative text hides both the negative button and the divider, leaving a
        // single-button dialog.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            if (negative != null) {
                negative.setText(builder.negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.negativeListener != null) {
                            builder.negativeListener.onClick(MtraDialog.this, BUTTON_NEGATIVE);
                        }
                        dismiss();
                    }
                });
            }
        } else {
            if (negative != null) {
                negative.setVisibility(View.GONE);
            }
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (contentView != null) {
            contentView.setText(message);
        }
    }

    /**
     * This changes the passed builder's layout, message and theme, so reusing that builder for an
     * alert requires resetting the layout. show must run first because onCreate creates the views
     * found below.
     */
    public static MtraDialog showLoading(MtraDialog.Builder builder, String message, int themeResId) {
        MtraDialog dialog = builder.setLayout(R.layout.dialog_loading_mtra).setMessage(message).setTheme(themeResId).create();
        dialog.show();
        View loadingView = dialog.findViewById(R.id.loading);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // The animation starts only if the layout has a loading view.
        Animation rotateAnimation = AnimationUtils.loadAnimation(builder.context, R.anim.anim_rotate_mtra);
        if (loadingView != null) {
            loadingView.startAnimation(rotateAnimation);
        }
        return dialog;
    }

    /**
     * Holds dialog settings until create; every setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private int layoutRes = 0;
        private int theme = 0;
        private Context context;
        private int windowType;

        /**
         * The context is used for the dialog and for loading the spin animation in showLoading.
         */
        public Builder(Context context, int windowType) {
            this.context = context;
            this.windowType = windowType;
        }

        public MtraDialog.Builder setTitle2(String title) {
            this.title = title;
            return this;
        }

        public MtraDialog.Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MtraDialog.Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public MtraDialog.Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MtraDialog.Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MtraDialog.Builder setLayout(int resId) {
            this.layoutRes = resId;
            return this;
        }

        public MtraDialog create() {
            // A theme of 0 or less falls back to DialogTheme.
            int theme_ = theme > 0 ? theme : R.style.DialogTheme;
            return new MtraDialog(context, theme_, this);
        }

    }

}
