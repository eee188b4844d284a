/*
 * Holds two configuration key strings in public static fields that are not final, so any code can
 * reassign them.
 */
package unnamed;

public class ConfigKeys {
    /**
     * 链接限速配置关键字
     */
    public static String linkSpeedLimitKey = "link_speed_limit";

    /**
     * db清理配置关键字
     */
    public static String dbCleanConfigKey = "db_clean_config";

}
