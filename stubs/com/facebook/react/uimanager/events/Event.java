// Stand-in for React Native's Event (the engine is not in this build): a view event bound to a
// view tag that dispatches itself to an RCTEventEmitter.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private int mViewTag;
    private long mTimestampMs;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    /** Binds the event to the view tag and stamps it with the current time. */
    protected void init(int viewTag) {
        mViewTag = viewTag;
        mTimestampMs = System.currentTimeMillis();
    }

    /** Returns the tag of the view the event is for. */
    public final int getViewTag() {
        return mViewTag;
    }

    /** Returns when the event was made, in milliseconds. */
    public final long getTimestampMs() {
        return mTimestampMs;
    }

    /** Returns whether a later event of the same kind may replace this one; true by default. */
    public boolean canCoalesce() {
        return true;
    }

    /** Returns the key that tells coalescable events apart; 0 by default. */
    public short getCoalescingKey() {
        return 0;
    }

    /** Returns the name the event arrives under in JS. */
    public abstract String getEventName();

    /** Frees the event once it has been sent; nothing by default. */
    public void onDispose() {
    }

    /** Sends the event to the emitter. */
    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
