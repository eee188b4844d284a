package org.apache.flink.cep.common.exception;

import org.apache.flink.util.Preconditions;

/**
 * RuntimeException that wraps arbitrary exceptions.
 */
public class WrappingRuntimeException extends FlinkRuntimeException {

	private static final long serialVersionUID = 1L;

	public WrappingRuntimeException(String message, Throwable cause) {
		// checkNotNull rejects a null cause.
		super(message, Preconditions.checkNotNull(cause));
	}

	public WrappingRuntimeException(Throwable cause) {
		super(Preconditions.checkNotNull(cause));
	}


	/**
	 * Runtime exceptions pass through unchanged; checked exceptions and errors are wrapped so they
	 * can be thrown unchecked.
	 */
	public static RuntimeException wrapIfNecessary(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException)t : new WrappingRuntimeException(t);
	}

	/**
	 * Helper to unwrap the exception and its nested cause with the goal of revealing the original exception type.
	 *
	 * @return The unwrapped exception.
	 */
	public Throwable unwrap()
	{
		Throwable cause = getCause();
		// Recurses through directly nested wrappers and returns the first cause that is not one,
		// which may be null.
		return cause instanceof WrappingRuntimeException ? ((WrappingRuntimeException)cause).unwrap() : cause;
	}
}
