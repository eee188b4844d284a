/*
 * Gives an AppCompat image view a checked flag through Checkable, so selector drawables that use
 * state_checked swap images when it changes. setChecked and toggle both go through one guarded
 * setter, which calls refreshDrawableState. That call rebuilds the state through
 * onCreateDrawableState, which adds state_checked only while the flag is true.
 */
package com.sankuai.ngboss.ui.checkable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;

    public CheckableImageView(Context context) {
        this(context, null);
    }

    public CheckableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // Asks the base class for room for the extra state. mergeDrawableStates fills trailing
            // spare slots and does not grow the array.
            int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
            return ImageView.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawables and notifies accessibility services. Setting
        // the same value twice does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
