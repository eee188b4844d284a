package unnamed;

/**
 * Posted on the app's event bus when the user chose to leave after an error that ends the
 * session (the "退出" button of the action dialog).
 */
public class LogoutEvent {
}
