package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FaceFragment5ClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;

    private FaceFragment5ClickListener(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener; every click goes to onNetErrorRetryClick with the clicked view.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner) {
        return new FaceFragment5ClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onNetErrorRetryClick(owner, view);
    }
}
