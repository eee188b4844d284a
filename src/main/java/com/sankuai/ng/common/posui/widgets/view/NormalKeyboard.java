/*
 * A numeric keypad built on GridLayout. The constructor inflates the key layout into itself and
 * keeps references to five special keys by id. applyAttributes then reads colors and text sizes
 * and pushes them through the public setters. Every direct child gets a click listener that turns
 * its position in the grid into a key code with getKeyCodeByIndex and hands that code to the
 * registered OnKeyClickListener; getKeyText turns codes back into display text. The position-based
 * setters assume children 0 to 14 in a fixed order, so reordering the inflated layout's children
 * changes both the emitted key codes and which cells the styling loops skip.
 */
package com.sankuai.ng.common.posui.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ResourceIds;
import unnamed.ViewIds;
import unnamed.StyleableIds;
import unnamed.LayoutIds;
import unnamed.ColorCompat;
import unnamed.LogUtils4;
import unnamed.ColorResources7;

public class NormalKeyboard extends GridLayout {
    private TextView confirmButton; // 确定
    private TextView clearButton; // 清除
    private TextView dotButton; // .
    private TextView zeroButton; // 0
    private TextView doubleZeroButton; // 00
    /**
     * Read at click time, so the listener can be set or replaced after construction; while it is
     * null, clicks are ignored.
     */
    private OnKeyClickListener keyClickListener;

    public NormalKeyboard(Context context) {
        this(context, null, 0);
    }

