/*
 * Callback type with a string tag and a dispatch method that takes a string and two typed values.
 */
package unnamed;

public interface TypedEventSink<L, O> {
    String getTag();

    void dispatch(String str, L l, O o);
}
