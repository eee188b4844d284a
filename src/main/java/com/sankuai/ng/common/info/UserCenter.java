/*
 * Keeps the current user's info in a process-wide singleton that must be built by createInstance2
 * before getInstance2 is called. Building it loads a UserInfo either from a UserInfoProvider, when
 * shared preferences are enabled, or otherwise from an encrypted info.bean file in the cache
 * directory. If neither yields anything it falls back to an empty UserInfo, so the field is
 * non-null afterwards. Getters and setters then read and write that one in-memory object, and the
 * setters do not write it back to preferences or the file.
 */
package com.sankuai.ng.common.info;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;

import java.io.File;
import java.util.HashSet;

import unnamed.AesUtil;
import com.sankuai.ng.commonutils.FileUtils;
import unnamed.LogUtils4;
import unnamed.LoginType;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class UserCenter {
    /**
     * Set by markInitialized; getInstance2 throws until it is true.
     */
    private static boolean initialized;
    private static volatile UserCenter instance;
    private boolean ready;
    private String cacheDir;
    private UserInfo userInfo;

    private UserInfoProvider userInfoProvider;

    private final HashSet<Object> listeners = new HashSet<>();

    /**
     * Chooses the source before loading: with enableSharePref the provider is created and
     * loadUserInfo reads only from it; without it, userInfo comes from the file.
     */
    private UserCenter(String dir, boolean enableSharePref) {
        cacheDir = dir;
        if(enableSharePref){
            userInfoProvider = new SharedPrefUserInfoProvider();
        }
        loadUserInfo();
    }

    static void markInitialized() {
        initialized = true;
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UserCenter::createInstance() needs to be called before UserCenter::getInstance()");
        }
    }

    /**
     * Synchronized on the class together with getInstance2. An empty directory throws before
     * anything changes. After the first successful call, later calls return the existing instance
     * and ignore their arguments, so the first directory and preference flag stick.
     */
    public synchronized static UserCenter createInstance2(String cacheFileDir, boolean enableSharePref) {
        if (StringUtils.isEmpty(cacheFileDir)) {
            throw new IllegalArgumentException("Invalid cacheFileDir argument");
        }
        markInitialized();

        if (instance == null) {
            instance = new UserCenter(cacheFileDir, enableSharePref);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException when createInstance2 has not run; otherwise returns the shared
     * instance.
     */
    public synchronized static UserCenter getInstance2() {
        checkInitialized();
        return instance;
    }

    /**
     * Creates an empty UserInfo on demand, so the getters and setters that go through this method
     * never dereference null.
     */
    private UserInfo ensureUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * 优先从sp里面获取。
     */
    public void  loadUserInfo(){
        File file = new File(cacheDir, "info.bean");
        // When a provider exists the file is not consulted at all, even if the provider returns
        // null.
        if(userInfoProvider!= null){
            userInfo = userInfoProvider.loadUserInfo();
        }else if(file.exists()){
            try {
                LogUtils4.info("UserCenter", "initUserInfoFromLocal  sp is null,downgrade File");
                String fileContent = FileUtils.readFile(file);
                String desEncrypt = AesUtil.decryptString(fileContent);
                // Stored content is AES-decrypted before it is parsed as UserInfo JSON. A missing
                // file or a thrown exception leaves userInfo as it was, so on a reload an earlier
                // value is kept.
                userInfo = GsonUtils.fromJson(desEncrypt, UserInfo.class);
            } catch (Exception e) {
                LogUtils4.error("UserCenter", "initUserInfoFromLocal file cause error: ", e);
            }
        }
        // Last fallback: a failed or absent load still leaves an empty UserInfo, with numeric
        // fields at zero and strings null.
        if(userInfo == null){
            LogUtils4.info("UserCenter", "initUserInfoFromLocal file userInfo = null");
            userInfo = new UserInfo();
        }
    }

    /**
     * Setters returning this can be chained, e.g. setLoginToken(t).setMerchantNo(m); setOrgType
     * and setTenantId return void and end a chain.
     */
    public UserCenter setLoginToken(String loginToken) {
        ensureUserInfo().loginToken = loginToken;
        return this;
    }

    public UserCenter setMerchantNo(String merchantNo) {
        ensureUserInfo().merchantNo = merchantNo;
        return this;
    }

    public void setOrgType(int orgType) {
        ensureUserInfo().orgType = orgType;
    }

    /**
     * 设置门店ID
     */
    public UserCenter setPoiId(int poiId) {
        ensureUserInfo().poiId = poiId;
        return this;
    }



    /**
     * 设置门店名称
     */
    public UserCenter setPoiName(String poiName) {
        ensureUserInfo().poiName = poiName;
        return this;
    }

    public void setTenantId(int tenantId) {
        ensureUserInfo().tenantId = tenantId;
    }

    /**
     * 设置登陆用户名称
     */
    public UserCenter setUserName(String userName) {
        ensureUserInfo().userName = userName;
        return this;
    }

    public int getAccountId() {
        return ensureUserInfo().accountId;
    }

    public LoginType getAccountType() {
        // Reads userInfo without ensureUserInfo; the field is non-null once the constructor's
        // loadUserInfo has run.
        return LoginType.fromCode(userInfo.accountType);
    }

    public String getAvatar() {
        return ensureUserInfo().avatar;
    }

    public int getCrmVersion() {
        return ensureUserInfo().crmVersion;
    }

    public int getDeviceId() {
        return ensureUserInfo().deviceId;
    }

    public String getLoginToken() {
        return ensureUserInfo().loginToken;
    }

    public String getMasterPosDeviceId() {
        return ensureUserInfo().masterPosDeviceId;
    }

    public String getMasterPosVersion() {
        return ensureUserInfo().masterPosVersion;
    }

    public int getMasterPosVersionCode() {
        return ensureUserInfo().masterPosVersionCode;
    }

    public String getMerchantNo() {
        return ensureUserInfo().merchantNo;
    }

    public int getOrgType() {
        return ensureUserInfo().orgType;
    }

    public int getPoiId() {
        return ensureUserInfo().poiId;
    }

    public String getPoiName() {
        return ensureUserInfo().poiName;
    }

    public int getRotaDailyCalculateTime() {
        return ensureUserInfo().rotaDailyCalculateTime;
    }

    public String getStaffName() {
        return ensureUserInfo().staffName;
    }

    public int getTenantId() {
        return ensureUserInfo().tenantId;
    }

    public String getUserName() {
        return ensureUserInfo().userName;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isMasterPos() {
        return ensureUserInfo().masterPos;
    }

    public UserCenter setAccountDomain(int value) {
        ensureUserInfo().accountDomain = value;
        return this;
    }

    public UserCenter setAccountId(int value) {
        ensureUserInfo().accountId = value;
        return this;
    }

    static class UserInfo  {
        @SerializedName("deviceId")
        public int deviceId;
        @SerializedName("masterPosDeviceId")
        public String masterPosDeviceId;
        @SerializedName("poiId")
        public int poiId;
        @SerializedName("poiName")
        public String poiName;
        @SerializedName("crmVersion")
        public int crmVersion;
        @SerializedName("rotaDailyCalculateTime")
        public int rotaDailyCalculateTime;
        @SerializedName("merchantNo")
        public String merchantNo;
        @SerializedName("merchantEnterpriseMode")
        public int merchantEnterpriseMode;
        @SerializedName("accountDomain")
        public int accountDomain;
        @SerializedName("accountId")
        public int accountId;
        @SerializedName("loginToken")
        public String loginToken;
        @SerializedName("staffName")
        public String staffName;
        @SerializedName("userName")
        public String userName;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("accountType")
        public int accountType;
        @SerializedName("loginoutTag")
        public boolean loginoutTag;
        /**
         * Defaults to true. Because Gson builds this class through its no-arg constructor, JSON
         * without isMasterPOS keeps true, while numeric fields that are left out stay zero.
         */
        @SerializedName("isMasterPOS")
        public boolean masterPos = true;
        @SerializedName("masterPosVersion")
        public String masterPosVersion;
        @SerializedName("masterPosVersionCode")
        public int masterPosVersionCode;

        @SerializedName("tenantId")
        public int tenantId;
        @SerializedName("groupNo")
        public String groupNo;
        @SerializedName("ruleId")
        public long ruleId;
        @SerializedName("poiType")
        public int poiType;
        @SerializedName("poiCreatedTime")
        public long poiCreatedTime;
        @SerializedName("accountCreatedTime")
        public long accountCreatedTime;
        @SerializedName("orgType")
        public int orgType;
    }

    @Keep
    public static class ETUserCenterData {
        public boolean businessTest;//是否为商户测试
        public boolean mIsFirstBind;
        public boolean mIsLoginStatus;  //false:未登录,true:已登录
        public UserInfo mUserInfo;
    }

}
