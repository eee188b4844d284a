/*
 * Checked base exception for API failures; subclasses supply the message text.
 */
package unnamed;

public abstract class BaseApiException extends Exception{

    public BaseApiException(String message) {
        super(message);
    }

}
