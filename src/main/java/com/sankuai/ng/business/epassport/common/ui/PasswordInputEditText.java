/*
 * Shows a clear button and an eye toggle inside a password field through the superclass setIcons,
 * rebuilding the icon set whenever the text, the focus or a show flag changes. getIcons fills the
 * shared iconList, and buildIconSizes and buildClickListeners then turn that array into parallel
 * size and listener arrays, matching each drawable by reference to the instances loaded in
 * setupFromAttributes. Clicking the eye flips shownText and switches the input type between
 * visible and hidden password. Clicking clear empties the text unless a caller listener takes
 * over, and a disabled field shows no icons at all.
 */
package com.sankuai.ng.business.epassport.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 密码输入框：带显示隐藏按钮的输入框
 */
public class PasswordInputEditText extends MultipleDrawableEditText {

    /**
     * 点击清空按钮的事件监听
     */
    private View.OnClickListener clearIconClickListener;
    /**
     * 点击显示隐藏按钮的事件监听
     */
    private View.OnClickListener shownIconClickListener;
    /**
     * 存储输入框内所有绘制的drawable
     */
    private ArrayList<Drawable> iconList;
    /**
     * 清空按钮
     */
    private Drawable clearIcon;
    /**
     * 闭眼图标
     */
    private Drawable closeEyeIcon;
    /**
     * 睁眼图标
     */
    protected Drawable openEyeIcon;
    /**
     * 清空按钮宽度
     */
    private int clearIconWidth = defaultIconSize;
    /**
     * 清空按钮高度
     */
    private int clearIconHeight = defaultIconSize;
    /**
     * 显示隐藏按钮宽度
     */
    private int shownIconWidth = defaultIconSize;
    /**
     * 显示隐藏按钮高度
     */
    private int shownIconHeight = defaultIconSize;
    /**
     * 是否显示密码明文
     */
    protected boolean shownText;
    /**
     * 是否显示清空按钮
     */
    private boolean showClearIcon = true;
    /**
     * 是否显示开闭眼眼睛显示图标
     */
    private boolean showEyeIcon = true;

    /**
     * 点击清空按钮事件监听
     */
    private View.OnClickListener clearIconListener;
    /**
     * 点击显示隐藏按钮事件监听
     */
    private View.OnClickListener shownIconListener;

