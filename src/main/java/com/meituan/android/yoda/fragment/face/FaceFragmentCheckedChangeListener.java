/*
 * Adapts a FaceFragmentViewHandler into a CompoundButton checked-change listener that passes the
 * button and its new checked state to FaceFragmentViewHandler.access$5300.
 */
package com.meituan.android.yoda.fragment.face;

import android.widget.CompoundButton;

final class FaceFragmentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final FaceFragmentViewHandler owner;

    private FaceFragmentCheckedChangeListener(FaceFragmentViewHandler owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener holding a strong reference to the handler.
     */
    public static CompoundButton.OnCheckedChangeListener create(FaceFragmentViewHandler owner) {
        return new FaceFragmentCheckedChangeListener(owner);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FaceFragmentViewHandler.access$5300(owner, buttonView, isChecked);
    }
}
