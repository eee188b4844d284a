/*
 * Singleton filter. findBest walks every list in every map of the collection and keeps the larger,
 * by EventIdUtils.larger, of the running result and each list's last element. It returns null for
 * an empty collection.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 超出Last策略的忽略
 */
public final class SkipPastLastStrategy extends BoundedFilter {
    private static final long serialVersionUID = -8450320065949093169L;
    /**
     * The one shared instance; the constructor is private.
     */
    public static final SkipPastLastStrategy INSTANCE = new SkipPastLastStrategy();

    private SkipPastLastStrategy() {

    }

    @Override
    protected EventId findBest(Collection<Map<String, List<EventId>>> collection) {
        EventId result = null;

        for (Map<String, List<EventId>> i : collection) {
            for (List<EventId> j : i.values()) {
                // Only the last element of each list is compared. The lists must be non-empty,
                // since get(-1) throws.
                result = EventIdUtils.larger(result, j.get(j.size() - 1));
            }
        }

        return result;
    }

    @Override
    public String toString() {
        return "SkipPastLastStrategy{}";
    }
}
