/*
 * Unchecked exception with a message and an optional cause, so callers need not declare it.
 */
package unnamed;

/**
 * Passport Exception
 */
public class PassportException extends RuntimeException{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 193141189399279147L;

    public PassportException(String detailMessage){
        super(detailMessage);
    }

    public PassportException(String detailMessage, Throwable cause){
        super(detailMessage, cause);
    }

}
