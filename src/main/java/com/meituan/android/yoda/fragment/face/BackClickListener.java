/*
 * Click listener bound to one FaceSubFragment. Each click, with its view, goes to the static
 * FaceSubFragment.onErrorBackClicked. Instances are made only through create.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final FaceSubFragment owner;

    private BackClickListener(FaceSubFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(FaceSubFragment owner) {
        return new BackClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        FaceSubFragment.onErrorBackClicked(owner, view);
    }
}
