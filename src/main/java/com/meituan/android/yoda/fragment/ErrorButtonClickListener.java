/*
 * Handles clicks on the error page's button by running an optional ClickAction, then notifying the
 * owning InfoErrorFragment's listener, if one is set, with its page source, the shared static
 * error code and no bundle.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import unnamed.ClickAction;

final class ErrorButtonClickListener implements View.OnClickListener{

    private final InfoErrorFragment owner;

    private final ClickAction listener;

    private ErrorButtonClickListener(final InfoErrorFragment owner, final ClickAction listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public static View.OnClickListener create(final InfoErrorFragment owner, final ClickAction listener) {
        return new ErrorButtonClickListener(owner, listener);
    }

    // Runs the optional action, then reports the current error code to the host listener.
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.run();
        }
        if (owner.getListener() != null) {
            // The static code is read on each click, so it reflects the latest setErrorCode call
            // rather than the value when the button was bound.
            owner.getListener().handle(owner.pageSource, InfoErrorFragment.errorCode, null);
        }
    }
}
