/*
 * Binds a FaceFragmentStep5 and one Error into a click listener whose clicks go to
 * FaceFragmentStep5.onBizErrorCancelClick.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class FaceFragment5ErrorSecondClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;
    /**
     * Fixed at creation; every click passes this same Error, plus the clicked view, to
     * onBizErrorCancelClick.
     */
    private final Error error;

    private FaceFragment5ErrorSecondClickListener(FaceFragmentStep5 owner, Error error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * Each call builds a new listener; the Error is kept as given, so a null one reaches
     * onBizErrorCancelClick on every click.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner, Error error) {
        return new FaceFragment5ErrorSecondClickListener(owner, error);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onBizErrorCancelClick(owner, error, view);
    }
}
