/*
 * Unchecked exception that carries a split-install error code, which also appears in its message.
 */
package unnamed;

public class SplitInstallException extends RuntimeException {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
