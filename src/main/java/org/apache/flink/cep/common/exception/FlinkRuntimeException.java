package org.apache.flink.cep.common.exception;

/**
 * The base of the pattern library's unchecked exceptions.
 */
public class FlinkRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FlinkRuntimeException(Throwable cause) {
		super(cause);
	}

	public FlinkRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
