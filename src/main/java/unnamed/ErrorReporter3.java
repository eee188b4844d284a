/*
 * Callback contract for reporting an exception with context, plus an error code and validity.
 */
package unnamed;

public interface ErrorReporter3 {

    public void onError(Exception exception, Object obj, String message);

    public int getErrorCode();

    boolean isValid();

}
