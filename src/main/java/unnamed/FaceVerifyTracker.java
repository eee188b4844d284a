/*
 * Reports face verification outcomes to monitoring. A failure goes to SnifferReporter as an error,
 * with the code and message in a parameter map, and a success goes to SkyeyeMonitor as a success
 * event. Both take the same module and page names from getModuleName and getPageName, so the two
 * outcomes are filed under one module and page.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class FaceVerifyTracker {

    /**
     * 面容验证失败
     *
     * @param errorCode ErrorCode
     * @param failMsg   失败信息
     * @param url       地址
     */
    public static void reportFailure(int errorCode, String failMsg, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", errorCode);
        params.put("message", failMsg);
        SnifferReporter.reportError(getModuleName(), getPageName(), url, "人脸验证失败", params);
    }

    public static String getModuleName() {
        return "biz_passport";
    }

    public static String getPageName() {
        return "face_verification";
    }

    /**
     * 面容验证成功
     */
    public static void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getModuleName(), getPageName(), "face_verification_success", null);
    }
}
