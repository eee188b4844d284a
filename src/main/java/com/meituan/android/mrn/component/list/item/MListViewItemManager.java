/*
 * Registers the list cell under MRNListViewCell, reusing ReactViewManager's property handling
 * while creating MListViewItem instances in place of plain React views.
 */
package com.meituan.android.mrn.component.list.item;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewManager;

import javax.annotation.Nonnull;

/**
 * Manager for the list cell view.
 */
public class MListViewItemManager extends ReactViewManager {

    public static final String COMPONENT_NAME = "MRNListViewCell";

    @Nonnull
    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    /**
     * The narrower return type compiles only because MListViewItem is a subtype of the parent's
     * view type, so the inherited prop setters apply to it.
     */
    @Override
    public MListViewItem createViewInstance(ThemedReactContext context) {
        return new MListViewItem(context);
    }

}
