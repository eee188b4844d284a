package unnamed;

/**
 * Posted on the app's event bus when the server says the log-in token is no longer valid
 * (error 7004); a started page then asks the user to log in again.
 */
public class TokenInvalidEvent extends AbstractCallbackHolder {
}
