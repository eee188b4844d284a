/*
 * Callback that receives an event name, an int value and a long.
 */
package unnamed;

public interface EventListener7 {
    void onEvent(String eventName, int eventValue, long udataLong);
}
