package com.meituan.android.yoda.fragment.face;

final class FaceFragment5Runnable implements Runnable {
    private final FaceFragmentStep5 owner;

    private FaceFragment5Runnable(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new instance; run forwards only the owner to retryAfterNetError.
     */
    public static Runnable create(FaceFragmentStep5 owner) {
        return new FaceFragment5Runnable(owner);
    }

    @Override
    public void run() {
        FaceFragmentStep5.retryAfterNetError(owner);
    }
}
