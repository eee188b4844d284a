/*
 * Turns touch drags, flings and programmatic scrolls into a stream of vertical pixel deltas for a
 * ScrollListener. Drags report deltas straight from ACTION_MOVE. Flings and startScroll animate an
 * android Scroller, which the handler polls by re-posting its own message until the motion ends. A
 * MSG_SCROLL run ends in finishScroll, which calls onScrollFinished and starts a MSG_FINISH run,
 * and that run ends in notifyScrollStop. The scrolling flag keeps onScrollStart and onScrollStop
 * from repeating within one session.
 */
package com.sankuai.ngboss.ui.wheel.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * WheelView scroller class.
 */
public class WheelScroller {

    private ScrollListener listener;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            lastScrollY = 0;
            // The fling starts at Y 0 with the velocity negated, so handleMessage's lastScrollY -
            // currY has the same sign as a finger drag: a downward fling (velocityY 800) moves
            // currY negative and yields positive deltas. The bounds span nearly the whole int
            // range, so the fling is not clamped.
            scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            sendMessage(MSG_SCROLL);
            return true;
        }
    };

    private static final int MSG_SCROLL = 0;
    private static final int MSG_FINISH = 1;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;
    private float lastTouchY;
    private boolean scrolling;
    private Context context;

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                listener.onScroll2(delta);
            }

            // finish the scrolling manually once it is close enough to the final Y
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == MSG_SCROLL) {
                finishScroll();
            } else {
                notifyScrollStop();
            }
        }
    };

    /**
     * Constructor
     *
     * @param context the current context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Scroll the wheel
     *
     * @param distance the scrolling distance
     * @param time the scrolling duration
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // Y runs from 0 to distance and deltas are lastScrollY - currY, so a positive distance
        // reaches the listener as negative deltas that sum to -distance. A time of 0 falls back to
        // 400 ms.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        sendMessage(MSG_SCROLL);
        notifyScrollStart();
    }

    /**
     * Stops scrolling
     */
    public void stop() {
        // This only halts the Scroller. A pending handler tick then sees it finished and still
        // runs finishScroll or notifyScrollStop.
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Touching the wheel halts any running fling or animation and drops its queued
                // ticks, so no more deltas or finish callbacks come from it.
                scroller.forceFinished(true);
                cancelPending();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int delta = (int) (event.getY() - lastTouchY);
                // The cast truncates toward zero, and lastTouchY moves only after a whole pixel is
                // reported, so small steps add up: from 100.0, a move to 100.6 gives 0 and nothing
                // happens, then 101.3 gives 1 and lastTouchY becomes 101.3.
                if (delta != 0) {
                    notifyScrollStart();
                    listener.onScroll2(delta);
                    lastTouchY = event.getY();
                }
                break;
        }
        // On ACTION_UP the detector returns true when the release became a fling; that fling's
        // MSG_SCROLL run calls finishScroll later. Any other release finishes at once.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        return true;
    }

    // Messages

    private void sendMessage(int messageID) {
        // Wipe out any pending messages first
        cancelPending();

        scrollHandler.sendEmptyMessage(messageID);
    }

    private void cancelPending() {
        scrollHandler.removeMessages(MSG_SCROLL);
        scrollHandler.removeMessages(MSG_FINISH);
    }

    /**
     * onScrollFinished runs before MSG_FINISH is queued. If the listener calls startScroll in that
     * callback, MSG_FINISH replaces its MSG_SCROLL, so that animation runs to its end and closes
     * with notifyScrollStop rather than another onScrollFinished.
     */
    private void finishScroll() {
        listener.onScrollFinished();
        sendMessage(MSG_FINISH);
    }

    /**
     * Notify scrolling listeners that scrolling was started
     */
    private void notifyScrollStart() {
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStart();
        }
    }

    /**
     * Notify scrolling listeners that scrolling was stopped
     */
    void notifyScrollStop() {
        if (scrolling) {
            listener.onScrollStop();
            scrolling = false;
        }
    }

    /**
     * Scrolling listener
     */
    public interface ScrollListener {
        void onScrollStart();

        /**
         * Pixels moved since the previous report; a positive value matches the finger moving down
         * the screen.
         */
        void onScroll2(int distanceY);

        void onScrollStop();

        void onScrollFinished();
    }
}
