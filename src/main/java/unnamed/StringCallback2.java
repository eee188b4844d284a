/*
 * Single-method callback that receives a response string.
 */
package unnamed;

public interface StringCallback2 {
    void onResult(String response);
}
