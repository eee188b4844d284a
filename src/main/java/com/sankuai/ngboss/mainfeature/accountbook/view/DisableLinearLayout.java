/*
 * A linear layout that can swallow every touch aimed at it and its children. While touchEnable is
 * false, dispatch reports the event as handled without passing it on.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DisableLinearLayout extends LinearLayout {

    @Nullable
    private Boolean touchEnable = true;

    public DisableLinearLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Only an explicit false blocks touches. True and null both fall through to normal dispatch,
     * so setting the flag to null also re-enables touches.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        if (Intrinsics.areEqual(touchEnable, (Object) false)) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Nullable
    public final Boolean getTouchEnable() {
        return touchEnable;
    }

    public final void setTouchEnable(@Nullable Boolean bool) {
        touchEnable = bool;
    }
}
