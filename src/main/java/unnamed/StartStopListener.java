/*
 * Callback interface with paired onStart and onStop notifications.
 */
package unnamed;

public interface StartStopListener {
    void onStart();
    void onStop();
}
