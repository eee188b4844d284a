package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FaceFragment5ThirdClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;

    private FaceFragment5ThirdClickListener(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener; every click goes to onConfigErrorRetryClick with the clicked view.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner) {
        return new FaceFragment5ThirdClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onConfigErrorRetryClick(owner, view);
    }
}
