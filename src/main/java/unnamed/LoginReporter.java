/*
 * Sends a login result to EventRecorder's shared instance as a "login" event carrying the given
 * string.
 */
package unnamed;

public class LoginReporter {


    public static void logLogin(String result) {
        EventRecorder.getInstance().record("login", result);
    }
}
