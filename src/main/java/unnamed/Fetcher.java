package unnamed;

import com.bumptech.glide.Priority;

/**
 * Loads data of type {@code T}.
 *
 * @param <T> The type of the data that will be returned.
 */
public interface Fetcher<T> {
    /**
     * Implementations may throw any exception, and the caller handles the failure.
     */
    T loadData(Priority fetchRequest) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
