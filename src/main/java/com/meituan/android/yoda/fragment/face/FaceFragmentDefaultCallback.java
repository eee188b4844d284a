/*
 * Stateless Callback whose onCallback calls the static FaceFragmentViewHandler.access$5400 with no
 * arguments.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.interfaces.Callback;

final class FaceFragmentDefaultCallback implements Callback {
    /**
     * With no state, one shared instance serves every caller of getInstance.
     */
    private static final FaceFragmentDefaultCallback INSTANCE = new FaceFragmentDefaultCallback();

    private FaceFragmentDefaultCallback() {
        /* do nothing */
    }

    public static Callback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCallback() {
        FaceFragmentViewHandler.access$5400();
    }
}
