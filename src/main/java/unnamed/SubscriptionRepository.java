package unnamed;

import java.util.List;
import java.util.Set;

/**
 * getTags answers directly, while tag removal and counting return a Task5. Listeners are
 * registered and removed as a pair.
 */
public interface SubscriptionRepository {
    /**
     * Removes subscription tags.
     *
     * @param tags Tag list.
     */
    Task5<Void> removeTags(final List<String> tags);

    /**
     * Returns all current subscription tags.
     */
    Set<String> getTags();

    /**
     * Counts tags.
     *
     * @param q query to filter tags for which the count is wanted
     * @see TagQuery
     */
    Task5<Integer> countTags(final TagQuery q);

    /**
     * Add listener.
     *
     * @param listener listener to add
     * @see #removeListener(SubscriptionListener)
     */
    void addListener(SubscriptionListener listener);

    /**
     * Remove listener.
     *
     * @param listener to remove
     * @see #addListener(SubscriptionListener)
     */
    void removeListener(SubscriptionListener listener);
}
