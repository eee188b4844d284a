package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * selection filter that does not allow skipping; it is never active, so matching and
 * selection must never be reached.
 */
public class NoSkipStrategy extends AbstractSelectionFilter {

    /**
     * Sole instance; the private constructor prevents any other.
     */
    static final NoSkipStrategy INSTANCE = new NoSkipStrategy();
    private static final long serialVersionUID = -5843740153729531775L;

    @Override
    protected boolean matches(EventId e, EventId proposed) {
        throw new IllegalStateException("This should never happen. Please file a bug.");
    }

    @Override
    protected EventId findBest(Collection<Map<String, List<EventId>>> backlogs) {
        throw new IllegalStateException("This should never happen. Please file a bug.");
    }

    /**
     * Always false, so callers must check this first: matches and findBest throw if they are ever
     * reached.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public String toString() {
        return "NoSkipStrategy{}";
    }

    private NoSkipStrategy() {
    }

}
