/*
 * ConfigException that carries an integer error code, which is 0 when only a message is given.
 */
package unnamed;

public class ErrorCodeException extends ConfigException {
	private static final long serialVersionUID = 1L;
	protected int code;

	/**
	 * Sets only the code; no message or cause is passed up.
	 */
	public ErrorCodeException(int code) {
		this.code = code;
	}

	public ErrorCodeException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public ErrorCodeException(String msg) {
		super(msg);
		this.code = 0;
	}

	public ErrorCodeException(int code, Throwable e) {
		super(e);
		this.code = code;
	}
}
