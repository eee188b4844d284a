/*
 * A counter control with reduce and plus buttons and an optional number view, inflated from a
 * custom layout or the default one. A plus or reduce click computes currentNum plus or minus
 * stepNum and lets the StepInterceptor veto it, given a NumLimit status. It then enforces minNum
 * and maxNum, stores the value, redraws through refreshState and tells the changed listener.
 * refreshState shows the number, handles the zero state, and otherwise enables, disables or
 * restyles each button at its bound. After attach, the touch areas of both buttons can be widened
 * through a TouchDelegate set on the parent view.
 */
package com.sankuai.ng.ui.stepper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ResourceIds4;
import unnamed.StepperValueChangedListener;
import unnamed.StyleableIds;

public class RMSStepper extends FrameLayout implements View.OnClickListener {
    /**
     * Sides of the reduce touch area to widen by expandClickArea. Each of "top", "left", "bottom"
     * and "right" is matched as a substring, so the separators do not matter.
     */
    private String reduceClickAreaDirect = "top|left|bottom";
    private String plusClickAreaDirect = "top|right|bottom";
    /**
     * Plus background shown while the value is 0; when it is set, the zero state also skips the
     * min and max updates.
     */
    private Drawable highPlusDrawable;
    private Drawable reduceMinNumDrawable;
    /**
     * When true, a value of 0 hides the reduce button and the number view.
     */
    private boolean zeroDismiss;
    private Drawable plusMaxNumDrawable;
    private NumClickListener numClickListener;
    private StepInterceptor interceptor;
    private StepperValueChangedListener changedListener;
    /**
     * Extra touch margin in pixels; 0 or less installs no delegates.
     */
    private int expandClickArea;
    private View reduceButton;
    private View plusButton;
    private View numView;
    /**
     * Original backgrounds of the buttons, captured in initViews only when they are ImageViews,
     * and restored after a limit or zero drawable was shown.
     */
    private Drawable reduceBackground;
    private Drawable plusBackground;
    private int stepNum = 1;
    private int currentNum = 0;
    /**
     * The full int range by default, so only bounds set by the caller ever limit the value.
     */
    private int minNum = Integer.MIN_VALUE;
    private int maxNum = Integer.MAX_VALUE;
    private boolean textSizeApplied;
    /**
     * When true, a button at its bound stays enabled and only swaps to the limit drawable, and
     * setEnabled is ignored.
     */
    private boolean lazyEnable;
    /**
     * Set once the delegates are installed, so attaching again never adds a second pair to the
     * parent.
     */
    private boolean touchDelegateSet;
    /**
     * 自定义布局，为0时使用默认布局
     */
    @LayoutRes
    private int layoutRes;

    public RMSStepper(Context context) {
        this(context, null);
    }

