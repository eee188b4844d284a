/*
 * Global tracking settings kept as public static strings that any code can change. channel, type,
 * scene, extra and token start with defaults, while appKey, sdkVersion, userId and uuid stay null
 * until assigned.
 */
package unnamed;

public class TrackParams {

    /**
     * 平台ID
     */
    public static String channel = "0";

    /**
     * 平台秘钥
     */
    public static String appKey;

    /**
     * sdk版本号
     */
    public static String sdkVersion;

    /**
     * 用户id
     */
    public static String userId;

    /**
     * 用户uuid
     */
    public static String uuid;

    /**
     * SDK使用类型
     */
    public static String type = "group";

    /**
     * 用户使用环境
     */
    public static String scene = "0";

    /**
     * 备注
     */
    public static String extra = "";

    /**
     * @deprecated 用户token
     */
    @Deprecated
    public static String token = "";
}
