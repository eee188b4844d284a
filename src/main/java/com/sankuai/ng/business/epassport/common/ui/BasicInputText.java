/*
 * Abstract auto-complete text field that paints its own decorations before the text: a left icon
 * bitmap, a right icon bitmap shown only while the field is focused and non-empty, and an optional
 * bottom line. The right side also carries a compound drawable, read from XML and swappable or
 * hideable at runtime; its visibility zeroes or restores the right icon padding. A touch is
 * tracked from a press in the right strip to its release, where the subclass's onRightIconClick
 * and the registered listener may each fire. Attributes are read only by the two- and
 * three-argument constructors.
 */
package com.sankuai.ng.business.epassport.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ViewUtils;

/**
 * 可带响应事件
 */
public abstract class BasicInputText extends AppCompatAutoCompleteTextView {
    /**
     * Loaded with the configured max size; the right bitmap's width feeds the hit-area maths, and
     * the left one's width feeds the text start padding.
     */
    protected Bitmap leftIcon;

    protected Bitmap rightIcon;

    private int rightIconResId;

    //左侧图片最大宽高
    private int leftIconMaxSize;

    //右侧图片最大宽高
    private int rightIconMaxSize;

    private int leftIconPadding;

    private int rightIconPadding;

    /**
     * Padding from attributes, kept so that updateCompoundDrawables can restore rightIconPadding
     * after hiding the right drawable set it to 0.
     */
    private int configuredRightIconPadding;

    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    private int bottomLineWidth;   //底部线的宽度

    private int bottomLineLeftPadding; //底部线距离左边

    @ColorInt
    private int bottomLineColor;

    /**
     * The field default is false, so the one-argument constructor, which reads no attributes,
     * draws no line; the XML default is true.
     */
    private boolean hasBottomLine;

    protected boolean clearContentFirstTime;

    /**
     * Left icon width plus leftIconPadding plus paddingLeft: e.g. 48 + 24 + 16 = 88 px of left
     * padding, so the text starts past the icon.
     */
    private int contentStartPadding;    //文字距离左边填充

    Paint paint;

    Paint bottomLinePaint;

    private OnRightCompoundDrawableListener rightCompoundDrawableListener;

    /**
     * pressed means the current gesture began in the right strip and is consumed until UP or
     * CANCEL; tracking means the finger has not left that strip since.
     */
    private boolean pressed;

    private boolean tracking;

    private Drawable clearDrawable;

    private Drawable currentRightDrawable; // 当前右侧图标

    private boolean rightCompoundDrawableVisible = true; // 默认右侧图标可见

    /**
     * Left, top, right and bottom of the right touch strip, rebuilt on every touch event; null
     * before the first one.
     */
    private float[] rightIconRect;

    public BasicInputText(Context context) {
        super(context);
    }

    public BasicInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BasicInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private AtomicBoolean paddingApplied = new AtomicBoolean(false);

