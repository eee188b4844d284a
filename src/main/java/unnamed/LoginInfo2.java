/*
 * Carries login event data for monitoring reports on top of CommonBusinessInfo. LoginInfoBuilder
 * gathers values, and build copies them into a new instance through the setters. build also fixes
 * the module type to the login module, the report type to 1 and the expand flag to true, and uses
 * the current SntpClock time when no event time was given. toMap turns the login fields into
 * snake_case keys, leaving out int fields equal to -1 and strings that StringUtils.isEmpty flags;
 * toString adds superclass values for logging.
 */
package unnamed;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.HashMap;
import java.util.Map;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class LoginInfo2 extends CommonBusinessInfo {

    /**
     * 是不是首次登录
     */
    private int isFirstLogin = 0;

    /**
     * Like the other int flags, -1 keeps this field out of toMap, while the default 0 is reported.
     */
    private int loginDevice = 0;

    /**
     * 是不是在线登录
     */
    private int isOnlineLogin = 0;

    /**
     * 登录时的门店商户号
     */
    private String loginMerchantNo = "0";

    /**
     * 登录设备ID
     */
    private String loginDeviceId = "0";

    /**
     * 是否是首次绑定
     */
    private int isFirstBind = 0;

    /**
     * -1 leaves has_pos_info out of the report.
     */
    private int hasPosInfo = 0;

    /**
     * Defaults to -1, so source stays out of toMap until set; builder-made instances get the
     * builder's value, which is 0 unless changed.
     */
    private int source = -1;

    private int loginType = 0;

    private int manualSelectPoi = 0;

    public LoginInfo2() {

    }

    @Override
    public Map<String, Object> toMap() {
        // A new map is built on each call, so values set after an earlier call show up in the next
        // one.
        Map<String, Object> data = new HashMap<>();
        // -1 marks an int field as absent; with the defaults, is_first_login, login_device and
        // is_online_login are all written as 0.
        if (isFirstLogin != -1) {
            data.put("is_first_login", isFirstLogin);
        }
        if (loginDevice != -1) {
            data.put("login_device", loginDevice);
        }
        if (isOnlineLogin != -1) {
            data.put("is_online_login", isOnlineLogin);
        }
        // String fields go in only when StringUtils.isEmpty returns false for them.
        if (!StringUtils.isEmpty(loginMerchantNo)) {
            data.put("login_merchant_no", loginMerchantNo);
        }
        if (!StringUtils.isEmpty(loginDeviceId)) {
            data.put("login_device_id", loginDeviceId);
        }
        if (isFirstBind != -1) {
            data.put("is_first_bind", isFirstBind);
        }
        if (hasPosInfo != -1) {
            data.put("has_pos_info", hasPosInfo);
        }
        if (source != -1) {
            data.put("source", source);
        }
        // These two are written unconditionally, even at their default of 0.
        data.put("login_type", loginType);
        data.put("manual_select_poi", manualSelectPoi);
        return data;
    }

    @Override
    public String toString() {
        // Logging text built from this class's fields, the toMap output and superclass getters, so
        // it reflects current values on each call.
        return "LoginInfo{" +
                "isFirstLogin=" + isFirstLogin +
                ", loginDevice=" + loginDevice +
                ", isOnlineLogin=" + isOnlineLogin +
                ", loginMechartNo='" + loginMerchantNo + '\'' +
                ", loginDeviceId='" + loginDeviceId + '\'' +
                ", isFirstBind=" + isFirstBind +
                ", hasPosInfoLocal=" + hasPosInfo +
                ", isExpand=" + isExpand +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + super.toCommonBusinessMap() +
                ", toMap=" + toMap() +
                ", toCommonBusinessMap=" + super.toCommonBusinessMap() +
                ", uniqueKey='" + super.getUniqueKey() + '\'' +
                ", checkAvailable=" + super.checkAvailable() +
                ", moduleType=" + super.getModuleType() +
                ", orderId='" + super.getOrderId() + '\'' +
                ", traceId='" + super.getTraceId() + '\'' +
                ", previousTraceId='" + super.getPreviousTraceId() + '\'' +
                ", nextTraceId='" + super.getNextTraceId() + '\'' +
                ", seqId='" + super.getSeqId() + '\'' +
                ", action='" + super.getAction() + '\'' +
                ", eventTime=" + super.getEventTime() +
                ", costTime=" + super.getCostTime() +
                ", result=" + super.isResult() +
                ", errMsg='" + super.getErrMsg() + '\'' +
                ", desc='" + super.getDesc() + '\'' +
                ", context=" + super.getContext() +
                ", expand=" + super.isExpand() +
                ", businessId='" + super.getBusinessId() + '\'' +
                ", wmOrderId='" + super.getWmOrderId() + '\'' +
                ", result=" + super.getResult() +
                ", reportType=" + super.getReportType() +
                ", source=" + getSource() +
                ", loginType=" + getLoginType() +
                ", ManualSelectPoi=" + getManualSelectPoi() +
                '}';

    }

    /**
     * Fluent builder obtained through newBuilder; every setter returns the builder so calls chain,
     * and each build call makes a new LoginInfo2.
     */
    public static final class LoginInfoBuilder {
        private int isFirstLogin = 0;
        private int loginDevice = 0;
        private int isOnlineLogin = 0;
        private String loginMerchantNo = "";
        private String loginDeviceId = "";
        private int isFirstBind = 0;
        private int hasPosInfo = 0;
        private String businessId;
        private String action;
        /**
         * -1 means no time was given, and build then uses SntpClock.currentTimeMillis.
         */
        private long eventTime = -1;
        private long costTime;
        private int result;
        private String errMsg;
        private String desc;
        private String netType;
        private Map<String, Object> context;
        private int source;
        private int loginType;
        private int manualSelectPoi;

        private LoginInfoBuilder() {
        }

        public static LoginInfoBuilder newBuilder() {
            return new LoginInfoBuilder();
        }

        public LoginInfoBuilder setAction(String action) {
            this.action = action;
            return this;
        }


        public LoginInfoBuilder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }


        public LoginInfoBuilder setCostTime(long costTime) {
            this.costTime = costTime;
            return this;
        }


        public LoginInfoBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }


        public LoginInfoBuilder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }


        public LoginInfoBuilder setFirstLogin(int isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
            return this;
        }


        public LoginInfoBuilder setOnlineLogin(int isOnlineLogin) {
            this.isOnlineLogin = isOnlineLogin;
            return this;
        }


        public LoginInfoBuilder setLoginDevice(int loginDevice) {
            this.loginDevice = loginDevice;
            return this;
        }


        public LoginInfoBuilder setLoginMerchantNo(String loginMerchantNo) {
            this.loginMerchantNo = loginMerchantNo;
            return this;
        }


        public LoginInfoBuilder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }


        public LoginInfoBuilder setManualSelectPoi(int manualSelectPoi) {
            this.manualSelectPoi = manualSelectPoi;
            return this;
        }


        public LoginInfoBuilder setResult(int result) {
            this.result = result;
            return this;
        }


        public LoginInfo2 build() {
            // Values are copied through the public setters; the module type, report type and
            // expand flag are set here whatever the builder holds.
            LoginInfo2 loginInfo = new LoginInfo2();
            loginInfo.setFirstLogin(isFirstLogin);
            loginInfo.setLoginDevice(loginDevice);
            loginInfo.setModuleType(ModuleType.LOGIN_MODULE.getCode());
            loginInfo.setOnlineLogin(isOnlineLogin);
            loginInfo.setLoginMerchantNo(loginMerchantNo);
            loginInfo.setLoginDeviceId(loginDeviceId);
            loginInfo.setFirstBind(isFirstBind);
            loginInfo.setSource(source);
            loginInfo.setBusinessId(businessId);
            loginInfo.setNetType(netType);
            loginInfo.setReportType(1);
            loginInfo.setHasPosInfo(hasPosInfo);
            loginInfo.setManualSelectPoi(manualSelectPoi);
            loginInfo.setAction(action);
            // With eventTime left at -1 the event gets the SntpClock time at the moment build
            // runs; any other value, including 0, is kept as given.
            loginInfo.setEventTime(eventTime == -1 ? SntpClock.currentTimeMillis() : eventTime);
            loginInfo.setCostTime(costTime);
            loginInfo.setResult(result);
            loginInfo.setErrMsg(errMsg);
            loginInfo.setDesc(desc);
            loginInfo.setContext(context);
            loginInfo.setLoginType(loginType);
            // Marks the record as expanded by assigning the superclass field directly.
            loginInfo.isExpand = true;
            return loginInfo;
        }
    }

    /**
     * Read by toString along with the other two getters below.
     */
    public int getLoginType() {
        return loginType;
    }

    public int getManualSelectPoi() {
        return manualSelectPoi;
    }


    public int getSource() {
        return source;
    }

    public void setHasPosInfo(int hasPosInfo) {
        this.hasPosInfo = hasPosInfo;
    }

    public void setFirstBind(int firstBind) {
        isFirstBind = firstBind;
    }

    public void setFirstLogin(int firstLogin) {
        isFirstLogin = firstLogin;
    }

    public void setOnlineLogin(int onlineLogin) {
        isOnlineLogin = onlineLogin;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLoginDeviceId(String loginDeviceId) {
        this.loginDeviceId = loginDeviceId;
    }

    public void setLoginMerchantNo(String loginMerchantNo) {
        this.loginMerchantNo = loginMerchantNo;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setManualSelectPoi(int manualSelectPoi) {
        this.manualSelectPoi = manualSelectPoi;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
