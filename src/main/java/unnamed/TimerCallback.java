/*
 * Two notifications, start and stop, each receiving a long period.
 */
package unnamed;

public interface TimerCallback {
    void onStart(long period);

    void onStop(long period);
}
