/*
 * Wraps a Toolbar whose content comes from the epassport_toolbar layout: a left text, a title, a
 * right text and a divider line. Each constructor inflates the layout, looks up those views, then
 * styles them from XML attributes. The setters return the toolbar so calls can be chained.
 * setTitle and getTitle go to the inflated title view rather than the Toolbar's own title.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import unnamed.ColorCompat;
import unnamed.StyleableIds;

public class PassportActionBar extends Toolbar {
    /**
     * Set only from the ep_bar_right_visible attribute; while it is false, setRightTextColor does
     * nothing. Nothing here changes the right view's visibility.
     */
    protected boolean rightVisible;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private View dividerLine;

    public PassportActionBar(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is inflated into this toolbar, so root is this same view and the lookups run
        // on its children.
        Toolbar root = (Toolbar) inflate(getContext(), R.layout.epassport_toolbar, this);
        leftText = (TextView) root.findViewById(R.id.toolbar_left);
        titleText = (TextView) root.findViewById(R.id.toolbar_title);
        rightText = (TextView) root.findViewById(R.id.toolbar_right);
        dividerLine = root.findViewById(R.id.toolbar_divider_line);
        // Attributes are read last because they style the views just found.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.PassportActionBar);
        String title = ta.getString(StyleableIds.PassportActionBar_ep_bar_title_text);
        String rightText = ta.getString(StyleableIds.PassportActionBar_ep_bar_right_text);
        // Sizes are read as plain floats, with a default of 15.
        float titleSize = ta.getFloat(StyleableIds.PassportActionBar_ep_bar_title_size, 15);
        float rightSize = ta.getFloat(StyleableIds.PassportActionBar_ep_bar_right_size, 15);
        rightVisible = ta.getBoolean(StyleableIds.PassportActionBar_ep_bar_right_visible, false);
        // The divider shows by default; false hides it with GONE, so it takes no space.
        boolean dividerLineVisible = ta.getBoolean(StyleableIds.PassportActionBar_ep_bar_divider_line_visible, true);

        leftText.setTextColor(ColorCompat.getColor(getContext(), R.color.epassport_login_tab_normal));

        titleText.setText(title);
        // The one-argument setTextSize treats the value as sp, the same unit given explicitly for
        // the right text.
        titleText.setTextSize(titleSize);
        titleText.setTextColor(ColorCompat.getColor(getContext(), R.color.epassport_login_tab_normal));

        this.rightText.setText(rightText);
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightSize);
        this.rightText.setTextColor(ColorCompat.getColor(getContext(), R.color.epassport_login_tab_normal));

        dividerLine.setVisibility(dividerLineVisible ? VISIBLE : GONE);
        ta.recycle();
    }

    /**
     * Returns this for chaining; the left view is null only if the layout lacks that id.
     */
    public Toolbar setLeftClickListener(OnClickListener listener) {
        if (leftText != null) {
            leftText.setOnClickListener(listener);
        }
        return this;
    }

    public Toolbar setRightTextColor(@ColorInt int color) {
        if (!rightVisible) {
            return this;
        }

        rightText.setTextColor(color);
        return this;
    }

    public Toolbar setBarColor(@ColorInt int color) {
        setBackgroundColor(color);
        return this;
    }

    public Toolbar setLeftIcon(Drawable iconDrawable) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        return this;
    }

    public Toolbar setTitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
        return this;
    }

    @Override
    public void setTitle(int resId) {
        // Writes to the inflated title view and leaves the Toolbar's built-in title untouched,
        // keeping getTitle consistent.
        titleText.setText(resId);
    }


    @Override
    public CharSequence getTitle() {
        return titleText.getText();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public PassportActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PassportActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);

    }
}
