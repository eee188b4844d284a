/*
 * Marks a selection filter as always active; it matches a non-null event id at or below the bound,
 * and a null id never matches.
 */
package unnamed;

abstract class BoundedFilter extends AbstractSelectionFilter {
    private static final long serialVersionUID = -3214720554878479037L;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    protected final boolean matches(EventId eventId, EventId bound) {
        return eventId != null && eventId.compareTo(bound) <= 0;
    }
}
