/*
 * Password field that shows up to two right-side icons, a clear-text icon and an eye icon, and
 * keeps them in step with the field's text, focus, enabled state and visibility mode. Each
 * constructor calls readAttributes, which loads sizes and the starting visibility from XML, loads
 * the three drawables, creates the two internal click listeners and installs a text watcher. Every
 * refresh takes the same path: getIcons picks the drawables for the current state, buildIconSizes
 * and buildClickListeners map each one by identity to a size pair and a listener, and the three
 * parallel arrays go to setRightDrawablesCentered. Callers can swap in their own click handlers
 * for either icon.
 */
package com.sankuai.ng.business.account.ui;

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

import unnamed.StyleableIds;
import unnamed.DrawableIds7;

/**
 * <p>
 *     密码输入框
 *     存在两个图标，均作为右图标显示
 *     <br/>
 *     1. 输入文字时有“一键清除”图标（显示/隐藏）
 *     <br/>
 *     2. 眼睛图标（显示密码/隐藏密码）（显示/隐藏）
 * </p>
 */
public class PasswordInputEditText extends MultipleDrawableEditText {
    /**
     * True when the password is shown as plain text; getIcons uses it to choose the open-eye icon,
     * and the eye click flips it unless a custom eye listener takes over.
     */
    protected boolean shownText;

    //列表存放的右图标，有“一键清除”、“眼睛”事件
    private ArrayList<Drawable> icons;

    //原始一键清除图标
    private Drawable clearIcon;
    //原始眼睛图标
    private Drawable closeEyeIcon;
    /**
     * Icon for the visible state; getIcons adds it in place of closeEyeIcon when shownText is
     * true.
     */
    protected Drawable openEyeIcon;

    //一键清除图标宽度
    private int clearIconWidth = defaultDrawableSize;
    //一键清除图标高度
    private int clearIconHeight = defaultDrawableSize;
    //眼睛图标宽度
    private int shownIconWidth = defaultDrawableSize;
    //眼睛图标高度
    private int shownIconHeight = defaultDrawableSize;

    //一键清除图标事件
    private OnClickListener clearIconListener;
    //自定义一键清除图标点击事件
    private OnClickListener clearIconClickListener;
    //眼睛图标事件
    private OnClickListener shownIconListener;
    //自定义眼睛图标点击事件
    private OnClickListener shownIconClickListener;

    //是否显示一键清除图标，为true时，若输入框输入内容，才会显示一键清除图标
    private boolean showClearIcon = true;
    //是否显示眼睛图标，为true时，始终显示眼睛图标
    private boolean showEyeIcon = true;

    /**
     * Without attributes, readAttributes keeps the default icon sizes and starts with the password
     * hidden.
     */
    public PasswordInputEditText(Context context) {
        super(context);
        readAttributes(null);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public PasswordInputEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * 构建右图标点击事件
     * @param icons 右图标列表
     * @return 点击事件
     */
    private OnClickListener[] buildClickListeners(Drawable[] icons) {
        // Returns null for a null or empty array, matching buildIconSizes, so a disabled field
        // passes null sizes and listeners.
        if (icons == null || icons.length <= 0) {
            return null;
        }
        // Builds a listener array parallel to icons. Drawables are matched by reference, so only
        // the instances loaded in readAttributes get a listener; for [clearIcon, closeEyeIcon] the
        // result is [clearIconListener, shownIconListener].
        OnClickListener[] listeners = new OnClickListener[icons.length];
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = icons[i];
            if (icon == clearIcon) {
                listeners[i] = clearIconListener;
            } else if (icon == closeEyeIcon || icon == openEyeIcon) {
                listeners[i] = shownIconListener;
            } else {
                listeners[i] = null;
            }
        }
        return listeners;
    }

