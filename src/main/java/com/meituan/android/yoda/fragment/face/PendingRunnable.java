/*
 * Runnable bound to one FaceSubFragment. Running it calls the fragment's resumeVerify, so posting
 * it to a handler defers that call.
 */
package com.meituan.android.yoda.fragment.face;

final class PendingRunnable implements Runnable {

    private final FaceSubFragment owner;

    private PendingRunnable(FaceSubFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(FaceSubFragment owner) {
        return new PendingRunnable(owner);
    }

    @Override
    public void run() {
        owner.resumeVerify();
    }
}
