/*
 * Base for views drawn beside a chat message: a RelativeLayout that receives item callbacks and
 * forwards partial updates to overridable hooks. onSelect stores the item that getMessage later
 * returns, so subclasses that read getMessage in other hooks depend on onSelect having run first.
 * dispatchPartUpdate decodes a bit mask into calls to onDeselect, onEdit, onDelete, onTopUpdate
 * and onExtraUpdate, always in that order; each of these does nothing here. onMeasure shrinks
 * wrap_content dimensions to fit the largest visible child.
 */
package com.sankuai.xm.imui.common.view.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.MessageItem2;
import unnamed.ItemActionListener2;

public abstract class AbstractMsgSideView extends RelativeLayout implements ItemActionListener2 {
    @Deprecated
    protected MessageItem2 message;

    public AbstractMsgSideView(Context context) {
        this(context, null);
    }

    public AbstractMsgSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractMsgSideView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CallSuper
    @Override
    public void onSelect(MessageItem2 item) {
        // Subclasses that override this must call super, or getMessage keeps returning the
        // previous item.
        message = item;
    }

    @Override
    public void onDeselect(MessageItem2 item) {
    }

    @Override
    public void onEdit(MessageItem2 item) {
    }

    @Override
    public void onDelete(MessageItem2 item) {
    }

    /**
     * Each bit of partFlag is tested on its own, so several hooks can run in one call. For
     * example, partFlag 5 (1|4) calls onDeselect and then onDelete, and 0 calls nothing.
     */
    @CallSuper
    public final void dispatchPartUpdate(MessageItem2 item, int partFlag) {
        if (hasFlag(partFlag, 1)) {
            onDeselect(item);
        }
        if (hasFlag(partFlag, 2)) {
            onEdit(item);
        }
        if (hasFlag(partFlag, 4)) {
            onDelete(item);
        }
        if (hasFlag(partFlag, 8)) {
            onTopUpdate(item);
        }
        if (hasFlag(partFlag, 16)) {
            onExtraUpdate(item);
        }
    }

    boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is also set in flags.
        return (flags & flag) == flag;
    }

    protected void onTopUpdate(MessageItem2 item) {
    }

    protected void onExtraUpdate(MessageItem2 item) {
    }

    protected MessageItem2 getMessage() {
        return message;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a wrap_content size that the parent did not fix with EXACTLY is recomputed;
        // getLayoutParams must be non-null here.
        boolean widthWrapContentSpec = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;
        boolean heightWrapContentSpec = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        if (widthWrapContentSpec || heightWrapContentSpec) {
            int finalHeight = 0;
            int finalWidth = 0;
            // Finds the tallest and widest visible child, each measured together with its own
            // margins; children measured at 0 are skipped, and the cast requires
            // RelativeLayout.LayoutParams.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    RelativeLayout.LayoutParams marginLayoutParam = (RelativeLayout.LayoutParams) child.getLayoutParams();
                    if (child.getMeasuredHeight() > 0) {
                        int height = child.getMeasuredHeight() + marginLayoutParam.topMargin + marginLayoutParam.bottomMargin;
                        if (height > finalHeight) {
                            finalHeight = height;
                        }
                    }
                    if (child.getMeasuredWidth() > 0) {
                        int width = child.getMeasuredWidth() + marginLayoutParam.leftMargin + marginLayoutParam.rightMargin;
                        if (width > finalWidth) {
                            finalWidth = width;
                        }
                    }
                }
            }

            int totalHeight;
            // Example: one child of height 40 with margins 4 and 4 (48 in total) and one of height
            // 60 with no margins give finalHeight 60; with padding 8 at top and 8 at bottom, the
            // view becomes 76 high.
            if (finalHeight > 0 && heightWrapContentSpec) {
                totalHeight = finalHeight + getPaddingTop() + getPaddingBottom();
            } else {
                totalHeight = getMeasuredHeight();
            }

            int totalWidth;
            if (finalWidth > 0 && widthWrapContentSpec) {
                totalWidth = finalWidth + getPaddingLeft() + getPaddingRight();
            } else {
                totalWidth = getMeasuredWidth();
            }

            // If either side comes out as 0, the superclass measurement is kept for both sides.
            if (totalWidth > 0 && totalHeight > 0) {
                setMeasuredDimension(totalWidth, totalHeight);
            }
        }
    }
}
