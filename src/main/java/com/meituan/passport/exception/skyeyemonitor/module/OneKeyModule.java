/*
 * Reports whether the one-key carrier login was shown. Callers pass the login type chosen for
 * display. China Mobile counts as shown and goes to Skyeye as a success event; any other type is
 * reported as an error whose category comes from carrierStatus, giving the first matching reason
 * it was not shown. Both paths attach the same diagnostic map from buildParams, read from shared
 * singletons for operator credentials, dynamic config, the one-key helpers and UserCenter. Nothing
 * is sent when OneKeyUtils.shouldReport() is false.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import android.text.TextUtils;

import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.meituan.passport.login.LoginTypes.ElderLoginType;
import com.meituan.passport.login.LoginTypes.OneKeyLoginType;
import com.meituan.passport.utils.EmptyUtils;
import com.meituan.passport.utils.LoginDynamicConfigUtil;
import com.meituan.passport.utils.OneKeyUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.AppCredentials;
import unnamed.CachedStringHolder;
import unnamed.ConfigManager;

public class OneKeyModule implements SkyeyeModule {

    /**
     * type must be non-null, because getLoginType is called on it before any comparison.
     */
    public void reportCarrierDisplay(OneKeyLoginType type){
        if (!OneKeyUtils.shouldReport()) {
            return;
        }
        String loginType = type.getLoginType();
        //展示了一键登录
        if (type == OneKeyLoginType.CHINA_MOBILE) {
            com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                    this.getBizName(),
                    this.getEventName(),
                    "couldOneKeyModule_success",
                    buildParams(loginType));
        } else {//未展示一键登录
            ExceptionReporter.report(
                    this.getBizName(),
                    this.getEventName(),
                    carrierStatus(loginType),
                    "默认不展示一键登录",
                    buildParams(loginType));
        }
    }

    /**
     * Follows the same flow as reportCarrierDisplay for the elder-mode types, where only
     * ELDER_CHINA_MOBILE counts as shown.
     */
    public void reportElderCarrierDisplay(ElderLoginType type){
        if (!OneKeyUtils.shouldReport()) {
            return;
        }
        String loginType = type.getLoginType();
        if (type == ElderLoginType.ELDER_CHINA_MOBILE) {
            com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                    this.getBizName(),
                    this.getEventName(),
                    "couldOneKeyModule_success",
                    buildParams(loginType));
        }else {
            ExceptionReporter.report(
                    this.getBizName(),
                    this.getEventName(),
                    carrierStatus(loginType),
                    "默认不展示一键登录",
                    buildParams(loginType));
        }
    }

    /**
     * The checks run in a fixed order and the first match wins, so a device with no credentials
     * reports noCarrier even if the user is logged in. With credentials present, the operator
     * enabled and an empty phone number, the result is couldOneKeyModule_noPhoneNum. If no check
     * matches, the result is couldOneKeyModule_unknown. loginType is not read here.
     */
    private String carrierStatus(String loginType){
        String status = "unknown";
        AppCredentials phoneOperator = ConfigManager.getInstance().getCredentials();
        //没有运营商
        if (phoneOperator == null) {
            status = "noCarrier";
        }
        //运营商未配置
        else if (!LoginDynamicConfigUtil.getInstance().isOperatorEnabled(phoneOperator)) {
            status = "switchClose";
        }
        // 未获取手机号
        else if (TextUtils.isEmpty(OneKeyUtils.getPhoneNumber())) {
            status = "noPhoneNum";
        }
        //已经登录
        else if (UserCenter.getInstance(AppContextHolder2.getAppContext()).isLogin()) {
            status = "didLogin";
        }
        //从运营商弹窗返回
        else if (TextUtils.equals(CachedStringHolder.getInstance().getValue(), "operator_login_dialog_to_other")) {
            status = "fromPopUpView";
        }
        //有更高优先级
        else if (PassportUIConfig.getDisplayPriority() != 0) {
            status = "hasDisplayPriority";
        }
        status = "couldOneKeyModule_" + status;
        return status;
    }

    /**
     * Builds a fresh map on each call, read at report time. A null or empty loginType is stored as
     * an empty string. showTime is whole seconds since passport init: for example, 12500 ms
     * elapsed gives 12 through integer division.
     */
    private Map<String, Object> buildParams(String loginType){
        Map<String, Object> valueMap = new HashMap<>();
        // 计划展示一键登录的类型
        valueMap.put("loginType", TextUtils.isEmpty(loginType) ? "" : loginType);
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
        // phoneOperatorType is present only when credentials exist, so consumers must allow the
        // key to be missing.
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
        return "couldOneKeyModule";
    }

}
