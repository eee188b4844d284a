/*
 * Abstract text field that draws its own left icon, a right icon while it has focus and text, and
 * an optional bottom divider, then lets the base class paint the text on top. readAttributes loads
 * sizes, paddings, colours and both bitmaps from styled attributes, builds the paints and installs
 * the right compound drawable. Each touch event recomputes a hit rectangle at the right edge. A
 * press that starts there is swallowed, and on release it can trigger the subclass's
 * onClearIconClick and the OnRightCompoundDrawableListener. After the first draw, the left text
 * padding is widened once so the text clears the left icon.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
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

import com.meituan.epassport.base.utils.ViewUtils;
import unnamed.DrawableIds11;

/**
 * 输入控件
 *
 * 左Icon+输入框+右Icon
 */

public abstract class BasicInputText extends AppCompatAutoCompleteTextView {

    /**
     * Not read within this class; subclasses use it.
     */
    protected boolean clearOnFirstTime;
    /**
     * Sampled down to leftIconMaxSize. When null, no left icon is drawn and the left padding is
     * never widened.
     */
    protected Bitmap leftIcon;
    /**
     * Drawn only while the field is focused and has text, and its width also sizes the right-edge
     * hit rectangles.
     */
    protected Bitmap rightIcon;
    /** the max size of left icon bitmap in pixel */
    private int leftIconMaxSize;
    /** the max size of right icon bitmap in pixel */
    private int rightIconMaxSize;
    /** the padding between the left icon and text field in pixel */
    private int leftIconPadding;
    /** the padding between the right icon and text field in pixel */
    private int rightIconPadding;
    /** the right icon padding as read from attributes, restored when the right drawable is shown */
    private int defaultRightIconPadding;
    /** the padding bound of the text in pixel */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Sets both the divider's stroke (never below 0.5 dp) and its y position, which is getHeight()
     * minus this value.
     */
    private int bottomLineWidth;
    private int bottomLineLeftPadding;
    @ColorInt private int bottomLineColor;
    private int rightIconResId;
    private OnRightCompoundDrawableListener rightClickListener;
    /**
     * The right compound drawable from the layout, or the one passed to setToggleDrawable. It is
     * installed only while rightCompoundVisible is true.
     */
    private Drawable toggleDrawable;
    /**
     * The right drawable currently installed, or null when hidden. While it is null,
     * isInRightIconArea always reports false, so the listener cannot fire.
     */
    private Drawable activeRightDrawable;

    private boolean rightCompoundVisible = true;
    private boolean hasBottomLine;
    /**
     * Flag for whether a click event should now be consumed by the widget (i.e. because it occurred
     * on the {@link #activeRightDrawable}.
     */
    private boolean touchConsumed;

    /**
     * Flag for whether the {@link #activeRightDrawable} accepted a ACTION_DOWN event (it must also
     * get an ACTION_UP event otherwise the event stream gets muxed).
     */
    private boolean rightIconPressed;

    /**
     * Paint objects used to draw the icon to the screen.
     */
    Paint fillPaint;

    Paint linePaint;

    /**
     * Left padding that places the text after the icon, equal to leftIconPadding plus the icon
     * width plus paddingLeft.
     */
    private int paddingLeftWithIcon;
    /**
     * Set on the first draw that has a left icon, so the widened padding is applied only once.
     */
    private AtomicBoolean paddingApplied = new AtomicBoolean(false);
    /**
     * Hit rectangle as {left, top, right, bottom}, rebuilt at the start of every touch event. It
     * stays null until the first touch.
     */
    private float[] clickBounds;

    public BasicInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public BasicInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BasicInputText(Context context) {
        super(context);
    }

