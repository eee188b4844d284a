package unnamed;

/**
 * 预设服务器配置: 预设服务器的host地址、优先级等
 */
public class ServerConfig3 {

    /**
     * 预设的服务器地址
     */
    public static final String[] hosts = new String[] {"login-beta.example","login-test.example","login-dev.example",
            "login-staging.example", "login.example"};

    /**
     * 预设的服务器优先级
     */
    public static final int[] priorities = new int[]{4,5,3, 2, 1};

    /**
     * 预设的服务器环境ID
     */
    public static final int[] envIds = new int[]{10,11,12,13};
}
