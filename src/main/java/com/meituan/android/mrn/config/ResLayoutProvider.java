/*
 * Loading-view provider that inflates its fixed layout with no parent on every request, ignoring
 * the source uri and activity. It keeps no state, so reset has nothing to clear.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 布局资源类Provider
 */
public final class ResLayoutProvider implements LoadingViewProvider {

    private final int layoutId;

    public ResLayoutProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createLoadingView(Context context, Uri sourceUri, Activity activity) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public void reset() {
        // DO NOTHING
    }
}
