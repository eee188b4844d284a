package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the API callers observe results on: the Android main thread for callbacks that
 * touch the screen, the I/O pool for work that runs unseen.
 */
public final class Schedulers3 {

    private Schedulers3() {
    }

    /** The Android main thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** The Android main thread (same as {@link #mainThread()}). */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    /** Where request callbacks run: the Android main thread. */
    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /** Same as {@link #observeScheduler()}. */
    public static Scheduler observerScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /** The I/O thread pool, for requests that run and finish off the main thread. */
    public static Scheduler defaultScheduler() {
        return Schedulers.io();
    }
}
