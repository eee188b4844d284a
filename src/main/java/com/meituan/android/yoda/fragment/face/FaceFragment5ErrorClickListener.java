/*
 * Binds a FaceFragmentStep5 and one Error into a click listener whose clicks go to
 * FaceFragmentStep5.onNetErrorCancelClick.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class FaceFragment5ErrorClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;
    /**
     * Fixed at creation; every click passes this same Error, plus the clicked view, to
     * onNetErrorCancelClick.
     */
    private final Error error;

    private FaceFragment5ErrorClickListener(FaceFragmentStep5 owner, Error error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * Each call builds a new listener; the Error is kept as given, so a null one reaches
     * onNetErrorCancelClick on every click.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner, Error error) {
        return new FaceFragment5ErrorClickListener(owner, error);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onNetErrorCancelClick(owner, error, view);
    }
}
