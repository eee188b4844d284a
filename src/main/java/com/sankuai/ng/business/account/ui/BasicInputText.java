/*
 * An auto-complete text input that draws its own left icon, a clear-content bitmap, a right toggle
 * ("eye") drawable and an optional bottom divider in onDraw, instead of using the standard
 * compound drawable slots. initAttributes reads the styled attributes and XML paddings, keeps the
 * XML right compound drawable as toggleDrawable and removes it from the standard slot. On each
 * frame onDraw works out which right icons are visible: the clear icon needs a bitmap, text and
 * focus, and the eye needs a toggle and visibility. It resizes the right padding to fit them, and
 * after each reset of autofillApplied it reapplies the left, top and bottom padding. onTouchEvent
 * rebuilds a hit rectangle over the right icons, swallows gestures that start there, and on
 * release calls onClearIconClicked or the right-drawable listener.
 */
package com.sankuai.ng.business.account.ui;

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

import unnamed.ColorResources5;
import unnamed.DimenIds6;
import unnamed.DrawableIds7;
import unnamed.StyleableIds;
import com.meituan.epassport.base.utils.ViewUtils;

/**
 * 输入框基础类,support库内容; 增加左侧自定义图icon,右图的icon更换或隐藏,更换右侧图icon点击事件
 */

public abstract class BasicInputText extends AppCompatAutoCompleteTextView {

    /**
     * The right compound drawable from XML or setToggleDrawable; kept here because
     * updateCompoundDrawables clears the real right slot, so only onDraw positions and paints it.
     */
    private Drawable toggleDrawable;
    /**
     * Equals toggleDrawable while rightCompoundDrawableVisible is true, otherwise null; drawing
     * and both hit tests treat null as "no eye slot".
     */
    private Drawable eyeIconDrawable;
    private boolean rightCompoundDrawableVisible = true;

    // 输入框左侧展示icon
    protected Bitmap leftIconBitmap;
    private int leftIconSize;           // 输入框左侧最大展示尺寸
    private int rightIconSize;          // 输入框右侧最大展示尺寸
    private int leftIconPadding;        // 输入框左侧icon距离内边框距离
    private int rightIconPadding;       // 输入框右侧icon距离内边框距离
    private int defaultRightIconPadding; // 属性中读取的右侧icon间距，右侧icon重新显示时恢复
    private int innerLeftPadding;       // 输入框左侧内间距
    private int innerTopPadding;       // 输入框上侧内间距
    private int innerRightPadding;      // 输入框右侧内间距
    private int innerBottomPadding;    // 输入框下侧内间距
    private int leftCompoundPadding;    // 输入框合并后左侧内间距(leftIconSize + leftIconPadding + innerLeftPadding)
    Paint leftIconPaint; // 输入框局域画笔

    // 内容清除icon
    protected Bitmap clearIconBitmap;//右侧内容清除icon
    protected boolean clearContentFirstTime;// 第一次是否可以删除内容

    // 输入框底部分隔线
    Paint bottomLinePaint;// 输入框底部分隔线条画笔
    private int bottomLinePaddingLeft = 0;  // 输入框底部分隔线条左侧距离内边距
    private int bottomLineWidth;            // 输入框底部分隔线条宽度
    @ColorInt
    private int bottomLineColor;            // 输入框底部分隔线条颜色
    private boolean hasBottomLine;        // 是否需要输入框底部分隔线条展示