    /**
     * 读取属性，构建右图标捕获图标点击事件
     * @param attrs 属性
     */
    private void readAttributes(AttributeSet attrs) {
        // Without attributes the sizes stay at defaultDrawableSize and shownText stays false.
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableIds.ep_PasswordInputEditText);
            clearIconWidth = arr.getDimensionPixelSize(StyleableIds.ep_PasswordInputEditText_ep_piet_iconClearWidth, defaultDrawableSize);
            clearIconHeight = arr.getDimensionPixelSize(StyleableIds.ep_PasswordInputEditText_ep_piet_iconClearHeight, defaultDrawableSize);
            shownIconWidth = arr.getDimensionPixelSize(StyleableIds.ep_PasswordInputEditText_ep_piet_iconShownWidth, defaultDrawableSize);
            shownIconHeight = arr.getDimensionPixelSize(StyleableIds.ep_PasswordInputEditText_ep_piet_iconShownHeight, defaultDrawableSize);
            shownText = arr.getBoolean(StyleableIds.ep_PasswordInputEditText_ep_piet_isShownText, false);
            arr.recycle();
        }

        // These drawables must be loaded before getIcons and the two builders run, because those
        // compare against these exact references.
        clearIcon = getContext().getResources().getDrawable(DrawableIds7.ep_selector_clear_text);
        closeEyeIcon = getContext().getResources().getDrawable(DrawableIds7.ep_pretty_close_eye_icon);
        openEyeIcon = getContext().getResources().getDrawable(DrawableIds7.ep_pretty_open_eye_icon);
        Drawable[] icons = getIcons();

        // Both listeners are created before the first setRightDrawablesCentered call, so
        // buildClickListeners has non-null listeners to hand out.
        clearIconListener = new ClearTextClickListener();
        shownIconListener = new EyeToggleClickListener();

        setRightDrawablesCentered(icons, buildIconSizes(icons), buildClickListeners(icons));
        // shouldApply is true so the starting input type is set even when the field is disabled.
        updateInputType(shownText, true);

        //监听输入框内容变化，动态切换右图标
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds on every edit, so the clear icon appears once text is typed and
                // disappears when the text becomes empty, for example after the clear icon is
                // tapped.
                Drawable[] icons = getIcons();
                setRightDrawablesCentered(icons, buildIconSizes(icons), buildClickListeners(icons));
            }
        });
    }

    /**
     * 获取当前应显示的右图标
     * @return 【一键清除】或眼睛图标
     */
    private Drawable[] getIcons() {
        // The list is kept in a field and refilled on each call; onFocusChanged reads this field
        // right after calling getIcons.
        if (icons == null) {
            icons = new ArrayList<>();
        }
        icons.clear();
        //控件处于不可用状态，不显示右图标
        if (!isEnabled()) {
            // A disabled field gets an empty array, which the builders turn into null sizes and
            // listeners.
            return icons.toArray(new Drawable[0]);
        }
        //文字不为空时，显示【一键清除】图标
        if (!TextUtils.isEmpty(getText().toString()) && showClearIcon) {
            icons.add(clearIcon);
        }
        //根据密码是否可见显示对应的眼睛图标
        if (showEyeIcon) {
            if (shownText) {
                icons.add(openEyeIcon);
            } else {
                icons.add(closeEyeIcon);
            }
        }
        Drawable[] result = new Drawable[icons.size()];
        return icons.toArray(result);
    }


    /**
     * 创建元素尺寸，当前只有【一键清除】及眼睛图标，动态改变宽高
     * @param icons 待适配图标
     * @return 图标尺寸列表
     */
    private int[][] buildIconSizes(Drawable[] icons) {
        if (icons == null || icons.length <= 0) {
            return null;
        }
        // Each entry is {width, height}; for [clearIcon, openEyeIcon] the result is
        // {{clearIconWidth, clearIconHeight}, {shownIconWidth, shownIconHeight}}.
        int[][] result = new int[icons.length][];
        for (int i = 0; i < icons.length; i++) {
            Drawable drawable = icons[i];
            result[i] = new int[2];
            //判断是否为【一键清除】图标
            if (drawable == clearIcon) {
                //若是, 需额外调整宽高
                result[i][0] = clearIconWidth;
                result[i][1] = clearIconHeight;
                //判断是否为眼睛图标
            } else if (drawable == closeEyeIcon || drawable == openEyeIcon) {
                //若是，需额外调整宽高
                result[i][0] = shownIconWidth;
                result[i][1] = shownIconHeight;
            } else {
                //默认不调整，直接按照原始大小显示
                result[i][0] = drawable.getIntrinsicWidth();
                result[i][1] = drawable.getIntrinsicHeight();
            }
        }
        return result;
    }

    /**
     * 显示效果是否可见
     * @param shown 是否可见
     * @param shouldApply 是否不检查当前元素是否允许编辑
     */
    protected void updateInputType(boolean shown, boolean shouldApply){
        // Returns early only when the field is disabled and shouldApply is false, as with an eye
        // click on a disabled field; the constructor passes true.
        if (!isEnabled() && !shouldApply) {
            return;
        }
        if(shown) {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        //默认光标在文本最后
        Editable text = getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        //重新刷新右图标、尺寸、事件
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // getIcons refills this.icons, so the check below works on the same list that produced
        // this array.
        Drawable[] icons = getIcons();
        //失去焦点，尝试移除【一键清除】图标
        if (!focused && this.icons.contains(clearIcon)) {
            this.icons.remove(clearIcon);
            Drawable[] arr = new Drawable[this.icons.size()];
            icons = this.icons.toArray(arr);
        }
        setRightDrawablesCentered(icons, buildIconSizes(icons), buildClickListeners(icons));
    }

    /**
     * 是否允许显示【一键清除图标】
     * @param showClearIcon 是否可见
     */
    public void setShowClearIcon(boolean showClearIcon) {
        // Only an actual change triggers a rebuild; setting the same value again does nothing.
        if (this.showClearIcon != showClearIcon) {
            this.showClearIcon = showClearIcon;
            Drawable[] icons = getIcons();
            setRightDrawablesCentered(icons, buildIconSizes(icons), buildClickListeners(icons));
        }
    }

    /**
     * 是否允许眼睛图标
     * @param showEyeIcon 是否可见
     */
    public void setShowEyeIcon(boolean showEyeIcon) {
        if (this.showEyeIcon != showEyeIcon) {
            this.showEyeIcon = showEyeIcon;
            Drawable[] icons = getIcons();
            setRightDrawablesCentered(icons, buildIconSizes(icons), buildClickListeners(icons));
        }
    }

    /**
     * A non-null listener replaces the default clearing while the field is enabled; passing null
     * restores clearing.
     */
    public void setOnClearIconClickListener(OnClickListener listener) {
        this.clearIconClickListener = listener;
    }

    /**
     * A non-null listener replaces the eye toggle while the field is enabled; when the field is
     * disabled the toggle path runs instead.
     */
    public void setOnShownIconClickListener(OnClickListener listener) {
        this.shownIconClickListener = listener;
    }

    /**
     * 切换密码可见效果
     */
    private class EyeToggleClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            //若控件设置密码效果点击事件，则不改变密码效果
            if (shownIconClickListener != null && isEnabled()) {
                shownIconClickListener.onClick(v);
            } else {
                shownText = !shownText;
                updateInputType(shownText, false);
            }
        }
    }

    /**
     * 点击后【一键清除】内部文字
     */
    private class ClearTextClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            //若控件不可用，则不执行清除/点击事件
            if (!isEnabled()) {
                return;
            }
            //存在点击事件，返回点击事件，否者清除文字
            if (clearIconClickListener != null) {
                clearIconClickListener.onClick(v);
            } else {
                // Clearing the text fires the text watcher, which then drops the clear icon from
                // the row.
                setText("");
            }
        }
    }

}
