/*
 * Single deprecated callback that receives a pair of strings.
 */
package unnamed;

public interface StringPairCallback {
    @Deprecated
    public void onPair(String first, String second);
}
