/*
 * Reports how the change-portrait flow ended. A failure goes to SnifferReporter.reportError with
 * its code and message in a map, and a success goes to SkyeyeMonitor.reportSuccess with no extra
 * data. Both use the fixed tags returned by getBizTag and getEventTag.
 */
package unnamed;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class ChangePortraitTracker {


    /**
     * 上报 修改头像桥流程失败
     */
    public static void reportChangeFailed(int code,String msg) {
        // The code is autoboxed into the map; a null msg is stored as a null value, which HashMap
        // accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("code",code);
        map.put("message",msg);

        SnifferReporter.reportError(getBizTag(),
                getEventTag(),
                "change_portrait_failed",
                "修改头像桥流程失败",
                map);
    }



    /**
     * 上报 修改头像 成功
     */
    public static void reportChangeSuccess() {
        SkyeyeMonitor.reportSuccess(getBizTag(),
                getEventTag(),
                "change_portrait_success",
                null);
    }


    public static String getBizTag(){
        return "biz_passport";
    }

    public static String getEventTag(){
        return "change_portrait";
    }

}
