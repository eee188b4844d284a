package unnamed;

import java.util.Objects;

public final class Preconditions {

	/**
	 * Throws NullPointerException with errorMessage when reference is null. Otherwise it returns
	 * reference unchanged.
	 */
	public static <T> T checkNotNull(T reference, String errorMessage) {
		Objects.requireNonNull(reference, errorMessage);
		return reference;
	}

}
