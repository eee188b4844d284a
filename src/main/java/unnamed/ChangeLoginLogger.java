/*
 * Reports the outcome of the change-login ticket request to monitoring, using one fixed business
 * name and event name on both paths. Failures go through SnifferReporter with the exception's
 * code, message and type attached when an exception is given, and successes go through
 * SkyeyeMonitor.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;

public class ChangeLoginLogger {

    public static void logRequestTicketFailed(ApiException e) {
        // A null exception still reports the failure, with no extra fields.
        if (e == null) {
            SnifferReporter.reportError(getBizName(), getEventName(), "changeLogin_requestTicket_failed", "不返回 ticket", null);
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("code", e.code);
            hashMap.put("message", e.getMessage());
            hashMap.put("type", e.type);
            SnifferReporter.reportError(getBizName(), getEventName(), "changeLogin_requestTicket_failed", "不返回 ticket", hashMap);
        }
    }

    public static String getBizName() {
        return "biz_passport";
    }

    public static String getEventName() {
        return "changeLogin_requestTicket";
    }

    public static void logRequestTicketSuccess() {
        final String name = "changeLogin_requestTicket_success";
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), name, null);
    }
}
