/*
 * Click listener bound to one FaceSubFragment. Each click, with its view, goes to the static
 * FaceSubFragment.onErrorRetryClicked. Instances are made only through create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final FaceSubFragment owner;

    private RetryClickListener(FaceSubFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceSubFragment owner) {
        return new RetryClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceSubFragment.onErrorRetryClicked(owner, view);
    }
}
