/*
 * Click listener bound to one FaceSubFragment. Each click, with its view, goes to the static
 * FaceSubFragment.onErrorCancelClicked. Instances are made only through create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final FaceSubFragment owner;

    private CancelClickListener(FaceSubFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceSubFragment owner) {
        return new CancelClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceSubFragment.onErrorCancelClicked(owner, view);
    }
}
