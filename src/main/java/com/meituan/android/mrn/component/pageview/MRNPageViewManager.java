/*
 * Exposes MRNPageView to React Native. It creates each view with the ThemedReactContext and passes
 * the pageUrl prop to MRNPageView.setPageUrl. It also routes numeric and named commands to
 * MRNPageViewCommands, and releases the view's fragment when React Native drops the view.
 */
package com.meituan.android.mrn.component.pageview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;


/**
 * 符合 RN 规范的 View 管理类。
 */

@ReactModule(name = MRNPageViewManager.REACT_CLASS)
public class MRNPageViewManager extends SimpleViewManager<MRNPageView> {

    /**
     * Used both in the ReactModule annotation and by getName, so the two names always match.
     */
    static final String REACT_CLASS = "MRNPageView";

    @NonNull
    @Override
    protected MRNPageView createViewInstance(@NonNull ThemedReactContext themedReactContext) {
        return new MRNPageView(themedReactContext);
    }

    @Override
    public void onDropViewInstance(@NonNull MRNPageView mrnPageView) {
        super.onDropViewInstance(mrnPageView);
        // release runs after the default drop handling and removes the hosted fragment and the
        // attach listener.
        mrnPageView.release();
    }

    @Override
    public void receiveCommand(@NonNull MRNPageView root, int commandId, @Nullable ReadableArray args) {
        // Both numeric and named commands are passed on to MRNPageViewCommands after the default
        // handling.
        super.receiveCommand(root, commandId, args);
        MRNPageViewCommands.receiveCommand(root, commandId, args);
    }

    @Override
    public void receiveCommand(@NonNull MRNPageView root, String commandName, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandName, args);
        MRNPageViewCommands.receiveCommand(root, commandName, args);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // The name-to-id map for commands comes from MRNPageViewCommands, the same class that
        // handles them.
        return MRNPageViewCommands.getCommandsMap();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "pageUrl")
    public void setPageUrl(MRNPageView pageView, String pageUrl) {
        // An empty or repeated URL is ignored by the view itself.
        pageView.setPageUrl(pageUrl);
    }

}