    /**
     * Example: width 600, rightIconPadding 36, compound right padding 60 and icon width 72 give a
     * left edge of 600-36-60-72-4 = 428. So x from 428 to 600, at any height, falls inside.
     */
    private void updateClickBounds() {
        clickBounds = new float[4];
        clickBounds[0] = getWidth() - rightIconPadding - getCompoundPaddingRight() - getRightIconWidth() - 4;
        clickBounds[1] = 0;
        clickBounds[2] = getWidth();
        clickBounds[3] = getHeight();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Each unset attribute falls back to a dimension resource: dp_24 for both icon sizes and
        // the left icon padding, and dp_12 for the right icon padding and the bottom-line inset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BasicInputText);
        leftIconMaxSize = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_input_left_max_icon_size,
                getResources().getDimensionPixelSize(R.dimen.dp_24));
        rightIconMaxSize
                = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_input_right_max_icon_size,
                getResources().getDimensionPixelSize(R.dimen.dp_24));
        leftIconPadding = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_left_icon_padding,
                getResources().getDimensionPixelSize(R.dimen.dp_24));
        rightIconPadding = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_right_icon_padding,
                getResources().getDimensionPixelSize(R.dimen.dp_12));
        // Saved so updateCompoundDrawables can restore it after hiding the right drawable has set
        // the padding to 0.
        defaultRightIconPadding = rightIconPadding;
        bottomLineLeftPadding = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_bottom_line_left_padding,
                getResources().getDimensionPixelSize(R.dimen.dp_12));
        // Defaults to 0.5 dp converted to pixels.
        bottomLineWidth = a.getDimensionPixelSize(R.styleable.BasicInputText_ep_bottom_line_width,
                ViewUtils.dpToPx(getContext(), 0.5F));
        hasBottomLine = a.getBoolean(R.styleable.BasicInputText_ep_has_bottom_line, true);
        bottomLineColor = a.getColor(R.styleable.BasicInputText_ep_bottom_line_color,
                getResources().getColor(R.color.epassport_divider_color));
        int leftIconResId = a.getResourceId(R.styleable.BasicInputText_ep_left_icon_resource_id, -1);
        // Without the attribute, the right icon defaults to
        // DrawableIds11.epassport_account_ic_clear_enabled.
        rightIconResId = a.getResourceId(R.styleable.BasicInputText_ep_right_icon_resource_id, DrawableIds11.epassport_account_ic_clear_enabled);

        leftIcon = ViewUtils.decodeSampledBitmap(getContext(), leftIconMaxSize, leftIconResId);
        rightIcon = ViewUtils.decodeSampledBitmap(getContext(), rightIconMaxSize, rightIconResId);
        clearOnFirstTime = a.getBoolean(R.styleable.BasicInputText_ep_clear_content_first_time, false);

        a.recycle();

        // Index 2 of getCompoundDrawables is the right drawable declared in XML, captured before
        // updateCompoundDrawables reinstalls it.
        toggleDrawable = getCompoundDrawables()[2];
        // Must follow the bitmap decoding above, because paddingLeftWithIcon uses the left icon's
        // width.
        readPaddingAttributes(context, attrs);
        // Relies on bottomLineColor and bottomLineWidth having been read already.
        initPaints();
        updateCompoundDrawables();
        setupEditorActionListener();
        // From Android 10 on, the field is excluded from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        }
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        //设置画笔的颜色
        linePaint.setColor(bottomLineColor);
        // The stroke is never thinner than 0.5 dp. For example, if 0.5 dp converts to 1 px, a
        // configured width of 0 is raised to 1.
        int strokeWidth = this.bottomLineWidth > ViewUtils.dpToPx(getContext(), 0.5F) ? this.bottomLineWidth : ViewUtils.dpToPx(getContext(), 0.5F);
        linePaint.setStrokeWidth(strokeWidth);//设置画笔的宽度
    }

    private void readPaddingAttributes(Context context, AttributeSet attrs) {
        // The general padding attribute is each side's fallback, so padding=8dp with
        // paddingLeft=4dp gives a left of 4dp and 8dp on the other sides.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
                        android.R.attr.paddingRight, android.R.attr.paddingBottom});
        int padding = a.getDimensionPixelSize(0, 0);
        paddingLeft = a.getDimensionPixelSize(1, padding);
        paddingTop = a.getDimensionPixelSize(2, padding);
        paddingRight = a.getDimensionPixelSize(3, padding);
        paddingBottom = a.getDimensionPixelSize(4, padding);
        int leftIconWidth = leftIcon != null ? leftIcon.getWidth() : 0;
        // Example: leftIconPadding 72, an icon 72 wide and paddingLeft 0 give 144 px.
        paddingLeftWithIcon = leftIconPadding + leftIconWidth + paddingLeft;
        a.recycle();
    }

    private int getVerticalOffset(Bitmap drawable) {
        // Centres the bitmap vertically. For example, a view height of 150 and a bitmap of 72 give
        // a top of (150-72)/2 = 39.
        return (getHeight() - drawable.getHeight()) / 2;
    }

    /**
     * Uses clickBounds from the current event for the right and bottom edges. With width 600,
     * compound padding 60 and icon padding 36, the left edge is 600-60-18-2 = 520 (integer
     * halving), so the listener strip is narrower than the press area.
     */
    private boolean isInRightIconArea(MotionEvent event) {
        if (activeRightDrawable == null) {
            return false;
        }
        // Calculates the right bound of the icon relative to the text field.
        float iconRight = clickBounds[2];
        // Calculates the left bound of the icon relative to the text field.
        float iconLeft = getWidth() - getCompoundPaddingRight() - rightIconPadding / 2 - 2;
        return new RectF(iconLeft, 0, iconRight, clickBounds[3])
                .contains(event.getX(), event.getY());
    }

    private boolean isInClickBounds(MotionEvent event) {
        // No touch has built the bounds yet.
        if (clickBounds == null) {
            return false;
        }
        return new RectF(clickBounds[0], clickBounds[1], clickBounds[2], clickBounds[3])
                .contains(event.getX(), event.getY());
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the Go IME action, clicks the view named by nextFocusForward and reports the action
        // as handled. Any other action falls through to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_GO && getNextFocusForwardId() != View.NO_ID) {
            getRootView().findViewById(getNextFocusForwardId()).performClick();
            return true;
        }
        return false;
    }

    private void setupEditorActionListener() {
        final BasicInputText editor = this;
        setOnEditorActionListener((v, actionId, event) -> editor.handleEditorAction(v, actionId, event));
    }

    /**
     * Hiding the right drawable also zeroes rightIconPadding, which shifts the drawn right icon
     * and both hit rectangles toward the edge.
     */
    public void updateCompoundDrawables() {
        final Drawable right = rightCompoundVisible ? toggleDrawable : null;
        activeRightDrawable = right;
        rightIconPadding = rightCompoundVisible ? defaultRightIconPadding : 0;

        // Only the right slot is kept, and the other three compound drawables are cleared each
        // time.
        setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                right, null);
    }
    /**
     * Called on the release of a press that began in the hit rectangle and ended inside
     * isInClearArea while the field had focus.
     */
    protected abstract void onClearIconClick();

    /**
     * Relies on clickBounds from the current touch event. When the compound right padding differs
     * from the plain right padding (a right drawable is present), the area ends after the icon
     * width plus half the icon padding, for example 428+72+18 = 518; otherwise it reaches the
     * view's right edge.
     */
    protected boolean isInClearArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float leftBound = clickBounds[0];
        float rightBound;
        if (getCompoundPaddingRight() != getPaddingRight()) {
            rightBound = leftBound + getRightIconWidth() + rightIconPadding / 2.0f;
        } else {
            rightBound = getWidth();
        }
        //四个浮点数构成的矩形
        RectF clearClickArea = new RectF(leftBound, 0f,
                rightBound,
                clickBounds[3]);
        return clearClickArea.contains(x, y);
    }

    private int getRightIconWidth() {
        if (rightIcon == null) {
            return 0;
        }
        return rightIcon.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Adding scrollX keeps the icons and the line fixed in place while the text scrolls
        // horizontally.
        int scrollX = getScrollX();
        if (leftIcon != null) {
            canvas.drawBitmap(leftIcon,
                    scrollX + paddingLeft, getVerticalOffset(leftIcon),
                    fillPaint
            );
        }

        if (rightIcon != null && !TextUtils.isEmpty(getText()) && hasFocus()) {
            // The x position mirrors the hit rectangle's left edge without its 4 px slack, for
            // example 600-36-72-60 = 432.
            canvas.drawBitmap(rightIcon, scrollX + getWidth() - rightIconPadding - rightIcon.getWidth() - getCompoundPaddingRight(),
                    getVerticalOffset(rightIcon),
                fillPaint);
        }

        if (hasBottomLine) {
            float x = bottomLineLeftPadding;
            float y = getHeight() - bottomLineWidth;
            // getRight is the right edge in parent coordinates, not the view's width.
            float x2 = getRight();
            canvas.drawLine(x + scrollX, y, x2 + scrollX, y, linePaint);
        }

        // Icons and the line are drawn first so the text paints over them.
        super.onDraw(canvas);

        // compareAndSet lets only the first draw widen the padding, and later draws skip it.
        if (leftIcon != null && paddingApplied.compareAndSet(false, true)) {
            setPadding(paddingLeftWithIcon, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rebuilt on each event so the bounds follow the current size and padding.
        updateClickBounds();
        // Events above, below or right of the view skip the icon logic; on up or cancel they only
        // reset state.
        boolean validTap =
                isEnabled() && event.getY() > 0 && event.getY() < getHeight() && event.getX() < getWidth();
        if (validTap) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A press that starts in the hit rectangle is claimed here, and the base class
                    // does not receive this down event.
                    if (isInClickBounds(event)) {
                        rightIconPressed = true;
                        touchConsumed = true;
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Sliding out cancels the pending click, but the rest of the gesture is still
                    // swallowed because touchConsumed stays set.
                    if (rightIconPressed && !isInClickBounds(event)) {
                        rightIconPressed = false;
                    }
                    if (touchConsumed) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (rightIconPressed) {
                        // Both callbacks can fire on one release when the point lies in the clear
                        // area and in the listener strip.
                        if (hasFocus() && isInClearArea(event)) {
                            onClearIconClick();
                        }

                        if (isInRightIconArea(event)) {
                            if (rightClickListener != null) {
                                rightClickListener.onClick(this);
                            }
                        }
                        rightIconPressed = false;
                    }
                    if (touchConsumed) {
                        touchConsumed = false;
                        return true;
                    } else {
                        touchConsumed = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    touchConsumed = false;
                    rightIconPressed = false;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            boolean consumed = touchConsumed;
            touchConsumed = false;
            rightIconPressed = false;
            if (consumed) {
                return true;
            }
        }
        // A negative offset, which is returned when no text layout exists, makes the view refuse
        // the event without passing it to the base class.
        if (getOffsetForPosition(event.getX(), event.getY()) < 0) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setRightCompoundDrawableVisibility(boolean visibility) {
        // The new flag takes effect at once because updateCompoundDrawables reinstalls the
        // drawable and the padding.
        rightCompoundVisible = visibility;
        updateCompoundDrawables();
    }

    public boolean isRightCompoundDrawableVisible() {
        return rightCompoundVisible;
    }

    public void setOnRightCompoundDrawableListen(OnRightCompoundDrawableListener clickListener) {
        rightClickListener = clickListener;
    }

    public void setToggleDrawable(Drawable toggleDrawable) {
        // The new drawable is installed only while rightCompoundVisible is true; otherwise it is
        // kept until the drawable is shown.
        this.toggleDrawable = toggleDrawable;
        updateCompoundDrawables();
    }

    public interface OnRightCompoundDrawableListener {
        void onClick(View v);
    }
}
