package unnamed;

/**
 * Hands a permission guard dialog's result back to whoever asked for the permission.
 */
public interface ResultReporter2 {

    /** Reports the dialog's result code; timeoutState is -1 when no timeout took part. */
    void report(int result, int timeoutState);

    /** Lets go of what the reporter holds, once the dialog goes. */
    void release();
}
