// Stand-in for the IM SDK's connection client (the IM server is not in this build): it is never
// connected, so nothing waits on it.
package unnamed;

/**
 * The IM connection: whether it is up and signed in.
 */
public final class ConnectionClient {
    private static final ConnectionClient INSTANCE = new ConnectionClient();

    private ConnectionClient() {
    }

    public static ConnectionClient getInstance() {
        return INSTANCE;
    }

    /** Whether the connection is up; never, as there is no IM server here. */
    public boolean isReady() {
        return false;
    }
}
