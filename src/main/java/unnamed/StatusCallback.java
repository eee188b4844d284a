/*
 * Callback with three message forms: text alone, text with an int code, and code with text and
 * detail.
 */
package unnamed;

public interface StatusCallback {
    public void onMessage(final String message);
    public void onCodeMessage(final int code, final String message);
    public void onCodeMessageDetail(final int code, final String message, final String detail);
}
