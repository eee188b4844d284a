/*
 * Callback interface whose single method receives a LifecycleCallbacks value per event.
 */
package unnamed;

public interface EventListener4 {
    void onEvent(LifecycleCallbacks iMapUIListenerThunk);
}
