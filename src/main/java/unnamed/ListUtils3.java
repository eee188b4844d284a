/*
 * Wraps one value, which may be null, in a one-element array and passes it to
 * ListUtils8.asUnmodifiableList.
 */
package unnamed;

import java.util.List;

public final class ListUtils3 {

	public static List asList(Object value) {
		return ListUtils8.asUnmodifiableList(new Object[]{value});
	}
}
