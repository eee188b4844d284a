/*
 * Routes one view's touches to several touch delegates: every registered delegate receives each
 * event, and the event counts as handled if any of them handles it. With none registered, the base
 * bounds and view passed to the constructor are used.
 */
package com.sankuai.ng.ui.stepper;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiTouchDelegate extends TouchDelegate {

    private final List<TouchDelegate> delegates = new ArrayList<>();

    public MultiTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delegates.isEmpty()) {
            return super.onTouchEvent(event);
        }
        boolean handled = false;
        // The loop doesn't stop at the first match, so every delegate sees the whole gesture.
        for (TouchDelegate delegate : delegates) {
            if (delegate != null && delegate.onTouchEvent(event)) {
                handled = true;
            }
        }
        return handled;
    }

    public void addDelegate(TouchDelegate touchDelegate) {
        // A delegate already in the list isn't added again.
        if (delegates.contains(touchDelegate)) {
            return;
        }
        delegates.add(touchDelegate);
    }

}
