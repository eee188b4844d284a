package unnamed;

/**
 * 提供鉴权所需数据的接口
 */
public interface AuthInfoProvider {

    /**
     * 获取授权信息Token
     *
     * @return 授权Token
     */
    String getToken();

    /**
     * 获取AppID
     *
     * @return AppId
     */
    int getAppId();

    /**
     * 获取UUID
     *
     * @return UUID
     */
    String getUUID();

    /**
     * 获取UserID
     *
     * @return UserId
     */
    String getUserId();

}
