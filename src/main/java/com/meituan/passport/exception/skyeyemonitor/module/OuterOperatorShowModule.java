/*
 * Reports, five seconds after the call, whether the outer page obtained a phone number for one-key
 * login. Success is sent as a Skyeye event carrying the caller's map. The not-shown case goes
 * through ExceptionReporter, with a category from outerStatus and the caller's map merged with the
 * same diagnostics OneKeyModule collects. Status and diagnostics are read when the delayed task
 * runs, not when the report is requested.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.meituan.passport.utils.EmptyUtils;
import com.meituan.passport.utils.LoginDynamicConfigUtil;
import com.meituan.passport.utils.OneKeyUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.AppCredentials;
import unnamed.ConfigManager;

public class OuterOperatorShowModule implements SkyeyeModule {
    //外投页用户成功获取手机号
    public void reportOuterSuccess(final Map<String, Object> map){
        // new Handler() binds to the calling thread's Looper, so these methods must be called on a
        // thread that has one, such as the main thread. The map is captured by reference and read
        // 5000 ms later, so later changes by the caller are included.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                        getBizName(),
                        getEventName(),
                        "chinamobile_outer_get_mobile_success",
                        map);
            }
        }, 5000L);
    }

    public void reportOuterNotShown(final Map<String, Object> map){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ExceptionReporter.report(
                        getBizName(),
                        getEventName(),
                        outerStatus(),
                        "外投不展示一键登录",
                        buildParams(map));
            }
        }, 5000L);
    }


    /**
     * The first match wins. No credentials gives chinamobile_outer_no_carrier, a disabled operator
     * gives chinamobile_outer_switch_close, and an empty phone number gives
     * chinamobile_outer_get_mobile_failed. If all checks pass, the category is
     * chinamobile_outer_unknown.
     */
    private String outerStatus(){
        String status = "unknown";
        AppCredentials phoneOperator = ConfigManager.getInstance().getCredentials();
        //没有运营商
        if (phoneOperator == null) {
            status = "no_carrier";
        }
        //运营商未配置
        else if (!LoginDynamicConfigUtil.getInstance().isOperatorEnabled(phoneOperator)) {
            status = "switch_close";
        }
        else if (TextUtils.isEmpty(OneKeyUtils.getPhoneNumber())) {
            status = "get_mobile_failed";
        }
        status = "chinamobile_outer_" + status;
        return status;
    }

    private Map<String, Object> buildParams(Map<String, Object> map) {
        // Copies the caller's map into a new HashMap, so the added keys do not touch it; a null
        // map starts empty. Diagnostic keys overwrite any caller entries with the same name.
        Map<String, Object> valueMap = map != null ? new HashMap<>(map) : new HashMap<>();
        //运营商是否获取到手机号
        valueMap.put("hasPhoneNum", !TextUtils.isEmpty(OneKeyUtils.getPhoneNumber()));
        // 后台是否获取到开关
        valueMap.put("hasLoginSwitchConfig", !EmptyUtils.isEmpty(LoginDynamicConfigUtil.getInstance().getLoginTypeNames()));
        //移动开关
        valueMap.put("chinaMobileEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_mobile_onekey_login"));
        //联通开关
        valueMap.put("chinaUnicomEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_unicom_onekey_login"));
        //电信开关
        valueMap.put("chinaTelecomEnable", LoginDynamicConfigUtil.getInstance().isLoginTypeAvailable("china_telecom_onekey_login"));
        //上报运营商登录页优先级
        valueMap.put("supportOperatorLogin", OneKeyUtils.getSupportOperatorLogin());
        //上报运营商获取手机号时的使用场景
        valueMap.put("getPhoneScene", OneKeyUtils.getPhoneScene());
        //距passport初始化的秒数
        valueMap.put("showTime", (System.currentTimeMillis() - UserCenter.getInstance(AppContextHolder2.getAppContext()).getPassportInitTime()) / 1000L);
        //开始获取手机号时的时间
        valueMap.put("beginGetPhoneNumTime", OneKeyUtils.getBeginGetPhoneNumTime());
        //手机运营商
        AppCredentials phoneOperator = ConfigManager.getInstance().getCredentials();
        // phoneOperatorType is added only when credentials exist.
        if (phoneOperator != null) {
            valueMap.put("phoneOperatorType", phoneOperator.getAppSecret());
        }

        return valueMap;
    }

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "outer_operator_show";
    }

}
