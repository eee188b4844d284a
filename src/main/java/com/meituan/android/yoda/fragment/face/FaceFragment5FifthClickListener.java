package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FaceFragment5FifthClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;

    private FaceFragment5FifthClickListener(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener; every click goes to onBizErrorRetryClick with the clicked view.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner) {
        return new FaceFragment5FifthClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onBizErrorRetryClick(owner, view);
    }
}
