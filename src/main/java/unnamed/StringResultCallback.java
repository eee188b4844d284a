/*
 * Reports an outcome either as a failure, with an int code and a message, or as a success string.
 */
package unnamed;

public interface StringResultCallback {
    void onFailed(int code, String message);

    void onSuccess(String result);
}
