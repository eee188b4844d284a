/*
 * Adds a callback with a code and message to StatusListener3.
 */
package unnamed;

public interface MessageListener2 extends StatusListener3 {
    void onMessage(int code, String message);
}