    // 输入框右侧点击监听
    private OnRightCompoundDrawableListener rightCompoundDrawableListener;
    /**
     * Set when ACTION_DOWN lands inside touchBounds, so the MOVE and UP events of that gesture are
     * returned as handled instead of reaching the text view; cleared on UP or CANCEL.
     */
    private boolean pressConsumed;
    /**
     * True while the finger has stayed inside touchBounds since DOWN; moving out clears it, so the
     * UP no longer clicks, though the gesture is still swallowed.
     */
    private boolean pressStarted;
    /**
     * Left, top, right and bottom of the right-side hit rectangle, rebuilt on every touch event;
     * it stays null until the first touch, and isInsideTouchBounds then reports false.
     */
    private float[] touchBounds;
    /**
     * This and the other size overrides start at -1; any value of 0 or below means "use the
     * attribute size", and a positive value replaces it.
     */
    private int clearIconSizeOverride = -1;
    private int eyeIconSizeOverride = -1;
    /**
     * Kept so that size setters can decode the clear bitmap again; it defaults to
     * ep_account_ic_clear_enabled when the attribute is absent.
     */
    private int clearIconResId;
    /**
     * -1 means no left icon; setLeftIcon(-1) removes the bitmap, and setLeftIconSize decodes again
     * only when this is not -1.
     */
    private int leftIconResId = -1;
    private int leftIconSizeOverride = -1;
    private int rightIconSizeOverride = -1;
    /**
     * False means the left, top and bottom padding must be applied on the next onDraw; onDraw
     * flips it with compareAndSet so this happens once per reset, and the left-side setters reset
     * it.
     */
    private AtomicBoolean autofillApplied = new AtomicBoolean(false);

    /**
     * Each constructor runs initAttributes after super, so the compound drawables and padding set
     * up by the parent exist when they are read.
     */
    public BasicInputText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BasicInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BasicInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Spans the full height, from the left edge of the visible right icons (widened by the xn20
     * dimension) to the view's right edge, using the same visibility rules as onDraw so the hit
     * area follows what is drawn.
     */
    private void updateTouchBounds() {
        touchBounds = new float[4];

        float rightPadding = innerRightPadding;
        int eyeIconReservedSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
        // The clear size falls back to the right size before the eye override below is applied, so
        // setEyeIconSize never changes the clear slot.
        int clearIconReservedSize = clearIconSizeOverride > 0 ? clearIconSizeOverride : eyeIconReservedSize;
        if (eyeIconSizeOverride > 0) {
            eyeIconReservedSize = eyeIconSizeOverride;
        }

        // 根据实际状态计算
        if (eyeIconDrawable == null || !rightCompoundDrawableVisible) {
            eyeIconReservedSize = 0;
        }
        if (clearIconBitmap == null || TextUtils.isEmpty(getText()) || !hasFocus()) {
            clearIconReservedSize = 0;
        }

        // The gap between the two icons counts only when both are shown.
        float padding = (clearIconReservedSize > 0 && eyeIconReservedSize > 0) ? rightIconPadding : 0;
        // Example: width 300, innerRightPadding 10, eye 24, gap 12, clear 24 and xn20 = d give x1
        // = 230 - d; with the clear icon hidden, x1 = 266 - d.
        float x1 = getWidth() - rightPadding - eyeIconReservedSize - padding
                - clearIconReservedSize - getResources().getDimensionPixelSize(DimenIds6.xn20);
        float x2 = getWidth();
        float y1 = 0;
        float y2 = getHeight();
        touchBounds[0] = x1;
        touchBounds[1] = y1;
        touchBounds[2] = x2;
        touchBounds[3] = y2;
    }

