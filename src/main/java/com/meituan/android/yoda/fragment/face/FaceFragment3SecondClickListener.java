package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to onCancelClick on the owner; holds a strong
 * reference to it.
 */
final class FaceFragment3SecondClickListener implements View.OnClickListener {
    private final FaceFragmentStep3 owner;

    private FaceFragment3SecondClickListener(FaceFragmentStep3 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceFragmentStep3 owner) {
        return new FaceFragment3SecondClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep3.onCancelClick(owner, view);
    }
}
