/*
 * Registers a React Native view type under the name in REACT_CLASS. Each instance comes from the
 * strategy manager's preview view factory, called with no URI and no activity, and is forced
 * visible when it is non-null.
 */
package com.meituan.android.mrn.components;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;

import unnamed.ABStrategyManager;
import com.facebook.react.uimanager.ThemedReactContext;

@Deprecated
public class MRNProgressManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "MRNProgressBar";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        View progressView = ABStrategyManager.getInstance().createPreviewViewFactory().createView(reactContext, null, null);
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        // This may be null when the factory returns no view, in which case the visibility step is
        // skipped.
        return progressView;
    }

}