    /**
     * 初始化设置
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attributes, icon sizes default to the yn24 dimension, the left icon gap to xn20,
        // the right icon gap and the divider offset to yn12, and the divider width to 0.5dp.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ep_BasicInputText);
        // 输入框icon的configuration
        leftIconSize = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_input_left_max_icon_size, getResources().getDimensionPixelSize(DimenIds6.yn24));
        rightIconSize = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_input_right_max_icon_size, getResources().getDimensionPixelSize(DimenIds6.yn24));
        leftIconPadding = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_left_icon_padding, getResources().getDimensionPixelSize(DimenIds6.xn20));
        rightIconPadding = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_right_icon_padding, getResources().getDimensionPixelSize(DimenIds6.yn12));
        defaultRightIconPadding = rightIconPadding;
        // 输入框底部线条的configuration
        bottomLinePaddingLeft = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_bottom_line_left_padding, getResources().getDimensionPixelSize(DimenIds6.yn12));
        bottomLineWidth = a.getDimensionPixelSize(StyleableIds.ep_BasicInputText_ep_bottom_line_width, ViewUtils.dpToPx(getContext(), 0.5f));
        hasBottomLine = a.getBoolean(StyleableIds.ep_BasicInputText_ep_has_bottom_line, false);
        bottomLineColor = a.getColor(StyleableIds.ep_BasicInputText_ep_bottom_line_color, getResources().getColor(ColorResources5.ep_divider_color));
        leftIconResId = a.getResourceId(StyleableIds.ep_BasicInputText_ep_left_icon_resource_id, -1);
        clearIconResId = a.getResourceId(StyleableIds.ep_BasicInputText_ep_right_icon_resource_id, DrawableIds7.ep_account_ic_clear_enabled);
        // The overrides are still -1 during construction, so these equal the attribute sizes; the
        // setters below reuse the same expressions.
        int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride : leftIconSize;
        int effectiveRightIconSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
        // The left bitmap must be decoded before initPadding runs, because leftCompoundPadding is
        // derived from its width.
        leftIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), effectiveLeftIconSize, leftIconResId);
        clearIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), effectiveRightIconSize, clearIconResId);
        clearContentFirstTime = a.getBoolean(StyleableIds.ep_BasicInputText_ep_clear_content_first_time, false);
        a.recycle();

        // 获取默认的右侧切换icon
        this.toggleDrawable = getCompoundDrawables()[2];
        // 输入框内padding,主要用于获取内padding构造输入框左侧icon距离内边距
        initPadding(context, attrs);
        // 输入框画笔初始化
        initPaints();
        // CompoundDrawables的更新和设置
        updateCompoundDrawables();

        // rightCompoundDrawableVisible is still its initial true here, so this reserves one right
        // icon slot plus gap until onDraw recomputes the right padding from real visibility.
        if (toggleDrawable != null || rightCompoundDrawableVisible) {
            setPadding(getPaddingLeft(), getPaddingTop(), innerRightPadding + effectiveRightIconSize + rightIconPadding, getPaddingBottom());
        }

        initEditorAction();

        // Android 10 及以上关闭输入框的自动填充
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    /**
     * 输入框画笔初始化,用于输入框左侧及底部线条绘制
     */
    private void initPaints() {
        leftIconPaint = new Paint();
        leftIconPaint.setStyle(Paint.Style.FILL);
        leftIconPaint.setAntiAlias(true);

        bottomLinePaint = new Paint();
        bottomLinePaint.setStyle(Paint.Style.FILL);
        bottomLinePaint.setColor(bottomLineColor);
        // The stroke is at least 0.5dp: a smaller configured width is raised to 0.5dp, though
        // onDraw still places the line using bottomLineWidth.
        int edgeWidth = bottomLineWidth > ViewUtils.dpToPx(getContext(), 0.5f) ? bottomLineWidth : ViewUtils.dpToPx(getContext(), 0.5f);
        bottomLinePaint.setStrokeWidth(edgeWidth);
    }

