/*
 * Logs share messages to Logan with a fixed prefix, echoing them to standard output on one
 * channel; every Throwable is swallowed.
 */
package unnamed;

import com.dianping.networklog.Logan;

public class ShareLogger {

    public static void logShare(String content) {
        try {
            Logan.w("share-logan-tag--" + content, 3);
            if ("meituaninternaltest".equals(com.meituan.android.base.AppConfig.channel)) {
                System.out.println("share-logan-tag" + "_" + content);
            }
        } catch (Throwable ignored) {
        }
    }

}
