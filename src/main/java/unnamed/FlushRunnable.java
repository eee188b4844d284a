/*
 * Shared, stateless Runnable that calls SessionManager2.flush() each time it runs, so one instance
 * can be posted repeatedly.
 */
package unnamed;

final class FlushRunnable implements Runnable {

    private static final FlushRunnable INSTANCE = new FlushRunnable();

    private FlushRunnable() { }

    public static Runnable get() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SessionManager2.flush();
    }
}
