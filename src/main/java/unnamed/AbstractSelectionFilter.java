/*
 * Decides which partial matches to drop once matches are found. A subclass supplies findBest to
 * pick one event from the matches and matches to compare it with each partial match's start event.
 * removeMatching discards every partial match that passes, after releasing its buffer entry in the
 * event tree. The constructor is package-private, so subclasses must live in this package.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class AbstractSelectionFilter implements Serializable {
	private static final long serialVersionUID = -4048930333619068531L;

	AbstractSelectionFilter() {

	}

	public abstract boolean isActive();

	protected abstract boolean matches(EventId computationStateStartingEvent, EventId existingEvent);

	protected abstract EventId findBest(Collection<Map<String, List<EventId>>> matches);

	/**
	 * Returns whichever argument is not null, or the greater by compareTo. Ties go to event1, and
	 * two nulls give null.
	 */
	static EventId larger(EventId event1, EventId event2) {
		if (event2 == null) {
			return event1;
		}
		if (event1 == null) {
			return event2;
		}
		if (event1.compareTo(event2) >= 0) {
			return event1;
		} else {
			return event2;
		}
	}

	public void removeMatching(Collection<ComputationState> partialMatches,
							Collection<Map<String, List<EventId>>> matches, EventTree<?> eventTree) throws Exception {
		// A null best event means nothing is removed.
		EventId bestEvent = findBest(matches);
		if (bestEvent != null) {
			List<ComputationState> toRemove = new ArrayList<>();
			for (ComputationState partialMatch : partialMatches) {
				// Partial matches without a start event are always kept.
				if (partialMatch.getStartEventId() != null && matches(partialMatch.getStartEventId(), bestEvent)) {
					// The buffer entry is released before the state is dropped, so the tree no
					// longer holds it for this match.
					eventTree.releaseEntry(partialMatch.getPreviousBufferEntry());
					toRemove.add(partialMatch);
				}
			}
			// Removal waits until the loop ends, because changing partialMatches while iterating
			// over it would break the iteration.
			partialMatches.removeAll(toRemove);
		}
	}

	public static SkipPastLastStrategy getSingletonB() {
		return SkipPastLastStrategy.INSTANCE;
	}

	public static NoSkipStrategy getSingletonA() {
		return NoSkipStrategy.INSTANCE;
	}
}
