/*
 * Single-method callback delivering one String result to its implementer.
 */
package unnamed;

public interface StringCallback3 {
    void onResult(String value);
}
