/*
 * Builds a horizontal row holding a check box and a label, sized and colored from the login theme,
 * and widens the area that toggles the box. After the first layout, a TouchDelegate on the row
 * forwards touches inside an enlarged rectangle around the box to it. setChecked and
 * setOnCheckedChangeListener pass straight through to the check box.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DrawableIds7;
import unnamed.LoginThemeHolder;

/**
 * 记住密码控件
 * 支持扩展勾选框可触摸区域
 */
public class RememberPasswordView extends LinearLayout {
    /** 记住密码复选框 */
    private CheckBox checkBox;
    /** 记住密码文字 */
    private TextView rememberLabel;
    
    /** 上部触摸区域的额外padding（垂直方向，像素值） */
    private int touchTopPadding;
    /** 下部触摸区域的额外padding（垂直方向，像素值） */
    private int touchBottomPadding;

    public RememberPasswordView(Context context) {
        this(context, null);
    }

    public RememberPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RememberPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LoginTheme loginTheme = LoginThemeHolder.getTheme();

        setOrientation(HORIZONTAL);
        // 设置垂直居中，确保复选框和文字在整个容器高度内居中
        setGravity(Gravity.CENTER_VERTICAL);

        // 创建复选框
        checkBox = new CheckBox(context);
        // The checked and unchecked looks come from the background selector;
        // setButtonDrawable(null) below removes the default check mark so it is not drawn on top.
        checkBox.setBackground(getResources().getDrawable(DrawableIds7.account_checkbox_selector));
        checkBox.setButtonDrawable(null);

        // 创建文字标签
        rememberLabel = new TextView(context);
        rememberLabel.setText("记住密码");
        rememberLabel.setTextColor(loginTheme.rememberTextColor);
        int textSize = getResources().getDimensionPixelSize(loginTheme.rememberTextSize);
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling it
        // again as sp.
        rememberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 添加复选框
        int checkboxSize = getResources().getDimensionPixelSize(loginTheme.rememberCheckBoxSize);
        // The box is square, with both sides taken from rememberCheckBoxSize.
        LayoutParams checkboxParams = new LayoutParams(checkboxSize, checkboxSize);
        addView(checkBox, checkboxParams);

        // 添加文字
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = getResources().getDimensionPixelSize(loginTheme.rememberCheckBoxSpace);
        addView(rememberLabel, textParams);

        // 延迟扩展触摸区域
        int extraCheckbox = checkboxSize / 2; // 左右各扩展50%
        // These two values are only read back through the getters below; expandTouchArea uses this
        // row's own padding instead.
        touchTopPadding = getResources().getDimensionPixelSize(loginTheme.rememberExtraTopPadding);
        touchBottomPadding = getResources().getDimensionPixelSize(loginTheme.rememberExtraVerticalPadding);
        // Posted so the box has been laid out before getHitRect reads its bounds. The rectangle is
        // computed once and is not updated if the layout changes later.
        post(() -> expandTouchArea(extraCheckbox));
    }

    /**
     * 扩展勾选框的可触摸区域
     *
     * @param extraCheckbox 复选框左右扩展的像素值
     */
    private void expandTouchArea(int extraCheckbox) {
        // 获取复选框在当前组件内的实际位置
        Rect hit = new Rect();
        // Gives bounds in this row's coordinates, which is what TouchDelegate expects.
        checkBox.getHitRect(hit);

        // 扩展可触摸边界
        hit.top -= getPaddingTop();
        hit.bottom += getPaddingBottom();
        // Example: a 40 px box at x 0..40 gives extraCheckbox 20, so the touch area runs from -20
        // to 60 across. Vertically it grows by the row's top and bottom padding.
        hit.left -= extraCheckbox;
        hit.right += extraCheckbox;

        // A view holds one TouchDelegate, so this replaces any set before.
        setTouchDelegate(new TouchDelegate(hit, checkBox));
    }

    public int getTouchBottomPadding() {
        return touchBottomPadding;
    }

    public int getTouchTopPadding() {
        return touchTopPadding;
    }

    public int getTouchVerticalPadding() {
        // Returns the larger of the two; for example, top 20 and bottom 0 give 20.
        return Math.max(touchTopPadding, touchBottomPadding);
    }

    public void setChecked(boolean checked) {
        // CompoundButton calls its change listener whenever the state actually changes, including
        // on this programmatic call.
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // A check box keeps a single listener, so this replaces the previous one, and null removes
        // it.
        checkBox.setOnCheckedChangeListener(listener);
    }
}
