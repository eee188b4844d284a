package com.meituan.android.yoda.fragment.face;

final class FaceFragment5SecondRunnable implements Runnable {
    private final FaceFragmentStep5 owner;

    private FaceFragment5SecondRunnable(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new instance; run forwards only the owner to retryAfterConfigError.
     */
    public static Runnable create(FaceFragmentStep5 owner) {
        return new FaceFragment5SecondRunnable(owner);
    }

    @Override
    public void run() {
        FaceFragmentStep5.retryAfterConfigError(owner);
    }
}
