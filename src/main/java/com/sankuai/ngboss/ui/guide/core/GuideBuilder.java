/*
 * Collects guide settings through chained setters, then hands the builder itself to a
 * GuideController in build(). Fields are package-private, and the whole builder is passed to the
 * controller's constructor. build validates the label and activity first, constructs the
 * controller, and calls prepare before returning it.
 */
package com.sankuai.ngboss.ui.guide.core;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideListener;
import unnamed.OverlayCallback;

public class GuideBuilder {
    Activity activity;
    Fragment fragment;
    View targetView;
    int mode = 1;
    boolean alwaysShow;
    GuideListener guideListener;
    OverlayCallback overlayCallback;
    boolean cancelable;
    List<unnamed.GuideBuilder> guidePages = new ArrayList<>();

    String label;

    public GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The activity is captured once, here. If the fragment is not attached at this point, it
        // stays null and build later throws.
        activity = fragment.getActivity();
    }

    private void checkParams() {
        // A label is required; a null or empty value fails before any controller is created.
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }

        if (activity == null && fragment != null) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

    public GuideController build() {
        checkParams();
        GuideController c = new GuideController(this);
        // prepare always runs before the caller receives the controller.
        c.prepare();
        return c;
    }

    /**
     * add guide page
     *
     * @param guidePage the page (layout, highlights, callback)
     */
    public GuideBuilder addPage(unnamed.GuideBuilder guidePage) {
        // Pages are kept in insertion order. Duplicates and null are not rejected.
        guidePages.add(guidePage);
        return this;
    }

    /**
     * @param alwaysShow default false
     */
    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * @param cancelable whether the back key closes the guide (default false)
     */
    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideBuilder setGuideListener(GuideListener l) {
        this.guideListener = l;
        return this;
    }

}
