package unnamed;

/**
 * Stand-in for the carrier one-click log-in SDK's auth-client interface (ApiService: the client
 * UmcClient picks per carrier; vendor SDK, not served here): the two requests UmcClient makes,
 * each answered through its callback.
 */
public interface ApiService {

    /**
     * Asks the carrier for the log-in token.
     */
    void requestToken(String appKey, String appId, ResultCallback14 callback);

    /**
     * Asks the carrier for the masked phone number (the pre-log-in).
     */
    void requestLogin(String appKey, String appId, ResultCallback21 callback);
}
