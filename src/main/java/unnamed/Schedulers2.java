package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the repositories and view models run their work on: background (I/O) threads
 * for requests and file work, the Android main thread for results shown on screen.
 */
public final class Schedulers2 {

    private Schedulers2() {
    }

    /** The I/O thread pool, for requests, disk and database work. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** A background thread (the I/O pool), for work that must stay off the main thread. */
    public static Scheduler background() {
        return Schedulers.io();
    }

    /** The Android main thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** The Android main thread (same as {@link #mainThread()}). */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
