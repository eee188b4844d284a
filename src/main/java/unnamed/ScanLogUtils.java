/*
 * Writes scan tags to Logan at type 3, ignoring any failure so logging never breaks the caller.
 */
package unnamed;

import com.dianping.networklog.Logan;

/**
 * 写入 Logan 日志的工具类
 */

public class ScanLogUtils {
    public static void logScanTag(String pageName) {
        try {
            Logan.w("scan-logan-tag--" + pageName, 3);
        } catch (Throwable throwable) {}
    }

    /**
     * Joins tag and value with "--", so ("a", "b") logs "a--b".
     */
    public static void logScanTagPair(String tag, String tagValue) {
        try {
            Logan.w(tag + "--" + tagValue, 3);
        } catch (Throwable throwable) {}
    }
}
