package com.meituan.android.yoda.fragment.face;

final class FaceFragment5SecondStringRunnable implements Runnable {
    private final FaceFragmentStep5 owner;
    /**
     * Captured at creation and passed unchanged to notifyEmptyDataError when run; a null here is passed
     * through.
     */
    private final String message;

    private FaceFragment5SecondStringRunnable(FaceFragmentStep5 owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public static Runnable create(FaceFragmentStep5 owner, String message) {
        return new FaceFragment5SecondStringRunnable(owner, message);
    }

    @Override
    public void run() {
        FaceFragmentStep5.notifyEmptyDataError(owner, message);
    }
}
