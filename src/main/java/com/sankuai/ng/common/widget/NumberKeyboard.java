/*
 * Lays out a numeric keypad as a GridLayout from an inflated layout and reports key presses to a
 * KeyClickListener as key codes. The constructor inflates the children, then initAttributes reads
 * XML attributes with resource defaults and applies them through the public setters, after the
 * click handlers are bound. Child order matters: children 0 to 10 are cast to TextView, child 9 is
 * the mode-dependent key, child 10 maps to 0, and all 12 children get divider margins. Dividers
 * are the keyboard's background colour showing through the margins and padding between cells.
 */
package com.sankuai.ng.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DimenIds6;
import unnamed.ViewIds;
import unnamed.StyleableIds;
import unnamed.StringResources3;
import unnamed.LayoutIds;
import unnamed.ColorCompat;
import unnamed.ColorResources;

public class NumberKeyboard extends GridLayout {
    /**
     * Read by mapKeyIndex at click time, so a later mode change affects the codes that are
     * reported.
     */
    private int keyboardMode;
    private KeyClickListener onKeyClickListener;

    public NumberKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboard(Context context) {
        this(context, null, 0);
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This background is replaced by setDividerColor during initAttributes.
        this.setBackgroundResource(ColorResources.widgetDividerLineColor);
        View.inflate(context, LayoutIds.widget_number_keyboard, this);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the Context-only constructor, every lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.WidgetNumberKeyboard);
        int mode = typedArray.getInt(StyleableIds.WidgetNumberKeyboard_widget_mode, 0);

        int cellTextColorDefaultInt = ColorCompat.getColor(context, ColorResources.widgetTitleColor);

        int cellTextColor = typedArray.getColor(StyleableIds.WidgetNumberKeyboard_widget_text_color, cellTextColorDefaultInt);

        int cellTextSizeDefault = dimenPixelOffset(DimenIds6.yn28);

        int cellTextSize = typedArray.getDimensionPixelSize(StyleableIds.WidgetNumberKeyboard_widget_text_size, cellTextSizeDefault);

        int deleteIconWidthDefault = dimenPixelOffset(DimenIds6.xn32);
        int deleteIconWidth = typedArray.getDimensionPixelSize(StyleableIds.WidgetNumberKeyboard_widget_delete_icon_width, deleteIconWidthDefault);

        int deleteIconHeightDefault = dimenPixelOffset(DimenIds6.yn24);
        int deleteIconHeight = typedArray.getDimensionPixelSize(StyleableIds.WidgetNumberKeyboard_widget_delete_icon_height, deleteIconHeightDefault);

        int dividerSizeDefault = dimenPixelOffset(DimenIds6.xn1);
        int dividerSize = typedArray.getDimensionPixelSize(StyleableIds.WidgetNumberKeyboard_widget_divider_width, dividerSizeDefault);

        int dividerColorDefault = ColorCompat.getColor(context, ColorResources.widgetDividerLineColor);
        int dividerColor = typedArray.getColor(StyleableIds.WidgetNumberKeyboard_widget_divider_color, dividerColorDefault);
        // The TypedArray is recycled only after every value has been read, since it must not be
        // used afterwards.
        typedArray.recycle();
        // Binding must come before setKeyboardMode, because setOnClickListener makes a view
        // clickable and would undo the non-clickable state that mode 0 gives child 9.
        bindKeyClicks();
        setKeyboardMode(mode);
        setCellTextColor(cellTextColor);
        setCellTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
        setDeleteIconSize(deleteIconWidth, deleteIconHeight);
        setDividerWidth(dividerSize);
        setDividerColor(dividerColor);
    }

    private void bindKeyClicks() {
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy of the loop index is needed for capture by the anonymous listener.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnKeyClickListener can be called
                    // after construction.
                    if (onKeyClickListener != null) {
                        onKeyClickListener.onKeyClick(mapKeyIndex(index));
                    }
                }
            });
        }
    }

    public void setCellTextColor(@ColorInt int color) {
        // Only children 0 to 10 are styled, and each must be a TextView or the cast throws; the
        // twelfth child is left untouched.
        for (int i = 0; i < 11; i++) {
            TextView child = (TextView) getChildAt(i);
            child.setTextColor(color);
        }
    }

    public void setCellTextSize(int unit, float size) {
        for (int i = 0; i < 11; i++) {
            TextView child = (TextView) getChildAt(i);
            child.setTextSize(unit, size);
        }
    }

    public void setDeleteIconSize(int width, int height) {
        // The delete icon is found by id, not by position; its existing params object is changed
        // and then set back.
        ImageView deleteIcon = findViewById(ViewIds.delete_icon);
        ViewGroup.LayoutParams params = deleteIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        deleteIcon.setLayoutParams(params);
    }

    public void setDividerWidth(int dividerSize) {
        for (int i = 0; i < 12; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The last column (i % 3 == 2) gets no right margin, e.g. i=5 gives 0 and i=4 gives
            // dividerSize.
            lp.rightMargin = (i % 3) == 2 ? 0 : dividerSize;
            // Only the first three rows (i < 9) get a bottom margin, e.g. i=8 gives dividerSize
            // and i=9 gives 0.
            lp.bottomMargin = (i / 9) == 0 ? dividerSize : 0;
            child.setLayoutParams(lp);
        }
        // Padding on every side adds an outer border as wide as the inner dividers.
        this.setPadding(dividerSize, dividerSize, dividerSize, dividerSize);
    }

    public void setDividerColor(@ColorInt int color) {
        // The colour is seen only through the margins and padding set by setDividerWidth.
        this.setBackgroundColor(color);
    }

    public @interface KeyBoardMode {}

    /**
     * 0: 第10个键为空且不可点击；1: 显示点号；其他: 显示清除
     */
    public void setKeyboardMode(@KeyBoardMode int keyboardMode) {
        this.keyboardMode = keyboardMode;
        // Child 9 is the only key whose label and clickability depend on the mode.
        TextView dotView = (TextView) getChildAt(9);
        if (this.keyboardMode == 0) {
            dotView.setText("");
        } else if (this.keyboardMode == 1) {
            dotView.setText("\uff65");
        } else {
            dotView.setText(StringResources3.widget_clear);
        }
        // In mode 0 the key is made non-clickable, so its listener does not fire.
        dotView.setClickable(!(this.keyboardMode == 0));
    }

    /**
     * Maps a child position to a key code: 0-8 give 1-9; 9 gives 10 in mode 2 and 12 in any other
     * mode; 10 gives 0; anything higher gives 11. For example, index 4 gives 5, and index 9 gives
     * 12 in mode 1.
     */
    private int mapKeyIndex(int index) {
        if (index < 9) {
            return index + 1;
        } else if (index == 9) {
            return keyboardMode == 2 ? 10 : 12;
        } else if (index == 10) {
            return 0;
        }
        return 11;
    }

    private int dimenPixelOffset(@DimenRes int resId) {
        // getDimensionPixelOffset truncates to whole pixels.
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    public void setOnKeyClickListener(KeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public interface KeyClickListener {
        /**
         * key-click listener
         *
         * @param key 0-9 for the digit keys,
         *            10 (mode 2) or 12 (other modes) for the key at index 9,
         *            11 for the last key
         */
        void onKeyClick(int key);
    }
}
