package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to onRetryClick on the owner; holds a strong
 * reference to it.
 */
final class FaceFragment3ClickListener implements View.OnClickListener {
    private final FaceFragmentStep3 owner;

    private FaceFragment3ClickListener(FaceFragmentStep3 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceFragmentStep3 owner) {
        return new FaceFragment3ClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep3.onRetryClick(owner, view);
    }
}
