/*
 * Integer codes 1 to 5 naming network environments; getNetEnv always returns ONLINE (1), so an
 * instance reports the online environment unless a subclass overrides it.
 */
package unnamed;

/**
 * 网络环境常量
 */
public class NetEnvironment {
    /**
     * 线上环境
     */
    public static final int ONLINE = 1;
    /**
     * 线上测试环境
     */
    public static final int ONLINE_TEST = 2;
    /**
     * 离线测试环境
     */
    public static final int OFFLINE_TEST = 3;
    /**
     * 离线预发布环境
     */
    public static final int OFFLINE_PPE = 4;
    /**
     * 离线校验测试环境
     */
    public static final int OFFLINE_VERIFY_INF_TEST = 5;


    public int getNetEnv() {
        return ONLINE;
    }
}