    public RMSStepper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMSStepper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RMSStepper, defStyleAttr, 0);
        }
        if (typedArray != null) {
            layoutRes = typedArray.getResourceId(StyleableIds.RMSStepper_rmsLayout, 0);
            highPlusDrawable = typedArray.getDrawable(StyleableIds.RMSStepper_rmsHighPlusDrawable);
            reduceMinNumDrawable = typedArray.getDrawable(StyleableIds.RMSStepper_rmsReduceMinNumDrawable);
            zeroDismiss = typedArray.getBoolean(StyleableIds.RMSStepper_rmsZeroDismiss, false);
            plusMaxNumDrawable = typedArray.getDrawable(StyleableIds.RMSStepper_rmsPlusMaxNumDrawable);
            expandClickArea = typedArray.getDimensionPixelSize(StyleableIds.RMSStepper_rmsExpandClickArea, 0);
            String reduceClickDirect = typedArray.getString(StyleableIds.RMSStepper_rmsExpandReduceClickAreaDirect);
            if (!TextUtils.isEmpty(reduceClickDirect)) {
                this.reduceClickAreaDirect = reduceClickDirect;
            }
            String plusClickDirect = typedArray.getString(StyleableIds.RMSStepper_rmsExpandPlusClickAreaDirect);
            if (!TextUtils.isEmpty(plusClickDirect)) {
                this.plusClickAreaDirect = plusClickDirect;
            }
            lazyEnable = typedArray.getBoolean(StyleableIds.RMSStepper_rmsIsLazyEnable, false);
            typedArray.recycle();
        }
        // The layout must be inflated before initViews looks up plus, reduce and num inside it.
        inflateLayout(context);
        initViews();
    }

    /**
     * Runs once, posted from onAttachedToWindow, and uses positions as they are at that moment.
     * Each button's hit rect is relative to its own parent; the stepper's hit rect offset moves it
     * into the stepper's parent before the named sides grow. Example: stepper at left 100 and top
     * 50, reduce rect (0,0,40,40), margin 10 and "top|left|bottom" give (90,40,140,100).
     */
    private void setupTouchDelegates() {
        View parentView = (View) getParent();
        if (parentView == null || reduceButton == null || plusButton == null) {
            return;
        }
        if (expandClickArea <= 0) {
            return;
        }
        if (touchDelegateSet) {
            return;
        }
        touchDelegateSet = true;

        final Rect rect = new Rect();
        this.getHitRect(rect);

        Rect rect1 = new Rect();
        reduceButton.getHitRect(rect1);
        rect1.bottom = rect.top + rect1.bottom
                + (!TextUtils.isEmpty(reduceClickAreaDirect) && reduceClickAreaDirect.contains("bottom") ? expandClickArea : 0);
        rect1.top = rect.top + rect1.top
                - (!TextUtils.isEmpty(reduceClickAreaDirect) && reduceClickAreaDirect.contains("top") ? expandClickArea : 0);
        rect1.right = rect.left + rect1.right
                + (!TextUtils.isEmpty(reduceClickAreaDirect) && reduceClickAreaDirect.contains("right") ? expandClickArea : 0);
        rect1.left = rect.left + rect1.left
                - (!TextUtils.isEmpty(reduceClickAreaDirect) && reduceClickAreaDirect.contains("left") ? expandClickArea : 0);
        final TouchDelegate reduceDelegate = new TouchDelegate(rect1, reduceButton);

        Rect rect2 = new Rect();
        plusButton.getHitRect(rect2);
        rect2.bottom = rect.top + rect2.bottom
                + (!TextUtils.isEmpty(plusClickAreaDirect) && plusClickAreaDirect.contains("bottom") ? expandClickArea : 0);
        rect2.top = rect.top + rect2.top
                - (!TextUtils.isEmpty(plusClickAreaDirect) && plusClickAreaDirect.contains("top") ? expandClickArea : 0);
        rect2.left = rect.left + rect2.left
                - (!TextUtils.isEmpty(plusClickAreaDirect) && plusClickAreaDirect.contains("left") ? expandClickArea : 0);
        rect2.right = rect.left + rect2.right
                + (!TextUtils.isEmpty(plusClickAreaDirect) && plusClickAreaDirect.contains("right") ? expandClickArea : 0);
        final TouchDelegate plusDelegate = new TouchDelegate(rect2, plusButton);

        // The parent holds one TouchDelegate, so the plus and reduce delegates are joined into one
        // with empty bounds that does its own routing.
        addTouchDelegate(parentView, new TouchDelegate(new Rect(), this) {
            private TouchDelegate activeDelegate = null;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                boolean handled = false;
                // On ACTION_DOWN plus is tried first, so where the widened areas overlap, plus
                // wins. Later events of the gesture go only to the delegate that took the down,
                // until UP or CANCEL clears it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (plusDelegate.onTouchEvent(event)) {
                        activeDelegate = plusDelegate;
                        handled = true;
                    } else if (reduceDelegate.onTouchEvent(event)) {
                        activeDelegate = reduceDelegate;
                        handled = true;
                    }
                } else {
                    if (activeDelegate != null) {
                        handled = activeDelegate.onTouchEvent(event);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL) {
                        activeDelegate = null;
                    }
                }
                return handled;
            }
        });

    }

    /**
     * Max is checked first, and a value equal to a bound is valid. Example: 9 + 1 with maxNum 10
     * gives LIMIT_VALIDATE, while 9 + 2 gives LIMIT_MAX.
     */
    private NumLimit checkLimit(int willCurrentNum, int maxNum, int minNum) {
        NumLimit limitStatus = NumLimit.LIMIT_VALIDATE;
        if (willCurrentNum > maxNum) {
            limitStatus = NumLimit.LIMIT_MAX;
        }else if (willCurrentNum < minNum) {
            limitStatus = NumLimit.LIMIT_MIN;
        }
        return limitStatus;
    }

    /**
     * Any layout must have plus and reduce, which are used without null checks; num is optional
     * and need not be a TextView.
     */
    private void initViews() {
        plusButton = findViewById(ResourceIds4.plus);
        reduceButton = findViewById(ResourceIds4.reduce);
        numView = findViewById(ResourceIds4.num);
        ImageView minusImg = reduceButton instanceof ImageView ? (ImageView) reduceButton : null;
        if (minusImg != null) {
            reduceBackground = minusImg.getBackground();
        }
        ImageView plusImg = plusButton instanceof ImageView ? (ImageView) plusButton : null;
        if (plusImg != null) {
            plusBackground = plusImg.getBackground();
        }
        if (numView != null) {
            setNumText(currentNum);
            numView.setOnClickListener(this);
        }
        plusButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);
        // Width and height are still 0 at this point, so this returns at once and onLayout applies
        // the size later.
        adjustNumTextSize();
    }

    private void inflateLayout(Context context) {
        if (layoutRes != 0) {
            inflate(context, layoutRes, this);
        } else {
            inflate(context, LayoutIds.rms_stepper_normal, this);
        }
    }

    /**
     * When the zero state applies, the bound updates are skipped, so at 0 the buttons keep their
     * previous enabled state.
     */
    private void refreshState() {
        setNumText(currentNum);
        boolean zeroState = updateZeroState();
        if (zeroState) {
            return;
        }
        updateReduceState();
        updatePlusState();
    }

    /**
     * Walks children first and then the group itself. The stepper is skipped so that its own flag
     * is left to super.setEnabled.
     */
    private void setEnableRecursive(View view, boolean b) {
        if (view == null) {
            return;
        }
        ViewGroup vg = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (vg == null) {
            if (view != this) {
                view.setEnabled(b);
            }
            return;
        }
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setEnableRecursive(vg.getChildAt(i), b);
        }
        if (vg != this) {
            vg.setEnabled(b);
        }
    }

    /**
     * Same walk as setEnableRecursive, for the selected state.
     */
    private void setSelectedRecursive(View view, boolean b) {
        if (view == null) {
            return;
        }
        ViewGroup vg = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (vg == null) {
            if (view != this) {
                view.setSelected(b);
            }
            return;
        }
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setSelectedRecursive(vg.getChildAt(i), b);
        }
        if (vg != this) {
            vg.setSelected(b);
        }
    }

    /**
     * A parent holds only one TouchDelegate. Any existing one is wrapped in a
     * MultiTouchDelegate, or appended to if it already is one, so several steppers in one
     * parent all keep their areas.
     */
    private void addTouchDelegate(View view, TouchDelegate delegate) {
        if (view == null) {
            return;
        }
        if (delegate == null) {
            return;
        }
        TouchDelegate touchDelegate = view.getTouchDelegate();
        MultiTouchDelegate compositeTouchDelegate = null;
        if (touchDelegate == null) {
            compositeTouchDelegate = new MultiTouchDelegate(new Rect(), this);
        }
        if (touchDelegate != null) {
            if (!(touchDelegate instanceof MultiTouchDelegate)) {
                compositeTouchDelegate = new MultiTouchDelegate(new Rect(), this);
                compositeTouchDelegate.addDelegate(touchDelegate);
            } else {
                compositeTouchDelegate = (MultiTouchDelegate) touchDelegate;
            }
        }
        if (compositeTouchDelegate != null) {
            compositeTouchDelegate.addDelegate(delegate);
        }
        view.setTouchDelegate(compositeTouchDelegate);
    }

    /**
     * At or above maxNum, lazy mode keeps plus clickable. onPlusClick then still reaches the
     * interceptor with LIMIT_MAX, and the bound check there stops the change.
     */
    private void updatePlusState() {
        if (currentNum >= maxNum) {
            if (lazyEnable) {
                setEnableRecursive(plusButton, true);
                if (plusMaxNumDrawable != null) {
                    plusButton.setBackground(plusMaxNumDrawable);
                }
            } else {
                setEnableRecursive(plusButton, false);
            }

        } else {
            setEnableRecursive(plusButton, true);
            if (lazyEnable && plusBackground != null) {
                plusButton.setBackground(plusBackground);
            }
        }
    }

    /**
     * At or below minNum, a reduce button that is not VISIBLE is left as it is; otherwise lazy
     * mode works as in updatePlusState.
     */
    private void updateReduceState() {
        if (currentNum <= minNum) {
            if (reduceButton.getVisibility() == View.VISIBLE) {
                if (lazyEnable) {
                    setEnableRecursive(reduceButton, true);
                    if (reduceMinNumDrawable != null) {
                        reduceButton.setBackground(reduceMinNumDrawable);
                    }
                } else {
                    setEnableRecursive(reduceButton, false);
                }

            }
        } else {
            setEnableRecursive(reduceButton, true);
            if (lazyEnable && reduceBackground != null) {
                reduceButton.setBackground(reduceBackground);
            }
        }
    }

    /**
     * 调节中间数字的显示以便适应传入的宽度, 数字的高度为0.6*控件高度.
     */
    private void adjustNumTextSize() {
        // Works only for the default layout, only once, and only after the view has a size.
        // Example: a 120 x 40 view gets a 24 px text and a number view 120 - 80 = 40 wide and 40
        // high.
        if (layoutRes != 0) {
            return;
        }
        if (textSizeApplied) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        TextView textView = numView instanceof TextView ? (TextView) numView : null;
        if (width <= 0 || height <= 0 || textView == null) {
            return;
        }
        textSizeApplied = true;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.6f);
        textView.getLayoutParams().width = width - height * 2;
        textView.getLayoutParams().height = height;
    }

    /**
     * Returns true when zeroDismiss or highPlusDrawable applies at 0, which tells refreshState to
     * skip the bound updates. Any non-zero value shows reduce and num again.
     */
    private boolean updateZeroState() {
        boolean needZeroDismiss = false;
        if (currentNum == 0) {
            if (zeroDismiss) {
                reduceButton.setVisibility(GONE);
                if (numView != null) {
                    numView.setVisibility(GONE);
                }
                needZeroDismiss = true;
            }
            if (highPlusDrawable != null) {
                plusButton.setBackground(highPlusDrawable);
                needZeroDismiss = true;
            }
        } else {
            reduceButton.setVisibility(VISIBLE);
            if (numView != null) {
                numView.setVisibility(VISIBLE);
            }
            // The original background can only be restored if it was captured, which needs plus to
            // be an ImageView.
            if (highPlusDrawable != null && plusBackground != null) {
                plusButton.setBackground(plusBackground);
            }
        }
        return needZeroDismiss;
    }
    /**
     * 最终点击+/-方法，内部处理
     */
    private void setCurrentNumInternal(int currentNum) {
        // The listener gets (old, new) only when the value changed, and only after the views are
        // updated.
        int oldValue = this.currentNum;
        this.currentNum = currentNum;
        refreshState();
        if (changedListener != null && oldValue != currentNum) {
            changedListener.onChanged(oldValue, this.currentNum);
        }
    }

    private void setNumText(int num) {
        TextView textView = numView instanceof TextView ? (TextView) numView : null;
        if (textView != null) {
            textView.setText(num + "");
        }
    }

    /**
     * Has no enabled check; the listener gets the number view and the current value.
     */
    public void onNumClick() {
        if (numClickListener != null) {
            numClickListener.onNumClicked(this, numView, currentNum);
        }
    }

    public void onPlusClick() {
        if (!plusButton.isEnabled()) {
            return;
        }
        // Order of steps: enabled check, then the interceptor with the limit status, then the
        // bound check, so the interceptor also sees out-of-range steps. Example: currentNum 9,
        // stepNum 2 and maxNum 10 give 11, which is reported as LIMIT_MAX and then dropped even if
        // the interceptor returns false.
        int oldValue = currentNum;
        int willCurrentNum = currentNum + stepNum;
        boolean needReject = false;
        if (interceptor != null) {
            needReject = interceptor.onIntercept(this, plusButton,
                    oldValue, willCurrentNum, checkLimit(willCurrentNum, maxNum, minNum));
        }
        if (needReject) {
            return;
        }
        if (willCurrentNum > maxNum) {
            return;
        }
        setCurrentNumInternal(willCurrentNum);
    }

    public void onReduceClick() {
        if (!reduceButton.isEnabled()) {
            return;
        }
        // Works like onPlusClick for currentNum - stepNum against minNum; a value equal to minNum
        // is accepted.
        int oldValue = currentNum;
        int willCurrentNum = currentNum - stepNum;
        boolean needReject = false;
        if (interceptor != null) {
            needReject = interceptor.onIntercept(this, reduceButton,
                    oldValue, willCurrentNum, checkLimit(willCurrentNum, maxNum, minNum));
        }
        if (needReject) {
            return;
        }
        if (willCurrentNum < minNum) {
            return;
        }
        setCurrentNumInternal(willCurrentNum);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a positive margin there is nothing to widen. The setup is posted so the hit
        // rects are read after the pending layout rather than during attach.
        if (expandClickArea <= 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setupTouchDelegates();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // isShown is false when the view or any ancestor is not visible, so a click on a hidden
        // view does nothing.
        if (!v.isShown()) {
            return;
        }
        if (v == plusButton) {
            onPlusClick();
        } else if (v == reduceButton) {
            onReduceClick();
        } else if (v == numView) {
            onNumClick();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Retries the text sizing that initViews could not do before the view had a size.
        adjustNumTextSize();
    }

    /**
     * Stores the value as given, with no bounds check and no listener call; only clicks notify the
     * changed listener.
     */
    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        refreshState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // In lazy mode the call is dropped entirely, including the stepper's own enabled flag.
        if (lazyEnable) {
            return;
        }
        super.setEnabled(enabled);
        setEnableRecursive(this, enabled);
    }

    /**
     * Changes only the number view itself, not any children it has.
     */
    public void setNumEnable(boolean enabled) {
        if (numView != null) {
            numView.setEnabled(enabled);
        }
    }

    public void setNumSelected(boolean selected) {
        if (numView != null) {
            numView.setSelected(selected);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setSelectedRecursive(this, selected);
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setChangedListener(StepperValueChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Read at attach. Once the delegates are installed, a new value does not resize them.
     */
    public void setExpandClickArea(int expandClickArea) {
        this.expandClickArea = expandClickArea;
    }

    public void setHighPlusDrawable(Drawable highPlusDrawable) {
        this.highPlusDrawable = highPlusDrawable;
    }

    public void setInterceptor(StepInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The bound, step and drawable setters only store the value; the buttons change at the next
     * setCurrentNum or accepted click.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setNumClickListener(NumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    public void setPlusMaxNumDrawable(Drawable plusMaxNumDrawable) {
        this.plusMaxNumDrawable = plusMaxNumDrawable;
    }

    public void setReduceMinNumDrawable(Drawable reduceMinNumDrawable) {
        this.reduceMinNumDrawable = reduceMinNumDrawable;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    /**
     * Takes effect at the next refreshState.
     */
    public void setZeroDismiss(boolean zeroDismiss) {
        this.zeroDismiss = zeroDismiss;
    }
}
