package unnamed;

/**
 * Loads data of type {@code T}.
 *
 * @param <T> The type of the data that will be returned.
 */
public interface Fetcher<T> {
    /**
     * Implementations may throw any exception, and the caller handles the failure.
     */
    T loadData(FetchRequest fetchRequest) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
