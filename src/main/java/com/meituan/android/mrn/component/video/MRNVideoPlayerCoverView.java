/*
 * Implements CoverView with empty callbacks, so state, progress and controller calls have no
 * effect, and getView returns the view field as it is.
 */
package com.meituan.android.mrn.component.video;

import android.view.View;
import android.widget.FrameLayout;

import unnamed.ControllerHost;
import unnamed.CoverView;

public class MRNVideoPlayerCoverView extends FrameLayout implements CoverView {
    private View view;

    protected MRNVideoPlayerCoverView() {
        super(null);
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onProgress(int progress, int total, int bufferPercent) {

    }

    @Override
    public void setPlayerController(ControllerHost host) {

    }

    @Override
    public View getView() {
        return view;
    }
}
