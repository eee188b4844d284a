/*
 * Mutable public-field record of an error's code, reason, type and failure flag. toString prints
 * the code, reason and type.
 */
package unnamed;

public class ErrorInfo2 {
    public int errorCode;
    public String errorReason;

    public boolean failed;

    public String errorType;

    @Override
    public String toString() {
        return "mErrorCode" + errorCode +
                "\nmErrorReason= " + errorReason +
                "\nmErrorType= " + errorType;
    }
}
