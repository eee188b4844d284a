/*
 * Unchecked exception that carries no message or cause.
 */
package unnamed;

public class ShareException extends RuntimeException{
    public ShareException() {
        super();
    }
}
