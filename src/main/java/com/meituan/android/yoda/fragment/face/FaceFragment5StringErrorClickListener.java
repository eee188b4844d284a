/*
 * Binds a FaceFragmentStep5, a message and an Error into a click listener; every click passes all
 * three, plus the clicked view, to FaceFragmentStep5.onQuitClick.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class FaceFragment5StringErrorClickListener implements View.OnClickListener {
    private final FaceFragmentStep5 owner;
    private final String message;
    private final Error error;

    private FaceFragment5StringErrorClickListener(FaceFragmentStep5 owner, String message, Error error) {
        this.owner = owner;
        this.message = message;
        this.error = error;
    }

    /**
     * Each call builds a new listener; neither message nor error is checked, so nulls reach
     * onQuitClick unchanged.
     */
    public static View.OnClickListener create(FaceFragmentStep5 owner, String message, Error error) {
        return new FaceFragment5StringErrorClickListener(owner, message, error);
    }

    @Override
    public void onClick(View view) {
        FaceFragmentStep5.onQuitClick(owner, message, error, view);
    }
}
