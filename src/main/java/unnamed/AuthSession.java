/*
 * Contract for a startable, stoppable session that reports its mode, version, app id and token.
 */
package unnamed;

public interface AuthSession {

    void start();

    void stop();

    int getMode();
    
    int getVersion();

    /**
     * @return APP_ID
     */
    String getAppId();

    /**
     * @return TOKEN
     */
    String getToken();

}
