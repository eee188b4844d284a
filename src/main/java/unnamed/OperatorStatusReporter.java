/*
 * Reports the operator one-key login switch: closing goes out as an error through SnifferReporter,
 * with a reason code, and opening as a success through SkyeyeMonitor. Both use the same biz name
 * and key.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OperatorStatusReporter {

    /**
     * 上报运营商一键登录开关关闭
     *
     * @param phone 手机号
     * @param reason 开关关闭原因
     */
    public static void reportSwitchClosed(String phone, int reason) {
        Map<String, Object> context = new HashMap<>();
        // A null or empty phone is recorded as the text "null" rather than left out.
        context.put("phoneNum", TextUtils.isEmpty(phone) ? "null" : phone);
        context.put("code", reason);
        SnifferReporter.reportError(getBizName(), getSwitchKey(), "passport_operator_switch_closed",
                "一键登录开关关闭", context);
    }

    /**
     * 上报运营商一键登录开关开启
     *
     * @param phone 手机号
     */
    public static void reportSwitchOpened(String phone) {
        Map<String, Object> context = new HashMap<>();
        context.put("phoneNum", TextUtils.isEmpty(phone) ? "null" : phone);
        SkyeyeMonitor.reportSuccess(getBizName(), getSwitchKey(), "passport_operator_switch_open", context);
    }

    public static String getBizName() {
        return "biz_passport";
    }

    public static String getSwitchKey() {
        return "passport_operator_login_switch";
    }
}
