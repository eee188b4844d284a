package com.meituan.mtwebkit;

import android.graphics.Bitmap;

/**
 * One entry of a web view's back/forward history.
 */
public abstract class MTWebHistoryItem implements Cloneable {
    public abstract int getId();

    public abstract String getUrl();

    public abstract String getOriginalUrl();

    public abstract String getTitle();

    public abstract Bitmap getFavicon();

    @Override
    protected abstract MTWebHistoryItem clone();
}
