/*
 * Static checks that throw NullPointerException or IllegalArgumentException on bad input and
 * otherwise return the checked value unchanged.
 */
package unnamed;

import java.util.Objects;

public final class Preconditions {

	public static <T> T checkNotNull(T reference, String errorMessage) {
		Objects.requireNonNull(reference, errorMessage);
		return reference;
	}

	public static <T> T requireNonNull(T obj) {
		return Objects.requireNonNull(obj);
	}

	public static <T> T requireNonNullWithMessage(T obj, String message) {
		return Objects.requireNonNull(obj, message);
	}

	/**
	 * Package-private, so only callers in this package can use it.
	 */
	static void checkArgument(boolean expression, String errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(errorMessage);
		}
	}

	public static void requireAllNonNull(Object... objects) {
		// Throws at the first null element with no message; a null array itself also throws when
		// the loop starts.
		for (Object o : objects) {
			Objects.requireNonNull(o);
		}
	}

}
