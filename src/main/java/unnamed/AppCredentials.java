package unnamed;

/**
 * 用于获取app_id,app_key,app_secret
 *
 */
public interface AppCredentials {
    /**
     * 获取app key
     *
     * @return key
     */
    String getAppKey();

    /**
     * 获取 app secret
     *
     * @return secret
     */
    String getAppSecret();

    /**
     * 获取app id
     *
     * @return app id
     */
    String getAppId();
}