    public NormalKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With this view as the root, the inflated views are attached to the grid and the returned
        // root is this view, so the lookups below search its whole subtree.
        View root = ViewGroup.inflate(context, LayoutIds.posui_normal_keyboard, this);
        confirmButton = (TextView) root.findViewById(ViewIds.tv_num_confirm);
        clearButton = (TextView) root.findViewById(ViewIds.tv_num_clear);
        dotButton = (TextView) root.findViewById(ViewIds.tv_num_dot);
        zeroButton = (TextView) root.findViewById(ViewIds.tv_num_0);
        doubleZeroButton = (TextView) root.findViewById(ViewIds.tv_num_00);
        // applyAttributes always calls setDividerColor, which replaces this background a moment
        // later.
        setBackgroundResource(ColorResources7.widgetDividerLineColor);
        // Must follow the lookups, because the setters it calls dereference the button fields.
        applyAttributes(context, attrs);
    }

    /**
     * 处理通用属性
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.posui_normal_keyboard);
        int hanziTextColor = a.getColor(StyleableIds.posui_normal_keyboard_posui_not_confirm_text_color, ColorCompat.getColor(context, ColorResources7.widgetTitleColor));
        int hanziConfirmTextColor = a.getColor(StyleableIds.posui_normal_keyboard_posui_confirm_text_color, ColorCompat.getColor(context, ColorResources7.widgetBaseWhite));
        // Defaults are resolved with getDimensionPixelOffset, which truncates, while attribute
        // values go through getDimensionPixelSize, which rounds. Both end up as whole pixels
        // applied with COMPLEX_UNIT_PX.
        int numTextSize = a.getDimensionPixelSize(StyleableIds.posui_normal_keyboard_posui_num_text_size, resolveDimension(ResourceIds.yn28));
        int confirmTextSize = a.getDimensionPixelSize(StyleableIds.posui_normal_keyboard_posui_hanzi_text_size, resolveDimension(ResourceIds.yn20));
        int dividerColor = a.getColor(StyleableIds.posui_normal_keyboard_posui_divider_color, ColorCompat.getColor(context, ColorResources7.widgetDividerLineColor));
        int confirmBackgroundColor = a.getColor(StyleableIds.posui_normal_keyboard_posui_confirm_backgroud_color, ColorCompat.getColor(context, ColorResources7.widgetLinkColor));
        a.recycle();
        // Listeners are attached only to the children that exist at this point; children added
        // later get none.
        setupKeyListeners();
        // The general color is applied before the confirm color, so the confirm key keeps its own
        // color even if it is one of the cells the loop recolors.
        setNotConfirmCellTextColor(hanziTextColor);
        setConfirmCellTextColor(hanziConfirmTextColor);
        setNumTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);
        setHanziTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize);
        setDividerColor(dividerColor);
        setConfirmBackgroundColor(confirmBackgroundColor);
    }

    private void setupKeyListeners() {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            // The index is copied into a final local for the anonymous listener to capture, so
            // each listener keeps its own position.
            final int index = childIndex;
            getChildAt(childIndex).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keyClickListener != null) {
                        keyClickListener.onKeyClick(getKeyCodeByIndex(index));
                    }
                }
            });
        }
    }

    /**
     * Truncates fractional pixels toward zero, so 20.6px becomes 20.
     */
    private int resolveDimension(@DimenRes int dimensionResId) {
        return getContext().getResources().getDimensionPixelOffset(dimensionResId);
    }

    /**
     * 按照索引获取指定的 keycode 值。
     *
     * @param childIndex the index of your target Key View.
     * @return keyCode
     */
    private int getKeyCodeByIndex(int childIndex) {
        // Positions outside 0 to 14 keep this default code of 15.
        int keyCode = 15;
        LogUtils4.log("CommonNumberInputView", "[method = getKeyCodeByIndex] childIndex = " + childIndex);
        // Positions 0-2 give codes 1-3, positions 4-6 give 4-6, positions 8-10 give 7-9, and
        // position 12 gives 0. The remaining positions 3, 7, 11, 13 and 14 give 12, 13, 11, 10 and
        // 14. For example, a tap on position 9 emits 8, which getKeyText shows as "8".
        switch (childIndex) {
            case 0:
                keyCode = 1;
                break;
            case 1:
                keyCode = 2;
                break;
            case 2:
                keyCode = 3;
                break;
            case 3:
                keyCode = 12;
                break;
            case 4:
                keyCode = 4;
                break;
            case 5:
                keyCode = 5;
                break;
            case 6:
                keyCode = 6;
                break;
            case 7:
                keyCode = 13;
                break;
            case 8:
                keyCode = 7;
                break;
            case 9:
                keyCode = 8;
                break;
            case 10:
                keyCode = 9;
                break;
            case 11:
                keyCode = 11;
                break;
            case 12:
                keyCode = 0;
                break;
            case 13:
                keyCode = 10;
                break;
            case 14:
                keyCode = 14;
                break;
            default:
                break;
        }
        return keyCode;
    }

    /**
     * 根据 KEY_CODE 获取按键文字
     */
    public String getKeyText(int keyCode) {
        // Codes 12 to 15, and any other code without a case, return the empty string.
        String keyText = "";
        switch (keyCode) {
            case 0:
                keyText = "0";
                break;
            case 1:
                keyText = "1";
                break;
            case 2:
                keyText = "2";
                break;
            case 3:
                keyText = "3";
                break;
            case 4:
                keyText = "4";
                break;
            case 5:
                keyText = "5";
                break;
            case 6:
                keyText = "6";
                break;
            case 7:
                keyText = "7";
                break;
            case 8:
                keyText = "8";
                break;
            case 9:
                keyText = "9";
                break;
            case 11:
                keyText = ".";
                break;
            case 10:
                keyText = "00";
                break;
            default:
                break;
        }
        return keyText;
    }

    public void setZeroVisibility(int visibility) {
        // Any value other than VISIBLE, whether INVISIBLE or GONE, blanks the key and disables it
        // instead of changing its real visibility. The cell keeps its slot in the grid, the other
        // keys do not shift, and a disabled view delivers no clicks.
        if (visibility == View.VISIBLE) {
            zeroButton.setText(getKeyText(0));
            zeroButton.setEnabled(true);
        } else {
            zeroButton.setText("");
            zeroButton.setEnabled(false);
        }
    }

    public void setDoubleZeroVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Restores the text from code 10, which getKeyText renders as "00".
            doubleZeroButton.setText(getKeyText(10));
            doubleZeroButton.setEnabled(true);
        } else {
            doubleZeroButton.setText("");
            doubleZeroButton.setEnabled(false);
        }
    }

    public void setDotVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Restores the text from code 11, which getKeyText renders as ".".
            dotButton.setText(getKeyText(11));
            dotButton.setEnabled(true);
        } else {
            dotButton.setText("");
            dotButton.setEnabled(false);
        }
    }

    public void setNumTextSize(int unit, float size) {
        // Positions 7 and 14 are skipped; their codes, 13 and 14, have no text in getKeyText.
        // Clear and confirm are sized separately by setHanziTextSize. Fewer than 15 children is
        // tolerated, because getChildAt returns null past the end and null fails the instanceof
        // check.
        for (int childIndex = 0; childIndex < 15; childIndex++) {
            if (childIndex == 7 || childIndex == 14) {
                continue;
            }
            View childView = getChildAt(childIndex);
            if (childView instanceof TextView) {
                ((TextView) childView).setTextSize(unit, size);
            }
        }
    }

    public void setHanziTextSize(int unit, float size) {
        clearButton.setTextSize(unit, size);
        confirmButton.setTextSize(unit, size);
    }

    public void setNotConfirmCellTextColor(@ColorInt int color) {
        // Only position 14 is skipped here, so position 7 takes the ordinary text color.
        for (int childIndex = 0; childIndex < 15; childIndex++) {
            if (childIndex == 14) {
                continue;
            }
            View childView = getChildAt(childIndex);
            if (childView instanceof TextView) {
                ((TextView) childView).setTextColor(color);
            }
        }
    }

    public void setDividerColor(@ColorInt int color) {
        // The divider color is the grid's own background, and the keys are drawn over it.
        setBackgroundColor(color);
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setClearText(String clearText) {
        clearButton.setText(clearText);
    }

    public void setConfirmBackgroundColor(@ColorInt int color) {
        confirmButton.setBackgroundColor(color);
    }

    public void setConfirmCellTextColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }

    public void setOnKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    /**
     * Receives the code from getKeyCodeByIndex: one of 0 to 14 for the 15 known positions, or 15
     * for any other position.
     */
    public interface OnKeyClickListener {
        void onKeyClick(int keyCode);
    }
}
