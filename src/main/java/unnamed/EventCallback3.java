/*
 * Receives either an error code with a message or a pair code with its sign.
 */
package unnamed;

public interface EventCallback3 {

    void onCode(int errorCode, String message);

    void onPair(String pairCode, String sign);
}