    /**
     * Order matters: the bitmaps must load before initPadding measures the left icon, the colour
     * and width must be read before initPaints, and the XML right drawable must be captured before
     * updateCompoundDrawables replaces all four compound drawables.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.ep_BasicInputText);
        leftIconMaxSize = typedArray.getDimensionPixelSize(R$styleable.ep_BasicInputText_ep_input_left_max_icon_size,
                getResources().getDimensionPixelSize(R$dimen.yn24));
        rightIconMaxSize = typedArray.getDimensionPixelSize(R$styleable.ep_BasicInputText_ep_input_right_max_icon_size,
                getResources().getDimensionPixelSize(R$dimen.yn24));
        leftIconPadding = typedArray.getDimensionPixelSize(R$styleable.ep_BasicInputText_ep_left_icon_padding,
                getResources().getDimensionPixelSize(R$dimen.yn24));
        rightIconPadding = typedArray.getDimensionPixelSize(R$styleable.ep_BasicInputText_ep_right_icon_padding,
                getResources().getDimensionPixelSize(R$dimen.yn12));
        configuredRightIconPadding = rightIconPadding;
        bottomLineLeftPadding = typedArray.getDimensionPixelSize(R$styleable.ep_BasicInputText_ep_bottom_line_left_padding, getResources().getDimensionPixelSize(R$dimen.yn12));
        bottomLineWidth = typedArray.getDimensionPixelSize(
                R$styleable.ep_BasicInputText_ep_bottom_line_width, ViewUtils.dp2px(getContext(), 0.5f));
        hasBottomLine = typedArray.getBoolean(R$styleable.ep_BasicInputText_ep_has_bottom_line, true);
        bottomLineColor = typedArray.getColor(R$styleable.ep_BasicInputText_ep_bottom_line_color, getResources().getColor(R$color.ep_divider_color));
        int leftIconResId = typedArray.getResourceId(R$styleable.ep_BasicInputText_ep_left_icon_resource_id, -1);
        // Without the attribute the clear icon resource is used, so a right bitmap is loaded by
        // default.
        rightIconResId = typedArray.getResourceId(R$styleable.ep_BasicInputText_ep_right_icon_resource_id, R$drawable.ep_account_ic_clear_enabled);
        leftIcon = ViewUtils.loadBitmap(getContext(), leftIconMaxSize, leftIconResId);
        rightIcon = ViewUtils.loadBitmap(getContext(), rightIconMaxSize, rightIconResId);
        clearContentFirstTime = typedArray.getBoolean(R$styleable.ep_BasicInputText_ep_clear_content_first_time, false);
        typedArray.recycle();
        // Index 2 is the right compound drawable from XML.
        clearDrawable = getCompoundDrawables()[2];
        initPadding(context, attrs);
        initPaints();
        updateCompoundDrawables();
        setupEditorAction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    private void initPaints() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        bottomLinePaint = new Paint();
        bottomLinePaint.setStyle(Paint.Style.FILL);
        bottomLinePaint.setColor(bottomLineColor);
        // The stroke is at least 0.5 dp: a 0 px attribute still draws a hairline, while a 2 px
        // attribute on a device where 0.5 dp is 1 px keeps 2 px.
        bottomLinePaint.setStrokeWidth(bottomLineWidth > ViewUtils.dp2px(getContext(), 0.5f) ? bottomLineWidth : ViewUtils.dp2px(getContext(), 0.5f));
    }

    private int getRightIconWidth() {
        return rightIcon == null ? 0 : rightIcon.getWidth();
    }

    private void initPadding(Context context, AttributeSet attrs) {
        // Reads the standard padding attributes by hand; indices follow the array order, and each
        // side falls back to android:padding, then to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom});
        int padding = a.getDimensionPixelSize(0, 0);
        paddingLeft = a.getDimensionPixelSize(1, padding);
        paddingTop = a.getDimensionPixelSize(2, padding);
        paddingRight = a.getDimensionPixelSize(3, padding);
        paddingBottom = a.getDimensionPixelSize(4, padding);
        contentStartPadding = (leftIcon != null ? leftIcon.getWidth() : 0) + leftIconPadding + paddingLeft;
        a.recycle();
    }

    /**
     * Relies on rightIconRect having been rebuilt by onTouchEvent. When a right compound drawable
     * is present, compound right padding differs from plain padding and the area ends just past
     * the icon bitmap: left 300, width 24 and padding 12 give 300 to 330. Otherwise the area
     * reaches the view's width.
     */
    protected boolean isTouchInInputArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float left = rightIconRect[0];
        float right;
        if (getCompoundPaddingRight() != getPaddingRight()) {
            right = left + getRightIconWidth() + rightIconPadding / 2.0f;
        } else {
            right = getWidth();
        }
        RectF containerArea = new RectF(left, 0.0f, right, rightIconRect[3]);
        return containerArea.contains(x, y);
    }

    /**
     * 判断清除图标区域是否被点击
     */
    private boolean isClearIconTouched(MotionEvent event) {
        if (clearDrawable == null) {
            return false;
        }
        float right = rightIconRect[2];
        // Integer division: padding 12 and padding 13 both subtract 6; with width 400 and compound
        // right padding 60 the box then runs from 332 to 400.
        float left = getWidth() - getCompoundPaddingRight() - rightIconPadding / 2 - 2.0f;
        RectF clearIconBounds = new RectF(left, 0, right, rightIconRect[3]);
        return clearIconBounds.contains(event.getX(), event.getY());
    }

    private boolean isRightIconAreaTouched(MotionEvent event) {
        if (rightIconRect == null) {
            return false;
        }
        RectF rightIconArea = new RectF(rightIconRect[0], rightIconRect[1],
                rightIconRect[2], rightIconRect[3]);
        return rightIconArea.contains(event.getX(), event.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int scrollX = getScrollX();
        if (leftIcon != null) {
            // Adding scrollX keeps the icons and the line fixed on screen while the text scrolls
            // horizontally, because the canvas is translated by the scroll.
            canvas.drawBitmap(leftIcon, scrollX + paddingLeft, getBitmapTop(leftIcon), paint);
        }
        if (rightIcon != null && !TextUtils.isEmpty(getText()) && hasFocus()) {
            // E.g. width 400, padding 12, icon 24 and compound right padding 60 give x = 304, just
            // left of the compound drawable.
            int rightStartX = getWidth() - rightIconPadding - rightIcon.getWidth() - getCompoundPaddingRight();
            canvas.drawBitmap(rightIcon, rightStartX + scrollX, getBitmapTop(rightIcon), paint);
        }
        if (hasBottomLine) {
            float startX = bottomLineLeftPadding;
            // Uses the raw attribute width, not the clamped stroke width from initPaints.
            float startY = getHeight() - bottomLineWidth;//bottomLineWidth为线绘制的宽度
            float endX = getRight();
            float endY = startY;
            canvas.drawLine(scrollX + startX, startY, scrollX + endX, endY, bottomLinePaint);
        }
        super.onDraw(canvas);
        if (leftIcon != null) {
            // Runs only on the first draw with a left icon: it applies contentStartPadding so the
            // text starts past the icon, and padding changes made later are not overwritten.
            if (paddingApplied.compareAndSet(false, true)) {
                setPadding(contentStartPadding, paddingTop, paddingRight, paddingBottom);
            }
        }
    }

    private int getBitmapTop(Bitmap bitmap) {
        return (getHeight() - bitmap.getHeight()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        updateRightIconRect();
        // Operator precedence: && binds tighter than ||, so when the view is enabled, UP and
        // CANCEL are always handled even outside the bounds, which lets tracking state reset.
        final boolean isInsideView = isEnabled()
                && (event.getY() > 0 && event.getY() < getHeight() && event.getX() < getWidth()
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL);
        if (isInsideView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consumed so that a press in the right strip does not move the cursor or
                    // reach the superclass.
                    if (isRightIconAreaTouched(event)) {
                        tracking = true;
                        pressed = true;
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Leaving the strip cancels the click, but pressed still swallows the rest of
                    // the gesture.
                    if (tracking && !isRightIconAreaTouched(event)) {
                        tracking = false;
                    }
                    if (pressed) {
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        // Both checks run, so one release can fire onRightIconClick and the
                        // listener together.
                        if (hasFocus() && isTouchInInputArea(event)) {
                            onRightIconClick();
                        }
                        if (isClearIconTouched(event)) {
                            if (rightCompoundDrawableListener != null) {
                                rightCompoundDrawableListener.onClick(this);
                            }
                        }
                        tracking = false;
                    }
                    if (pressed) {
                        pressed = false;
                        return true;
                    }
                    pressed = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    pressed = false;
                    break;
            }
        }

        // getOffsetForPosition returns -1 when the text has no layout yet; such events are not
        // handled.
        if (getOffsetForPosition(event.getX(), event.getY()) < 0) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void updateRightIconRect() {
        rightIconRect = new float[4];
        // The extra 4 px widens the hit strip: width 400, padding 12, compound right padding 60
        // and icon 24 give a left edge of 300.
        float left = getWidth() - rightIconPadding - getCompoundPaddingRight() - getRightIconWidth() - 4.0f;
        float right = getWidth();
        float bottom = getHeight();
        rightIconRect[0] = left;    // left
        rightIconRect[1] = 0;     // top
        rightIconRect[2] = right;   // right
        rightIconRect[3] = bottom;  // bottom
    }

    public void setOnRightCompoundDrawableListen(OnRightCompoundDrawableListener rightCompoundDrawableListener) {
        this.rightCompoundDrawableListener = rightCompoundDrawableListener;
    }

    public void updateCompoundDrawables() {
        // Replaces all four compound drawables, leaving only the right one; hiding also zeroes
        // rightIconPadding, which shifts the drawn right icon and the hit strips.
        currentRightDrawable = rightCompoundDrawableVisible ? clearDrawable : null;
        rightIconPadding = rightCompoundDrawableVisible ? configuredRightIconPadding: 0;
        // 设置drawables
        setCompoundDrawablesWithIntrinsicBounds(
                null, null, currentRightDrawable, null
        );
    }

    /**
     * 设置右侧图标的可见性
     *
     * @param visible
     */
    public void setRightCompoundDrawableVisibility(boolean visible) {
        this.rightCompoundDrawableVisible = visible;
        updateCompoundDrawables();
    }

    // 设置右侧图标Drawable
    public void setToggleDrawable(Drawable toggleDrawable) {
        this.clearDrawable = toggleDrawable;
        updateCompoundDrawables();
    }

    /**
     * 右侧图标点击事件监听器
     */
    public interface OnRightCompoundDrawableListener {
        /**
         * 右侧图标被点击时触发
         *
         * @param view 触发点击的AutoCompleteTextView
         */
        void onClick(View view);
    }

    protected abstract void onRightIconClick();

    private void setupEditorAction() {
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's Go action, clicks the view named as next focus forward and
                // consumes the action; any other action, or no such id, falls back to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO && getNextFocusForwardId() != View.NO_ID) {
                    getRootView().findViewById(getNextFocusForwardId()).performClick();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
