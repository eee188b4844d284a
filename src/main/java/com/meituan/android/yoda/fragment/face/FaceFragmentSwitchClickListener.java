/*
 * Adapts a FaceFragmentViewHandler into a click listener that passes the clicked view to
 * FaceFragmentViewHandler.access$5200.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FaceFragmentSwitchClickListener implements View.OnClickListener {
    private final FaceFragmentViewHandler owner;

    private FaceFragmentSwitchClickListener(FaceFragmentViewHandler owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener holding a strong reference to the handler.
     */
    public static View.OnClickListener create(FaceFragmentViewHandler owner) {
        return new FaceFragmentSwitchClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentViewHandler.access$5200(owner, view);
    }
}
