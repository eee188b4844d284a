package com.meituan.passport.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The body of a passport dialog: an optional message on top and, below it, one full-width button
 * per {@link #addButton} call, stacked vertically in the order they were added.
 */
public class VerticalButtonDialog extends LinearLayout {

    private final TextView messageView;

    public VerticalButtonDialog(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        int padding = dp(16);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the message from a string resource above the buttons.
     */
    public VerticalButtonDialog setMessage(int messageRes) {
        return setMessage(getContext().getString(messageRes));
    }

    /**
     * Shows the message above the buttons; an empty message hides the message line.
     */
    public VerticalButtonDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        return this;
    }

    /**
     * Appends a button with the text of textRes below those already added; a click runs listener.
     */
    public VerticalButtonDialog addButton(int textRes, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setClickable(true);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
