/*
 * Single-method callback that receives one URL string as its result.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(String url);
}