    /**
     * 输入框内padding,主要用于获取内padding构造输入框左侧icon距离内边距
     */
    private void initPadding(Context context, AttributeSet attrs) {
        // Reads the layout's declared padding rather than getPadding*, so these inner values stay
        // as declared while setPadding later changes the real padding. The general padding is each
        // side's fallback: padding 8 with paddingLeft 4 gives left 4 and 8 on the other sides.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.padding,
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom
        });
        int padding = attributes.getDimensionPixelSize(0, 0);
        innerLeftPadding = attributes.getDimensionPixelSize(1, padding);
        innerTopPadding = attributes.getDimensionPixelSize(2, padding);
        innerRightPadding = attributes.getDimensionPixelSize(3, padding);
        innerBottomPadding = attributes.getDimensionPixelSize(4, padding);
        // Uses the decoded bitmap's width unless overridden; with no left icon this leaves
        // leftIconPadding + innerLeftPadding, which onDraw applies only while a left bitmap
        // exists.
        int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride :
                (leftIconBitmap != null ? leftIconBitmap.getWidth() : 0);
        leftCompoundPadding = effectiveLeftIconSize + leftIconPadding + innerLeftPadding;
        attributes.recycle();
    }

    /**
     * 输入框右侧切换icon点击区域检测
     */
    private boolean isEyeIconTouched(MotionEvent event) {
        boolean isTouched = false;
        // The range runs from width - innerRightPadding - eye size - xn20 to width -
        // innerRightPadding + xn10; only x is checked, and the range overlaps the clear icon's,
        // which is why onTouchEvent tests the clear icon first.
        if (eyeIconDrawable != null && rightCompoundDrawableVisible) {
            float x = event.getX();
            int effectiveRightIconSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
            int eyeIconReservedSize = eyeIconSizeOverride > 0 ? eyeIconSizeOverride : effectiveRightIconSize;
            float rightPadding = getWidth() - innerRightPadding;

            if (x >= rightPadding - eyeIconReservedSize - getResources().getDimensionPixelSize(DimenIds6.xn20) &&
                    x <= rightPadding + getResources().getDimensionPixelSize(DimenIds6.xn10)) {
                isTouched = true;
            }
        }
        return isTouched;
    }

    /**
     * A fresh RectF is built from the array each call; contains() treats the right and bottom
     * edges as outside.
     */
    private boolean isInsideTouchBounds(MotionEvent event) {
        if (touchBounds == null) {
            return false;
        }
        RectF rectF = new RectF(touchBounds[0], touchBounds[1], touchBounds[2], touchBounds[3]);
        return rectF.contains(event.getX(), event.getY());
    }

    /**
     * Clears the standard right slot so the toggle is painted only by onDraw. A hidden toggle also
     * sets rightIconPadding to 0, removing the clear/eye gap, and showing it restores
     * defaultRightIconPadding. The bounds set here are replaced in onDraw with positioned ones.
     */
    public void updateCompoundDrawables() {
        eyeIconDrawable = rightCompoundDrawableVisible ? toggleDrawable : null;
        int effectiveRightIconSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
        if (eyeIconDrawable != null) {
            eyeIconDrawable.setBounds(0, 0, effectiveRightIconSize, effectiveRightIconSize);
        }
        rightIconPadding = rightCompoundDrawableVisible ? defaultRightIconPadding : 0;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    /**
     * 输入框右侧清除icon点击区域检测
     */
    protected boolean isClearIconTouched(MotionEvent event) {
        // Unlike updateTouchBounds, focus and text are not checked here; the caller does that.
        boolean isTouched = false;
        float x = event.getX();
        int effectiveRightIconSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
        int clearIconReservedSize = clearIconSizeOverride > 0 ? clearIconSizeOverride : effectiveRightIconSize;
        int eyeIconReservedSize = eyeIconSizeOverride > 0 ? eyeIconSizeOverride : effectiveRightIconSize;

        if (eyeIconDrawable == null || !rightCompoundDrawableVisible) {
            eyeIconReservedSize = 0;
        }
        if (clearIconBitmap == null) {
            clearIconReservedSize = 0;
        }

        if (clearIconReservedSize <= 0) {
            return false;
        }

        // The clear icon sits left of the eye slot and its gap. Example: width 300,
        // innerRightPadding 10, eye 24, gap 12 gives a right edge of 254; with clear 24 the hit
        // range is 230 - xn20 to 254 + xn10.
        float clearIconRight = getWidth() - innerRightPadding - eyeIconReservedSize -
                ((eyeIconReservedSize > 0) ? rightIconPadding : 0);
        if (x >= clearIconRight - clearIconReservedSize - getResources().getDimensionPixelSize(DimenIds6.xn20)
                && x <= clearIconRight + getResources().getDimensionPixelSize(DimenIds6.xn10)) {
            isTouched = true;
        }

        return isTouched;
    }

    /**
     * 可重写方法,输入框一些辅助变量初始化处理,在super.onDraw前调用;在super.onDraw后可做自定义的绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取输入控件滚动后,在当前画布的偏移尺寸
        int widgetOffset = getScrollX();
        // 可用区域
        int leftIconSizeReservedSize = leftIconBitmap != null ? (leftIconSizeOverride > 0 ? leftIconSizeOverride : leftIconSize) : 0;
        int rightIconSizeReservedSize = rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize;
        int clearIconSizeReservedSize = clearIconSizeOverride > 0 ? clearIconSizeOverride : rightIconSizeReservedSize;
        int eyeIconSizeReservedSize = rightIconSizeReservedSize;
        if (eyeIconSizeOverride > 0) {
            eyeIconSizeReservedSize = eyeIconSizeOverride;
        }

        // 绘制左侧icon
        if (leftIconBitmap != null) {
            // Centred vertically: height 48 and size 24 give top 12 and bottom 36.
            int top = (getHeight() - leftIconSizeReservedSize) / 2;
            int bottom = top + leftIconSizeReservedSize;
            // getScrollX() is added to every x because the canvas is translated by the text
            // scroll; without it the icons would move with the scrolled text.
            RectF rectF = new RectF(widgetOffset + innerLeftPadding, top, widgetOffset + innerLeftPadding + leftIconSizeReservedSize, bottom);
            canvas.drawBitmap(leftIconBitmap, null, rectF, leftIconPaint);
        }

        // 根据实际状态计算
        if (clearIconBitmap == null || TextUtils.isEmpty(getText()) || !hasFocus()) {
            clearIconSizeReservedSize = 0;
        }
        if (eyeIconDrawable == null || !rightCompoundDrawableVisible) {
            eyeIconSizeReservedSize = 0;
        }

        // 因为绘制两个按钮的间距是可变的,所以在绘制前先更新控件的内容(如果必要的话)
        int padding = (clearIconSizeReservedSize > 0 && eyeIconSizeReservedSize > 0) ? rightIconPadding : 0;
        // Example: inner 10, eye 24, gap 12 and clear 24 give a right padding of 70; with the
        // clear icon hidden it is 34, so text never runs under a visible icon.
        int innerRightPadding = this.innerRightPadding + eyeIconSizeReservedSize + padding + clearIconSizeReservedSize;
        // The inequality check keeps setPadding, which triggers another layout pass, from
        // repeating on every frame; a computed 0 leaves the current padding as it is.
        if (getPaddingRight() != innerRightPadding && innerRightPadding > 0) {
            setPadding(getPaddingLeft(), getPaddingTop(), innerRightPadding, getPaddingBottom());
        }

        // 输入框右侧切换icon
        if (eyeIconSizeReservedSize > 0) {
            // The eye slot lies against the inner right padding at the far right, and the clear
            // icon goes to its left.
            int left = getWidth() - this.innerRightPadding - eyeIconSizeReservedSize;
            int top = (getHeight() - eyeIconSizeReservedSize) / 2;
            eyeIconDrawable.setBounds(left + widgetOffset, top, left + widgetOffset + eyeIconSizeReservedSize, top + eyeIconSizeReservedSize);
            eyeIconDrawable.draw(canvas);
        }

        // 输入框右侧内容清空按钮
        if (clearIconSizeReservedSize > 0) {
            // 计算clearIcon的显示位置
            int clearIconIndent = (eyeIconSizeReservedSize > 0) ? (eyeIconSizeReservedSize + rightIconPadding) : 0;
            // With the eye shown, the clear icon moves left by the eye size plus the gap;
            // otherwise it takes the far-right slot.
            int left = getWidth() - this.innerRightPadding - clearIconIndent - clearIconSizeReservedSize;
            int top = (getHeight() - clearIconSizeReservedSize) / 2;
            RectF rectF = new RectF(left + widgetOffset, top, left + widgetOffset + clearIconSizeReservedSize, top + clearIconSizeReservedSize);
            canvas.drawBitmap(clearIconBitmap, null, rectF, leftIconPaint);
        }

        // 绘制输入框底部分隔线
        if (hasBottomLine) {
            // Runs from bottomLinePaddingLeft to the full width at height - bottomLineWidth, using
            // the stroke width set in initPaints.
            canvas.drawLine(bottomLinePaddingLeft + widgetOffset, getHeight() - bottomLineWidth, getWidth() + widgetOffset, getHeight() - bottomLineWidth, bottomLinePaint);
        }

        // The icons and line are painted before the text, so the text draws over them.
        super.onDraw(canvas);

        // Runs on the first draw after construction and after each left-side setter; the left
        // padding becomes leftCompoundPadding only while a left bitmap exists, and the right
        // padding computed above is kept.
        if (autofillApplied.compareAndSet(false, true)) {
            int bottom = this.innerBottomPadding;
            int leftPadding = innerLeftPadding;
            if (leftIconBitmap != null) {
                leftPadding = leftCompoundPadding;
            }
            // 重设左侧及上下padding,右侧保持不变
            setPadding(leftPadding, innerTopPadding, getPaddingRight(), bottom);
        }
    }

    /**
     * 输入法GO动作时,点击下一个聚焦控件
     */
    private void initEditorAction() {
        // On the IME GO action, when a next-focus-forward id is set, that view is looked up from
        // the root view and clicked, and the action is reported as handled.
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO && getNextFocusForwardId() != View.NO_ID) {
                    getRootView().findViewById(getNextFocusForwardId()).performClick();
                    return true;
                }
                return false;
            }
        });
    }

    // 清除icon点击
    protected abstract void onClearIconClicked();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置输入框右侧icon点击监听
     */
    public void setOnRightCompoundDrawableListen(OnRightCompoundDrawableListener rightCompoundDrawableListener) {
        this.rightCompoundDrawableListener = rightCompoundDrawableListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on every event because visibility of the clear icon depends on text and
        // focus, which change between touches.
        updateTouchBounds();
        // Only events inside the view's height and left of its right edge reach the switch; others
        // go to the branch below, which just ends a pending gesture.
        if (isEnabled() && event.getY() > 0 && event.getY() < getHeight() && event.getX() < getWidth()) {
            switch (event.getAction()) {
                // A press that starts on the right icons is swallowed at once, so the text view
                // does not move the cursor for it.
                case MotionEvent.ACTION_DOWN:
                    if (isInsideTouchBounds(event)) {
                        pressStarted = true;
                        pressConsumed = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Leaving the area cancels the click, but pressConsumed stays set so the rest
                    // of the gesture is still swallowed.
                    if (pressStarted && !isInsideTouchBounds(event)) {
                        pressStarted = false;
                    }
                    if (pressConsumed) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressConsumed = false;
                    pressStarted = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressStarted) {
                        // The clear click needs focus and text because the clear icon is only
                        // drawn then; it wins over the eye where their hit ranges overlap.
                        if (hasFocus() && !TextUtils.isEmpty(getText()) && isClearIconTouched(event)) {
                            onClearIconClicked();
                        } else if (isEyeIconTouched(event)) {
                            if (rightCompoundDrawableListener != null) {
                                rightCompoundDrawableListener.onClick(this);
                            }
                        }
                        pressStarted = false;
                    }
                    // Swallowing the UP as well keeps the text view from seeing half a gesture
                    // when the DOWN was taken here.
                    if (pressConsumed) {
                        pressConsumed = false;
                        return true;
                    }
                    pressConsumed = false;
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            boolean consumed = pressConsumed;
            pressConsumed = false;
            pressStarted = false;
            if (consumed) {
                return true;
            }
        }

        // TextView.getOffsetForPosition returns -1 when there is no text layout yet, and such
        // events are then reported as unhandled.
        final int offset = getOffsetForPosition(event.getX(), event.getY());
        if (offset < 0) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置输入框右侧icon是否显示
     *
     * @param visible 是否可见
     */
    public void setRightCompoundDrawableVisibility(boolean visible) {
        // The flag is read on each draw and touch, and updateCompoundDrawables also resets the gap
        // between the icons.
        rightCompoundDrawableVisible = visible;
        updateCompoundDrawables();
    }

    /**
     * 密码框可手动更换显示的右侧Icon
     *
     * @param drawable 右侧显示的icon
     */
    public void setToggleDrawable(Drawable drawable) {
        // The new drawable is shown only while right visibility is on, and updateCompoundDrawables
        // gives it bounds at the effective right size.
        toggleDrawable = drawable;
        updateCompoundDrawables();
    }


    /**
     * 输入框内左侧Icon,及内部padding的配置
     */
    public void setInnerHorizontalPadding(int left, int right) {
        // The right value feeds onDraw's per-frame right padding; the left value reaches the real
        // padding on the next draw because the flag is reset.
        innerLeftPadding = left;
        innerRightPadding = right;
        int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride :
                (leftIconBitmap != null ? leftIconBitmap.getWidth() : 0);
        leftCompoundPadding = effectiveLeftIconSize + leftIconPadding + innerLeftPadding;
        autofillApplied.set(false);
        // 重绘
        invalidate();
    }

    /**
     * 输入框内左侧Icon,及内部padding的配置
     */
    public void setLeftIcon(int resource) {
        // -1 removes the icon; any other id is decoded at the override or attribute size, and the
        // padding then follows the decoded bitmap's width.
        leftIconResId = resource;
        if (resource == -1) {
            this.leftIconBitmap = null;
        } else {
            int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride : leftIconSize;
            this.leftIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), effectiveLeftIconSize, resource);
        }
        int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride :
                ((leftIconBitmap != null) ? leftIconBitmap.getWidth() : 0);
        leftCompoundPadding = effectiveLeftIconSize + leftIconPadding + innerLeftPadding;
        autofillApplied.set(false);
        // 重绘
        invalidate();
    }

    /**
     * 设置输入框左侧icon距离内框距离
     */
    public void setLeftIconPadding(int padding) {
        // Only the derived leftCompoundPadding changes; the icon itself is still drawn at
        // innerLeftPadding.
        this.leftIconPadding = padding;
        int effectiveLeftIconSize = leftIconSizeOverride > 0 ? leftIconSizeOverride :
                (leftIconBitmap != null ? leftIconBitmap.getWidth() : 0);
        leftCompoundPadding = effectiveLeftIconSize + this.leftIconPadding + innerLeftPadding;
        autofillApplied.set(false);
        // 重绘
        invalidate();
    }

    /**
     * 设置左侧icon尺寸
     *
     * @param iconSize 尺寸
     */
    public void setLeftIconSize(int iconSize) {
        // A value of 0 or below falls back to the attribute size; the bitmap is decoded again only
        // when a left resource id is known.
        leftIconSizeOverride = iconSize;
        int effectiveLeftIconSize = iconSize > 0 ? iconSize : leftIconSize;
        if (leftIconResId != -1) {
            leftIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), effectiveLeftIconSize, leftIconResId);
        }
        // This uses the effective size even with no left icon, but onDraw only applies
        // leftCompoundPadding while a left bitmap exists.
        leftCompoundPadding = effectiveLeftIconSize + leftIconPadding + innerLeftPadding;
        autofillApplied.set(false);
        invalidate();
    }

    /**
     * 右侧icon尺寸
     *
     * @param iconWidth  宽度
     */
    public void setRightIconSize(int iconWidth) {
        // Sets the eye slot and, unless setClearIconSize has set its own size, the clear slot. An
        // existing clear bitmap is decoded again at the width passed in, and the toggle bounds are
        // refreshed.
        rightIconSizeOverride = iconWidth;
        if (clearIconBitmap != null) {
            clearIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), iconWidth, clearIconResId);
        }
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * 清除内容icon尺寸
     *
     * @param iconWidth  宽度
     */
    public void setClearIconSize(int iconWidth) {
        // The fallback order is this value, then the right override, then the attribute size; no
        // compound-drawable update is needed because only the bitmap changes.
        clearIconSizeOverride = iconWidth;
        if (clearIconBitmap != null) {
            int effectiveRightIconSize = iconWidth > 0 ? iconWidth : (rightIconSizeOverride > 0 ? rightIconSizeOverride : rightIconSize);
            clearIconBitmap = ViewUtils.decodeSampledBitmap(getContext(), effectiveRightIconSize, clearIconResId);
        }
        invalidate();
    }

    /**
     * updateCompoundDrawables sizes the toggle by the right size, but onDraw replaces those bounds
     * using this override.
     */
    public void setEyeIconSize(int iconSize) {
        eyeIconSizeOverride = iconSize;
        updateCompoundDrawables();
        invalidate();
    }

    /**
     * 输入框右侧可点击区域点击监听
     */
    public interface OnRightCompoundDrawableListener {
        /**
         * Called on UP when the press started in the right-side area and stayed inside it, and the
         * eye hit range matched, unless the clear icon claimed the touch first.
         */
        void onClick(View view);
    }
}
