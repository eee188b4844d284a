/*
 * Adapts a FaceFragmentStep3 into a Runnable: run passes only the owner to
 * FaceFragmentStep3.retry, and each create call builds a new instance.
 */
package com.meituan.android.yoda.fragment.face;

final class FaceFragment3Runnable implements Runnable {
    private final FaceFragmentStep3 owner;

    private FaceFragment3Runnable(FaceFragmentStep3 owner) {
        this.owner = owner;
    }

    public static Runnable create(FaceFragmentStep3 owner) {
        return new FaceFragment3Runnable(owner);
    }

    @Override
    public void run() {
        FaceFragmentStep3.retry(owner);
    }
}
