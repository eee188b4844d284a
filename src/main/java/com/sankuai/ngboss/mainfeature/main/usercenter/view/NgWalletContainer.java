/*
 * A frame layout that watches every touch passing through it to detect a tap, meaning a press
 * released without moving beyond the system touch slop. On such a tap it sends the wallet
 * entrance's key and value to EventTracker. It never consumes events itself, so its children still
 * receive and handle the same touches.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import unnamed.WalletEntrance;

public final class NgWalletContainer extends FrameLayout {

    /**
     * The system touch slop in pixels, scaled for display density.
     */
    private final int touchSlop;
    /**
     * The position of the last ACTION_DOWN, used as the reference point for the slop checks.
     */
    private float downX = 0.0F;
    private float downY = 0.0F;
    /**
     * True from a press until a move beyond slop or a cancel clears it; it is read on release.
     */
    private boolean tapPending = false;

    public NgWalletContainer(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration cfg = ViewConfiguration.get(context);
        this.touchSlop = cfg.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        int act = ev.getAction();
        switch (act) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = ev.getX();
                this.downY = ev.getY();
                this.tapPending = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.tapPending) {
                    this.openWallet();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.tapPending = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Movement beyond slop on either axis ends the tap; with a slop of 16, a 20-pixel
                // horizontal drift cancels it, while 10 pixels on each axis does not.
                if (this.tapPending &&
                        (Math.abs(ev.getX() - this.downX) > touchSlop ||
                                Math.abs(ev.getY() - this.downY) > touchSlop)) {
                    this.tapPending = false;
                }
                break;
            }
        }
        // Every event is forwarded to the superclass, so tap tracking only observes and never
        // intercepts.
        return super.dispatchTouchEvent(ev);
    }

    private void openWallet() {
        // Only records a tracking event, using the entrance taken from a static holder.
        WalletEntrance ngWalletEntrance = WalletEntrance.holder.entrance;
        EventTracker.track(ngWalletEntrance.getKey(), ngWalletEntrance.getValue());
    }
}
