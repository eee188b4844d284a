package com.meituan.mtwebkit;

/**
 * A copy of a web view's back/forward history.
 */
public abstract class MTWebBackForwardList implements Cloneable {
    public abstract MTWebHistoryItem getCurrentItem();

    public abstract int getCurrentIndex();

    public abstract MTWebHistoryItem getItemAtIndex(int index);

    public abstract int getSize();

    @Override
    protected abstract MTWebBackForwardList clone();
}
