/*
 * A relative layout that lets outside code watch every touch event that reaches it. Before normal
 * dispatch, the optional listener is handed the event, and dispatch then continues whatever the
 * listener does.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class RootLayout extends RelativeLayout {

    @Nullable
    private Function1<? super MotionEvent, Unit> customTouchListener;

    /**
     * The listener can only observe. It returns Unit and cannot consume the event, and
     * super.dispatchTouchEvent runs after it every time, including when no listener is set.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        Function1<? super MotionEvent, Unit> unaryFunction = customTouchListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public RootLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Casts the stored wildcard type back to a function of MotionEvent; returns null when no
     * listener is set.
     */
    @Nullable
    public final Function1<MotionEvent, Unit> getMCustomTouchListener() {
        return (Function1<MotionEvent, Unit>) customTouchListener;
    }

    public final void setMCustomTouchListener(@Nullable Function1<? super MotionEvent, Unit> unaryFunction) {
        customTouchListener = unaryFunction;
    }
}
