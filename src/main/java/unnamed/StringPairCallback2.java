/*
 * Callback that receives a result as two strings.
 */
package unnamed;

public interface StringPairCallback2 {
    void onResult(final String string, final String string2);
}
