/*
 * Registers a React Native view manager named MRNListViewFooter that creates a new MListViewFooter
 * for each view the UI manager asks for.
 */
package com.meituan.android.mrn.component.list.item;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class MListViewFooterManager extends ViewGroupManager<MListViewFooter> {

    /**
     * getName returns this, so JavaScript must use this exact string to render the footer.
     */
    public static final String COMPONENT_NAME = "MRNListViewFooter";

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    public MListViewFooter createViewInstance(ThemedReactContext context) {
        return new MListViewFooter(context);
    }

}
