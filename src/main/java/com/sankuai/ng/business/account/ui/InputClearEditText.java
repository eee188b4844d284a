/*
 * An EditText whose parent draws right-side icons; here the only icon is a clear button, shown
 * while there is text and the field is enabled. The icon set is rebuilt after every text change
 * and on focus change, and losing focus shows none. Each rebuild passes parallel arrays of
 * drawables, sizes and click listeners to setRightDrawablesCentered. Clicking the icon calls the
 * listener from setOnClearIconClickListener if one is set, otherwise it empties the text.
 */
package com.sankuai.ng.business.account.ui;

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

import unnamed.DrawableIds7;
import unnamed.StyleableIds;

/**
 * 带清除内容按钮的EditText
 */
public class InputClearEditText extends MultipleDrawableEditText {
    /**
     * Both sizes default to the parent's defaultDrawableSize when no attributes are given.
     */
    private int clearIconWidth = defaultDrawableSize;
    private int clearIconHeight = defaultDrawableSize;

    /**
     * The listener handed to the parent for the icon; it delegates to clearIconClickListener or
     * clears the text.
     */
    private View.OnClickListener clearClickListener;

    /**
     * Reused between calls and cleared each time, so it holds only the current frame's icons.
     */
    private ArrayList<Drawable> iconList;

    private Drawable clearIconDrawable;
    private View.OnClickListener clearIconClickListener;

    public InputClearEditText(Context context) {
        super(context);
        readAttributes(null);
    }

    /**
     * Runs after super in every constructor; the icon is set up before the text watcher is added,
     * so the first rebuild already has it.
     */
    private void readAttributes(AttributeSet attributeSet) {
        // 获取基本配置信息
        if (attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableIds.ep_InputClearEditText);
            this.clearIconWidth = a.getDimensionPixelSize(StyleableIds.ep_InputClearEditText_ep_icet_iconWidth, defaultDrawableSize);
            this.clearIconHeight = a.getDimensionPixelSize(StyleableIds.ep_InputClearEditText_ep_icet_iconHeight, defaultDrawableSize);
            a.recycle();
        }

        // 参数设置
        clearIconDrawable = getContext().getResources().getDrawable(DrawableIds7.ep_selector_clear_text);
        this.clearClickListener = new ClearIconClickListener();

        // 初始化icon
        Drawable[] iconArray = getIcons();
        // Sets the initial state from the text the field holds at construction.
        setRightDrawablesCentered(iconArray, getIconSizes(iconArray), getIconListeners(iconArray));
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds from text and enabled state only; focus is not checked here, so a text
                // change while unfocused can show the icon.
                Drawable[] drawables = getIcons();
                setRightDrawablesCentered(drawables, getIconSizes(drawables), getIconListeners(drawables));
            }
        });
    }

    // 获取icon列表
    private Drawable[] getIcons() {
        // 获取所有icon对象
        if (iconList == null) {
            iconList = new ArrayList<>();
        }
        // Cleared each call, so the icon appears at most once.
        iconList.clear();

        // 根据输入情况,完成icon集合
        if (!TextUtils.isEmpty(getText().toString()) && isEnabled()) {
            iconList.add(clearIconDrawable);
        }

        // 完成标准对象的转换
        Drawable[] drawableList = new Drawable[iconList.size()];
        return iconList.toArray(drawableList);
    }

    /**
     * Returns null for an empty array; otherwise the entry at index i holds the width and height
     * of drawable i, with the clear icon taking its attribute sizes.
     */
    private int[][] getIconSizes(Drawable[] drawables) {
        if (drawables == null || drawables.length <= 0) {
            return null;
        }

        int[][] sizes = new int[drawables.length][];

        for (int i = 0; i < drawables.length; ++i) {
            Drawable drawable = drawables[i];
            sizes[i] = new int[2];
            if (drawable == clearIconDrawable) {
                sizes[i][0] = this.clearIconWidth;
                sizes[i][1] = this.clearIconHeight;
            } else {
                sizes[i][0] = drawable.getIntrinsicWidth();
                sizes[i][1] = drawable.getIntrinsicHeight();
            }
        }

        return sizes;
    }

    /**
     * Aligned by index with the drawables; only the clear icon gets a listener.
     */
    private View.OnClickListener[] getIconListeners(Drawable[] drawables) {
        if (drawables == null || drawables.length <= 0) {
            return null;
        }

        View.OnClickListener[] listeners = new View.OnClickListener[drawables.length];

        for (int i = 0; i < drawables.length; ++i) {
            if (drawables[i] == clearIconDrawable) {
                listeners[i] = clearClickListener;
            } else {
                listeners[i] = null;
            }
        }

        return listeners;
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);

        Drawable[] iconArray;

        // Losing focus passes an empty array, which gives null sizes and listeners, so no icon
        // stays clickable.
        if (hasFocus) {
            iconArray = getIcons();
        } else {
            iconArray = new Drawable[0];
        }

        setRightDrawablesCentered(iconArray, getIconSizes(iconArray), getIconListeners(iconArray));
    }

    /**
     * 清除icon点击监听对象
     */
    private class ClearIconClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // A listener set from outside replaces the default clearing completely.
            if (clearIconClickListener != null) {
                clearIconClickListener.onClick(v);
            } else {
                InputClearEditText.this.setText("");
            }
        }
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public InputClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Passing null restores the default behaviour of emptying the text.
     */
    public void setOnClearIconClickListener(OnClickListener listener) {
        clearIconClickListener = listener;
    }
}
