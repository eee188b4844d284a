/*
 * An EditText subclass that shows a clear icon among its right-side drawables while it is focused,
 * enabled and not empty. On each text change and focus change it rebuilds three parallel arrays
 * (icons, their pixel sizes, their click listeners) and passes them to setRightDrawablesDefault
 * from the parent class. Tapping the clear icon empties the text unless an external listener was
 * set, in which case only that listener runs.
 */
package com.meituan.epassport.base.widgets;

import com.meituan.epassport.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.DrawableIds15;

public class InputClearEditText extends MultipleDrawableEditText {
    private Drawable clearIcon;
    private int clearIconWidth;
    private int clearIconHeight;
    private OnClickListener clearIconClickListener;
    private OnClickListener clearClickListener;
    /**
     * Reused by getIcons, which clears and refills it on every call.
     */
    private ArrayList<Drawable> compoundIcons;

    public InputClearEditText(Context context) {
        super(context);
        // Sizes default to the parent's defaultSize before initAttributes, which uses them as
        // fallbacks when the attributes are absent.
        clearIconWidth = clearIconHeight = defaultSize;
        initAttributes(null);
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clearIconWidth = clearIconHeight = defaultSize;
        initAttributes(attrs);
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIconWidth = clearIconHeight = defaultSize;
        initAttributes(attrs);
    }

    /**
     * Reads the optional icon size attributes, loads the clear icon and its listener, sets the
     * initial icons, then recomputes them after every text change.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputClearEditText);
            clearIconWidth = a.getDimensionPixelSize(R.styleable.InputClearEditText_ep_iconWidth, clearIconWidth);
            clearIconHeight = a.getDimensionPixelSize(R.styleable.InputClearEditText_ep_iconHeight, clearIconHeight);
            a.recycle();
        }
        clearIcon = getContext().getResources().getDrawable(DrawableIds15.epassport_selector_clear_text);
        clearClickListener = new ClearIconClickListener();

        // The icon, size and listener arrays share indexes, so the size and listener for each icon
        // are derived from the same array.
        Drawable[] drawables = getIcons();
        setRightDrawablesDefault(drawables, getIconSizes(drawables), getIconListeners(drawables));

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] drawables = getIcons();
                setRightDrawablesDefault(drawables, getIconSizes(drawables), getIconListeners(drawables));
            }
        });
    }

    /**
     * The clear icon is included only for non-empty text on an enabled view; otherwise the result
     * is an empty array.
     */
    private Drawable[] getIcons() {
        if (compoundIcons == null) {
            compoundIcons = new ArrayList<>();
        }
        compoundIcons.clear();
        if (!TextUtils.isEmpty(getText().toString()) && isEnabled()) {
            compoundIcons.add(clearIcon);
        }

        Drawable[] iconArray = new Drawable[compoundIcons.size()];
        return compoundIcons.toArray(iconArray);
    }

    /**
     * Returns null for an empty array; otherwise one width and height pair per icon, the
     * configured size for the clear icon and intrinsic size for any other.
     */
    private int[][] getIconSizes(Drawable[] icons) {
        if (icons == null || icons.length <= 0) {
            return null;
        }
        int[][] sizes = new int[icons.length][];
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = icons[i];
            sizes[i] = new int[2];
            if (icon == clearIcon) {
                sizes[i][0] = clearIconWidth;
                sizes[i][1] = clearIconHeight;
            } else {
                sizes[i][0] = icon.getIntrinsicWidth();
                sizes[i][1] = icon.getIntrinsicHeight();
            }
        }
        return sizes;
    }

    /**
     * Builds a listener array parallel to the icons: the clear listener at the clear icon's index,
     * null elsewhere, and null overall when there are no icons.
     */
    private OnClickListener[] getIconListeners(Drawable[] icons) {
        if (icons == null || icons.length <= 0) {
            return null;
        }
        OnClickListener[] listeners = new OnClickListener[icons.length];
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] == clearIcon) {
                listeners[i] = clearClickListener;
            } else {
                listeners[i] = null;
            }
        }
        return listeners;
    }

    /**
     * Losing focus passes an empty array, so the sizes and listeners are null and no right icon is
     * shown; gaining focus restores the icons the current text calls for.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Drawable[] icons = focused ? getIcons() : new Drawable[0];
        setRightDrawablesDefault(icons, getIconSizes(icons), getIconListeners(icons));
    }

    public void setOnClearIconClickListener(OnClickListener clearIconClickListener) {
        this.clearIconClickListener = clearIconClickListener;
    }

    /**
     * Looked up by identity with clearIcon in getIconListeners, so it runs only for taps on that
     * icon.
     */
    private class ClearIconClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // An external listener replaces the default clearing: when set, the text is left alone
            // unless that listener clears it.
            if (clearIconClickListener != null) {
                clearIconClickListener.onClick(v);
            } else {
                InputClearEditText.this.setText("");
            }
        }
    }

}
