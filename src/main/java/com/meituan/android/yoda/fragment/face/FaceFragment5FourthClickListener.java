package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class FaceFragment5FourthClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;

    private FaceFragment5FourthClickListener(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new listener; every click goes to onConfigErrorCancelClick with the clicked view.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner) {
        return new FaceFragment5FourthClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onConfigErrorCancelClick(owner, view);
    }
}
