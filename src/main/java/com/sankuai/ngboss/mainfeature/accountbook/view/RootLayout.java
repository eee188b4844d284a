package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public final class RootLayout extends RelativeLayout {

    @Nullable
    private UnaryFunction<? super MotionEvent, UnitValue> customTouchListener;

    /**
     * The listener sees every event first, including events a child later consumes. It cannot
     * cancel an event, because dispatch always continues to super.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        UnaryFunction<? super MotionEvent, UnitValue> unaryFunction = customTouchListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public RootLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Nullable
    public final UnaryFunction<MotionEvent, UnitValue> getMCustomTouchListener() {
        return (UnaryFunction<MotionEvent, UnitValue>) customTouchListener;
    }

    /**
     * Null removes the hook, and events then dispatch normally.
     */
    public final void setMCustomTouchListener(@Nullable UnaryFunction<? super MotionEvent, UnitValue> unaryFunction) {
        customTouchListener = unaryFunction;
    }
}
