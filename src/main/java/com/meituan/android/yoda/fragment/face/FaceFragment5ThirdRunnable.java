package com.meituan.android.yoda.fragment.face;

final class FaceFragment5ThirdRunnable implements Runnable {
    private final FaceFragmentStep5 owner;

    private FaceFragment5ThirdRunnable(FaceFragmentStep5 owner) {
        this.owner = owner;
    }

    /**
     * Each call builds a new instance; run forwards only the owner to startPreviewDelayed.
     */
    public static Runnable create(FaceFragmentStep5 owner) {
        return new FaceFragment5ThirdRunnable(owner);
    }

    @Override
    public void run() {
        FaceFragmentStep5.startPreviewDelayed(owner);
    }
}
