package com.facebook.react.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Stand-in for React Native's OnInterceptTouchEventListener (React Native is not served here):
 * asked by an intercepting view group whether it should take over a touch event.
 */
public interface OnInterceptTouchEventListener {

    /** Returns true when the view group should intercept the event. */
    boolean onInterceptTouchEvent(ViewGroup v, MotionEvent ev);
}
