package unnamed;

/**
 * Log sink that AppLogger5 writes to once one is set; the methods follow android.util.Log.
 */
public interface AppLogDelegate {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
