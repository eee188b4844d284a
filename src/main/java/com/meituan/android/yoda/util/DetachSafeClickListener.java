/*
 * Wraps a dialog click listener so clicks reach it only until the dialog's window detaches.
 * bindToDialog watches the dialog's decor view, and on detach the wrapped listener is dropped.
 * After that, onClick does nothing, so the wrapper no longer holds the listener once the window is
 * gone.
 */
package com.meituan.android.yoda.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

final class DetachSafeClickListener implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener delegate;

    private DetachSafeClickListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public void bindToDialog(Dialog dialog) {

        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {

                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copied into a local so the null check and the call use the same reference, even if
        // detach clears the field in between.
        DialogInterface.OnClickListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    public static DetachSafeClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachSafeClickListener(delegate);
    }
}
