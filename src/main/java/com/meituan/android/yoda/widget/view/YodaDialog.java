package com.meituan.android.yoda.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The verification pages' message dialog: a title, a message, up to four tips icons and a positive
 * and a negative button. One instance is re-initialised for every message (init), then shown.
 */
public class YodaDialog {

    public enum Style {
        CONFIRM
    }

    private static final int MAX_ICONS = 4;
    private static final int ICONS_PER_LINE = 2;

    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;
    private View dividerView;
    private LinearLayout tipsIconsLayout;
    private final List<LinearLayout> iconLines = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();

    /**
     * Inflates a new dialog for the given style; the previous one, if any, is replaced. A null
     * context leaves the dialog unchanged.
     */
    public YodaDialog init(Context context, Style style) {
        if (context == null || style == null) {
            return this;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.yoda_common_dialog_layout, null);
        titleView = (TextView) view.findViewById(R.id.title);
        messageView = (TextView) view.findViewById(R.id.message);
        confirmView = (TextView) view.findViewById(R.id.confirm);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        dividerView = view.findViewById(R.id.divider);
        tipsIconsLayout = (LinearLayout) view.findViewById(R.id.tips_icons_layout);
        iconLines.clear();
        iconLines.add((LinearLayout) view.findViewById(R.id.icon_line_1));
        iconLines.add((LinearLayout) view.findViewById(R.id.icon_line_2));
        icons.clear();
        icons.add((ImageView) view.findViewById(R.id.icon_top_left));
        icons.add((ImageView) view.findViewById(R.id.icon_top_right));
        icons.add((ImageView) view.findViewById(R.id.icon_bottom_left));
        icons.add((ImageView) view.findViewById(R.id.icon_bottom_right));

        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Sets the message and its size in sp.
     */
    public YodaDialog setMessage(String text, float textSize) {
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
            messageView.setTextSize(textSize);
        }
        return this;
    }

    public YodaDialog setTitleVisibility(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Sets the positive (confirm) button: its text, size in sp and click listener.
     */
    public YodaDialog setPositiveButton(String text, int textSize, View.OnClickListener listener) {
        setButton(confirmView, text, textSize, listener);
        return this;
    }

    /**
     * Sets the negative (cancel) button: its text, size in sp and click listener.
     */
    public YodaDialog setNegativeButton(String text, int textSize, View.OnClickListener listener) {
        setButton(cancelView, text, textSize, listener);
        return this;
    }

    private void setButton(TextView button, String text, int textSize, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextSize(textSize);
        button.setOnClickListener(listener);
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows up to four icon URLs; a null or empty list hides the icon area.
     */
    public YodaDialog setIcons(List icons) {
        if (tipsIconsLayout == null) {
            return this;
        }
        if (icons == null || icons.isEmpty()) {
            for (ImageView icon : this.icons) {
                icon.setVisibility(View.GONE);
            }
            for (LinearLayout line : iconLines) {
                line.setVisibility(View.GONE);
            }
            tipsIconsLayout.setVisibility(View.GONE);
            return this;
        }
        tipsIconsLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < icons.size() && i < MAX_ICONS; i++) {
            Object url = icons.get(i);
            if (url == null || TextUtils.isEmpty(url.toString())) {
                continue;
            }
            ImageView icon = this.icons.get(i);
            icon.setVisibility(View.VISIBLE);
            iconLines.get(i / ICONS_PER_LINE).setVisibility(View.VISIBLE);
            try {
                Picasso.with(icon.getContext()).load(url.toString()).into(icon);
            } catch (Exception e) {
                icon.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Shows the dialog unless its activity is finishing.
     */
    public YodaDialog show() {
        if (dialog == null) {
            return this;
        }
        Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return this;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            // the window may already be gone
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public YodaDialog dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window may already be gone
            }
        }
        return this;
    }
}
