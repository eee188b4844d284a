package unnamed;

/**
 * Receives a value of type T together with its string id.
 */
public interface ValueListener<T> {
    void onValue(String id, T value);
}
