/*
 * Holds environment host names and a parallel array of priorities, where priorities[i] belongs to
 * hosts[i].
 */
package unnamed;

/**
 * 环境域名配置。
 */
public final class PassportHosts {

    public static final String[] hosts = {
            "epassport.beta.example",
            "fepassport.test.example",
            "fepassport.dev.example",
            "fepassport.st.example",
            "epassport.prod.example"
    };

    public static final int[] priorities = {
            4, 5, 3, 2, 1
    };
}
