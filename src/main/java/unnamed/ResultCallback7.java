/*
 * Reports a named method call's outcome: success with a string parameter, failure with code and
 * message, or progress in percent.
 */
package unnamed;

public interface ResultCallback7 {
	public void onSuccess(String method,
                           String param);

	/**
	 * 调用失败。
	 */
	public void onError(String method,
                         int errorCode, String message);

	/**
	 * 调用进度。
	 */
	public void onProgress(String method,
                            int percent);
}
