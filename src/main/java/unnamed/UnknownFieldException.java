/*
 * Exception for an unknown field; index 3, for example, gives the message "An unknown field for
 * index 3".
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.Nullable;

@PublishedApi
public final class UnknownFieldException extends BaseFieldException {
	public UnknownFieldException(@Nullable String str) {
		super(str);
	}

	public UnknownFieldException(int i) {
		this("An unknown field for index " + i);
	}
}
