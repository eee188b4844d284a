/*
 * Reports, five seconds after being asked, whether operator one-key login was shown and why.
 * reportOuterShow posts a delayed task that builds a status tag with buildCarrierStatus and a
 * parameter map with buildLoginParams, then sends both through SnifferReporter.reportError.
 * reportMobileSuccess posts a delayed success event to SkyeyeMonitor. Both tasks read
 * PhoneNumberState, ConfigManager credentials and LoginDynamicConfigUtil when the task runs, not
 * when it is posted.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.utils.LoginDynamicConfigUtil;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class ChinaMobileLoginHelper {




    /**
     * Copies the caller's map so the original is left as it was; null starts an empty map. The
     * diagnostic keys are then added on top, replacing any caller key with the same name.
     */
    private static Map<String, Object> buildLoginParams(Map<String, Object> params) {
        Map<String, Object> loginParams = params != null ? new HashMap<>(params) : new HashMap<>();
        loginParams.put("hasPhoneNum", !TextUtils.isEmpty(PhoneNumberState.getPhoneNumber()));
        loginParams.put("hasLoginSwitchConfig", !CollectionUtils.isEmpty(LoginDynamicConfigUtil.getInstance().getLoginTypeNames()));
        loginParams.put("chinaMobileEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_mobile_onekey_login"));
        loginParams.put("chinaUnicomEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_unicom_onekey_login"));
        loginParams.put("chinaTelecomEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_telecom_onekey_login"));
        loginParams.put("supportOperatorLogin", PhoneNumberState.isSupportOperatorLogin());
        loginParams.put("getPhoneScene", PhoneNumberState.getPhoneScene());
        // Seconds since passport init, truncated by integer division: 12,900 ms elapsed gives 12.
        long showTime = (System.currentTimeMillis() - UserCenter.getInstance(AppContextHolder4.getAppContext()).getPassportInitTime()) / 1000;
        loginParams.put("showTime", showTime);
        loginParams.put("beginGetPhoneNumTime", PhoneNumberState.getBeginGetPhoneNumTime());
        AppCredentials credentials = ConfigManager.getInstance().getCredentials();
        // Without configured credentials the phoneOperatorType key is left out of the map.
        if (credentials != null) {
            loginParams.put("phoneOperatorType", credentials.getAppSecret());
        }
        return loginParams;
    }

    public static String getBizTag() {
        return "biz_passport";
    }

    public static String getOperatorShowEvent() {
        return "outer_operator_show";
    }



    /**
     * The checks run in priority order and the first match wins; if none matches, the status stays
     * unknown. Example: credentials present, a result code other than -1000, the operator enabled
     * and a phone number known gives chinamobile_outer_unknown.
     */
    private static String buildCarrierStatus() {
        String status = "unknown";
        AppCredentials credentials = ConfigManager.getInstance().getCredentials();
        boolean isCellularRestricted = PhoneNumberState.getResultCode() == -1000;
        // Without credentials, a missing SIM outranks cellular restriction. With credentials,
        // restriction is checked first, then the operator switch, then a missing phone number,
        // whose text comes from SimCardUtils.getFailReason.
        if (credentials == null) {
            if (!SimCardUtils.hasSimCard(AppContextHolder4.getAppContext())) {
                status = "noSIM";
            } else if (isCellularRestricted) {
                status = "cellularRestricted";
            } else {
                status = "noCarrier";
            }
        } else {
            if (isCellularRestricted){
                status = "cellularRestricted";
            } else if (!LoginDynamicConfigUtil.getInstance().isOperatorEnabled(credentials)) {
                status = "switch_close";
            } else if (TextUtils.isEmpty(PhoneNumberState.getPhoneNumber())) {
                status = SimCardUtils.getFailReason();
            }
        }
        return "chinamobile_outer_".concat(status);
    }

    static String getCarrierStatus() {
        return buildCarrierStatus();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The report runs on that same thread after 5000 ms.
     */
    public static void reportOuterShow(final Map<String, Object> params) {
        // 5s
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SnifferReporter.reportError(
                        getBizTag(),
                        getOperatorShowEvent(),
                        getCarrierStatus(),
                        "外投不展示一键登录",
                        buildLoginParams(params));
            }
        }, 5000L);
    }

    /**
     * Uses the same delay and Looper rule as reportOuterShow, but params are sent as given,
     * without the keys that buildLoginParams adds.
     */
    public static void reportMobileSuccess(final Map<String, Object> params) {
        // 5s
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SkyeyeMonitor.reportSuccess(getBizTag(), getOperatorShowEvent(), "chinamobile_outer_get_mobile_success", params);
            }
        }, 5000L);
    }
}
