/*
 * Gives a LinearLayout a checked flag through Checkable so that state_checked selectors in its
 * background can react to it. setChecked and toggle both go through one guarded setter, which
 * calls refreshDrawableState. That call rebuilds the state through onCreateDrawableState, which
 * adds state_checked only while the flag is true.
 */
package com.sankuai.ngboss.ui.checkable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // mergeDrawableStates writes into spare slots at the end of the base array, so this
            // asks for one extra slot per added state.
            int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
            return mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so repeated calls cause no redraw and no duplicate
        // accessibility event.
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