    /**
     * Clicks on a disabled field are ignored. A caller listener replaces the default clearing
     * entirely. setText("") fires the TextWatcher, which rebuilds the icons and drops the clear
     * icon because the text is now empty.
     */
    private class ClearIconListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (!isEnabled()) {
                return;
            }
            if (null != clearIconClickListener) {
                clearIconClickListener.onClick(v);
            } else {
                setText("");
            }
        }
    }

    private class ShownIconListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The caller listener is used only while the field is enabled, otherwise the built-in
            // toggle runs. With force false, updateInputType returns at once on a disabled field,
            // so in that case only shownText changes.
            if (null != shownIconClickListener && isEnabled()) {
                shownIconClickListener.onClick(v);
            } else {
                shownText = !shownText;
                updateInputType(shownText, false);
            }
        }
    }

    public PasswordInputEditText(Context context) {
        super(context);
        setupFromAttributes(null);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFromAttributes(attrs);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFromAttributes(attrs);
    }

    /**
     * Returns one listener per icon at the same index, chosen by reference identity. For example,
     * [clearIcon, closeEyeIcon] gives [clearIconListener, shownIconListener]. A null or empty
     * array gives null, and an unrecognised drawable gets a null listener.
     */
    private View.OnClickListener[] buildClickListeners(Drawable[] icons) {
        if (null == icons || icons.length <= 0) {
            return null;
        }
        View.OnClickListener[] onClickListener;
        onClickListener = new View.OnClickListener[icons.length];
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = icons[i];
            if (icon == clearIcon) {
                onClickListener[i] = clearIconListener;
            } else if (icon == closeEyeIcon || icon == openEyeIcon) {
                onClickListener[i] = shownIconListener;
            } else {
                onClickListener[i] = null;
            }
        }
        return onClickListener;
    }

    /**
     * Without attrs the four sizes keep defaultIconSize and shownText stays false. The drawables
     * and both listener fields must exist before buildClickListeners runs, because it compares
     * against the drawables and copies the listener fields into the array.
     */
    private void setupFromAttributes(AttributeSet attrs) {
        if (null != attrs) {
            // The TypedArray is recycled right after the five values are read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ep_PasswordInputEditText);
            clearIconWidth = typedArray.getDimensionPixelSize(R.styleable.ep_PasswordInputEditText_ep_piet_iconClearWidth, defaultIconSize);
            clearIconHeight = typedArray.getDimensionPixelSize(R.styleable.ep_PasswordInputEditText_ep_piet_iconClearHeight, defaultIconSize);
            shownIconWidth = typedArray.getDimensionPixelSize(R.styleable.ep_PasswordInputEditText_ep_piet_iconShownWidth, defaultIconSize);
            shownIconHeight = typedArray.getDimensionPixelSize(R.styleable.ep_PasswordInputEditText_ep_piet_iconShownHeight, defaultIconSize);
            shownText = typedArray.getBoolean(R.styleable.ep_PasswordInputEditText_ep_piet_isShownText, false);
            typedArray.recycle();
        }
        clearIcon = getContext().getResources().getDrawable(R.drawable.ep_selector_clear_text);
        closeEyeIcon = getContext().getResources().getDrawable(R.drawable.ep_pretty_close_eye_icon);
        openEyeIcon = getContext().getResources().getDrawable(R.drawable.ep_pretty_open_eye_icon);
        // getIcons uses only the drawables and flags, so it can run before the listeners are
        // created.
        Drawable[] icons = getIcons();
        clearIconListener = new ClearIconListener();
        shownIconListener = new ShownIconListener();

        setIcons(icons, buildIconSizes(icons), buildClickListeners(icons));
        // force is true so the initial hidden or visible input type is applied even if the view
        // starts disabled.
        updateInputType(shownText, true);

        this.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Runs after every edit, including a programmatic setText, so the clear icon
                    // appears when text goes from empty to non-empty and disappears when it is
                    // emptied. The result does not depend on focus.
                    @Override
                    public void afterTextChanged(Editable s) {
                        Drawable[] icons = getIcons();
                        setIcons(icons, buildIconSizes(icons), buildClickListeners(icons));
                    }
                }
        );
    }

    /**
     * 获取显示的图标
     */
    private Drawable[] getIcons() {
        // iconList is reused and cleared on each call. onFocusChanged reads it right after calling
        // this method, so the list and the returned array must hold the same contents.
        if (null == iconList) {
            iconList = new ArrayList<>();
        }
        iconList.clear();
        // A disabled field yields an empty array, for which buildIconSizes and buildClickListeners
        // both return null.
        if (!isEnabled()) {
            return iconList.toArray(new Drawable[0]);
        }
        // The clear icon, when present, always comes before the eye. For example, text "ab" with
        // both flags on and shownText false gives [clearIcon, closeEyeIcon].
        if (!TextUtils.isEmpty(getText().toString()) && showClearIcon) {
            iconList.add(clearIcon);
        }
        if (showEyeIcon) {
            if (shownText) {
                iconList.add(openEyeIcon);
            } else {
                iconList.add(closeEyeIcon);
            }
        }
        Drawable[] iconArray = new Drawable[iconList.size()];
        return iconList.toArray(iconArray);
    }

    /**
     * Builds a {width, height} pair per icon at the same index. For example, [clearIcon,
     * openEyeIcon] gives [[clearIconWidth, clearIconHeight], [shownIconWidth, shownIconHeight]].
     * Unrecognised drawables use their intrinsic size, and null or empty input returns null.
     */
    private int[][] buildIconSizes(Drawable[] icons) {
        if (null == icons || icons.length <= 0) {
            return null;
        }
        int[][] size = new int[icons.length][];
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = icons[i];
            size[i] = new int[2];
            if (icon == clearIcon) {
                size[i][0] = clearIconWidth;
                size[i][1] = clearIconHeight;
            } else if (icon == closeEyeIcon || icon == openEyeIcon) {
                size[i][0] = shownIconWidth;
                size[i][1] = shownIconHeight;
            } else {
                size[i][0] = icon.getIntrinsicWidth();
                size[i][1] = icon.getIntrinsicHeight();
            }
        }
        return size;
    }

    /**
     * force lets setup apply the type on a disabled field, while click toggles on a disabled field
     * are ignored.
     */
    protected void updateInputType(boolean shownText, boolean force) {
        if (!isEnabled() && !force) {
            return;
        }
        if (shownText) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // 重置光标位置
        Editable text = getText();
        // Puts the cursor after the last character once the input type has changed. Empty text is
        // skipped.
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // getIcons adds the clear icon whenever there is text. On focus loss it is removed from
        // the shared iconList, so only the eye remains. For example, text "ab" gives [clearIcon,
        // closeEyeIcon] and then [closeEyeIcon].
        Drawable[] icons = getIcons();
        if (!focused && iconList.contains(clearIcon)) {
            iconList.remove(clearIcon);
            icons = iconList.toArray(new Drawable[iconList.size()]);
        }
        setIcons(icons, buildIconSizes(icons), buildClickListeners(icons));
    }

    /**
     * 设置清空按钮点击监听
     */
    public void setOnClearIconClickListener(View.OnClickListener listener) {
        clearIconClickListener = listener;
    }

    /**
     * 设置是否显示清空按钮
     *
     * @param showClearIcon 是否显示清空按钮
     */
    public void setShowClearIcon(boolean showClearIcon) {
        // Icons are rebuilt only when the flag actually changes.
        if (this.showClearIcon != showClearIcon) {
            this.showClearIcon = showClearIcon;
            Drawable[] icons = getIcons();
            setIcons(icons, buildIconSizes(icons), buildClickListeners(icons));
        }
    }

    /**
     * Same rule as setShowClearIcon, applied to the eye icon.
     */
    public void setShowEyeIcon(boolean showEyeIcon) {
        if (this.showEyeIcon != showEyeIcon) {
            this.showEyeIcon = showEyeIcon;
            Drawable[] icons = getIcons();
            setIcons(icons, buildIconSizes(icons), buildClickListeners(icons));
        }
    }

    /**
     * 设置显示隐藏按钮点击监听
     */
    public void setOnShownIconClickListener(View.OnClickListener listener) {
        // This listener is consulted only while the field is enabled.
        shownIconClickListener = listener;
    }

}
