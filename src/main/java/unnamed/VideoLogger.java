/*
 * Forwards player messages to Sniffer under a fixed module name and sends data maps to Babel under
 * a fixed tag.
 */
package unnamed;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.sniffer.Sniffer;

import java.util.Map;

public class VideoLogger {

    public static void reportSniffer(String message, String cid) {
        Sniffer.smell("mt_mtplayer_video_sdk", message, cid, "", "");
    }

    /**
     * Same as reportSniffer, but passes extra as the fourth argument instead of an empty string.
     */
    public static void reportSnifferWithExtra(String message, String cid, String extra) {
            Sniffer.smell("mt_mtplayer_video_sdk", message, cid, extra, "");
    }

    public static void reportBabelLog(Map<String,Object> data) {
        Babel.log("mtplayer", "mtplayer babel log", data);
    }
}
