package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler that runs work on the Android main (UI) thread.
 */
public final class UiSchedulers {

    private UiSchedulers() {
    }

    /** The main-thread scheduler. */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    /** The main-thread scheduler (same as {@link #main()}). */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
