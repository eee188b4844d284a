/*
 * Registers a React Native view manager named MRNListViewHeader that creates a new MListViewHeader
 * for each view the UI manager asks for.
 */
package com.meituan.android.mrn.component.list.item;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class MListViewHeaderManager extends ViewGroupManager<MListViewHeader> {

    /**
     * getName returns this, so JavaScript must use this exact string to render the header.
     */
    public static final String COMPONENT_NAME = "MRNListViewHeader";

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    public MListViewHeader createViewInstance(ThemedReactContext context) {
        return new MListViewHeader(context);
    }

}
