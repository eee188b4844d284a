/*
 * Holds the process-wide session and environment state: login token, merchant and tenant numbers,
 * user id, host settings and the current merchant record. Several getters fall back to SharedPrefs
 * when the in-memory field is null or empty, and several setters write through to SharedPrefs and
 * to the UserCenter singleton so those copies follow this object. One instance is created lazily
 * by InstanceProvider with double-checked locking, and ins() and getInstance() both return it.
 * setCurrentMerchant only accepts a merchant whose number equals the stored merchant number, so
 * setMerchantNo has to run first; logout resets the token, numbers and merchant.
 */
package com.sankuai.ngboss.baselibrary.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.meituan.android.common.channel.ChannelReader;
import unnamed.BizAccountSource;
import unnamed.StringUtils2;
import unnamed.UUIDGetter;
import unnamed.StoreType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.NgBoxUtils;
import unnamed.SharedPrefs;
import org.greenrobot.eventbus.EventBus;
import unnamed.KnbEventSender;
import unnamed.LogUtils4;
import kotlin.LazyKt;
import unnamed.ExternalStorageUtils;
import unnamed.PageNameHolder;
import unnamed.MerchantChangedEvent;

@Keep
public final class RuntimeEnv {

    public static final String BRAND = "MEITUAN";
    public static final int APP_CODE = 47;
    public Context context;
    private String model = "";
    private String host = "";

    @NotNull
    private String loginToken = "";
    @NotNull
    private String versionName = "";
    @NotNull
    private String versionCode = "";
    @NotNull
    private String swimLane = "";
    private int envCode = 1;
    private int userId;
    private boolean isRelease;
    private boolean isOnline;
    /**
     * Null here means "not held in memory"; the getters for this field and the next then read the
     * persisted value instead.
     */
    private String epAppKey;
    private String hqMerchantNo;
    private String tenantId;

    /**
     * Empty means unset: getMerchantNo reloads it from the "login_info" prefs while it stays
     * empty.
     */
    @NotNull
    private String merchantNo = "";

    private boolean isFixRatio;
    private boolean hasRoleChanged;  // 切换角色
    private boolean hasStoreChanged;  // 切换门店
    private boolean dishMenuIsMainActIn;
    public static final String TAG = "RuntimeEnv";

    private boolean onFront;
    @NotNull
    private String bizH5Host = "";
    private boolean isNewMerchant;

    /**
     * Set only by setCurrentMerchant and cleared by logout; getOrgType, getOrgId and isPoi prefer
     * its values over the persisted ones.
     */
    @Nullable
    private MerchantTO mCurrentMerchantTO;

    /**
     * Uses the merchant's org type only when both the merchant and its org type are present; with
     * no merchant loaded, the stored "sp_org_type" value is returned.
     */
    public final int getOrgType() {
        int orgType;
        if (mCurrentMerchantTO != null && mCurrentMerchantTO.getOrgType() != null) {
            orgType = mCurrentMerchantTO.getOrgType();
        } else {
            orgType = SharedPrefs.getDefault().getInt("sp_org_type");
        }
        return orgType;
    }

    @Nullable
    public final Integer getOrgId() {
        Integer orgId;
        if (mCurrentMerchantTO != null && mCurrentMerchantTO.getOrgId() != null) {
            orgId = mCurrentMerchantTO.getOrgId();
        } else {
            orgId = SharedPrefs.getDefault().getInt("sp_org_id");
        }
        return orgId;
    }

    @NotNull
    public final String getSwimLane() {
        return swimLane;
    }

    public final void setSwimLane(@NotNull String swimLane) {
        Intrinsics.checkNotNullParameter(swimLane, "<set-?>");
        this.swimLane = swimLane;
    }

    public final int getEnvCode() {
        return envCode;
    }

    public final void setEnvCode(int envCode) {
        this.envCode = envCode;
    }

    public final int getUserId() {
        return userId;
    }

    /**
     * Copies the merchant into UserCenter, putting 0 for a missing poi or tenant id and "" for a
     * missing name; the user name is pushed only when non-empty, so otherwise UserCenter keeps its
     * earlier name.
     */
    private void updateUserCenter(@NotNull MerchantTO merchantTO) {
        UserCenter.getInstance2().setPoiId(merchantTO.getPoiId() != null ? merchantTO.getPoiId().intValue() : 0);
        UserCenter.getInstance2().setMerchantNo(merchantTO.getMerchantNo());
        UserCenter.getInstance2().setTenantId(merchantTO.getTenantId() != null ? merchantTO.getTenantId().intValue() : 0);
        UserCenter.getInstance2().setPoiName(merchantTO.getMerchantName() != null ? merchantTO.getMerchantName() : "");
        // Runs before setCurrentMerchant replaces the field, so this fallback reads the previous
        // merchant's org type or the persisted one.
        Integer orgType = merchantTO.getOrgType() != null ? merchantTO.getOrgType() : NgBoxUtils.intOrDefault(this.getOrgType(), -1);
        UserCenter.getInstance2().setOrgType(orgType);
        String loginName = BizAccountSource.getUserName();
        if (loginName != null && loginName.length() > 0) {
            UserCenter.getInstance2().setUserName(loginName);
        }
    }

    @NotNull
    public final String getDeviceUuid() {
        return UUIDGetter.getUuid();
    }

    public final void setUserId(int userId) {
        LogUtils4.info(TAG, "setUserId=" + userId);
        // A non-positive id is only logged; it is still stored and forwarded to UserCenter.
        if (userId <= 0) {
            LogUtils4.warn(TAG, "用户ID不合法：" + userId);
        }
        this.userId = userId;
        UserCenter.getInstance2().setAccountId(userId);
    }

    public final boolean isRelease() {
        return isRelease;
    }

    public final void setRelease(boolean release) {
        isRelease = release;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final void setOnline(boolean online) {
        isOnline = online;
    }

    @Nullable
    public final String getEpAppKey() {
        return epAppKey;
    }

    public final void setEpAppKey(@Nullable String s) {
        epAppKey = s;
    }

    @NotNull
    public final String getNgBossCache() {
        return ExternalStorageUtils.getExternalDataRootPath() + "/meituan/ngboss/cache";
    }

    public final boolean getHasStoreChanged() {
        return hasStoreChanged;
    }

    public final void setHasStoreChanged(boolean b) {
        hasStoreChanged = b;
    }

    public final boolean getHasRoleChanged() {
        return hasRoleChanged;
    }

    public final void setHasRoleChanged(boolean b) {
        hasRoleChanged = b;
    }

    public final boolean isFixRatio() {
        return isFixRatio;
    }

    public final void setFixRatio(boolean fixRatio) {
        isFixRatio = fixRatio;
    }

    @Nullable
    public final String getHqMerchantNo() {
        // The field wins when set; after resetHqMerchant it is null, so the persisted value from
        // the last setHqMerchantNo is returned, not null.
        String h = hqMerchantNo;
        if (h != null) {
            return h;
        } else {
            return SharedPrefs.getDefault().getString("sp_poi_hq_merchant_no");
        }
    }

    public final void setHqMerchantNo(@Nullable String str) {
        hqMerchantNo = str;
        SharedPrefs.getDefault().putString("sp_poi_hq_merchant_no", str);
    }

    public final void resetHqMerchant() {
        hqMerchantNo = null;
    }

    @Nullable
    public final String getTenantId() {
        String t = tenantId;
        if (t != null) {
            return t;
        } else {
            return SharedPrefs.getDefault().getString("tenant_id");
        }
    }

    public final void setTenantId(@Nullable String value) {
        // A non-empty value must be numeric: Integer.parseInt throws NumberFormatException after
        // the field is set but before the pref is written. An empty value, as logout passes, skips
        // UserCenter and is stored as "", which getTenantId then returns because it is not null.
        tenantId = value;
        if (!TextUtils.isEmpty(value)) {
            UserCenter.getInstance2().setTenantId(Integer.parseInt(value));
        }
        SharedPrefs.getDefault().putString("tenant_id", value);
    }

    public final void setLoginToken(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        loginToken = value;
        UserCenter.getInstance2().setLoginToken(value);
    }

    @NotNull
    public final String getLoginToken() {
        return loginToken;
    }

    public final boolean isLoginSuccess() {
        // getMerchantNo may restore the number from prefs, but the token is only in memory, so
        // both must be set in this process for this to be true.
        return this.loginToken.length() > 0 && getMerchantNo().length() > 0;
    }

    public final void setMerchantNo(@NotNull String merchantNo) {
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        this.merchantNo = merchantNo;
        UserCenter.getInstance2().setMerchantNo(merchantNo);
        SharedPrefs.loadSharedPreference("login_info").putString("sp_merchant_no", merchantNo);
    }

    @NotNull
    public final String getMerchantNo() {
        if (StringUtils2.isEmpty(merchantNo)) {
            merchantNo = SharedPrefs.loadSharedPreference("login_info").getString("sp_merchant_no", "");
        }
        return merchantNo;
    }

    @NotNull
    public final String getChannel() {
        return (String) channelDelegate.getValue();
    }

    @NotNull
    public final String getWxAppId() {
        return (String) wxAppIdDelegate.getValue();
    }

    @Nullable
    public final String getMerchantType() {
        // Gives "集团" for a non-POI org and "门店" for a POI, then null for a single POI (POI org
        // type with root type 1), which overrides both.
        String str = !isPoi() ? "集团" : "门店";
        if (isSinglePoi()) {
            str = null;
        }
        return str;
    }

    /**
     * Resolved once on the first getChannel call; "meituan" stands in when the channel reader
     * returns null.
     */
    @NotNull
    private final Lazy channelDelegate = LazyKt.lazy(() -> loadChannel());

    private static String loadChannel() {
        String channel = ChannelReader.getChannel(PageNameHolder.getContext());
        return channel == null ? "meituan" : channel;
    }

    /**
     * 微信 appId
     */
    @NotNull
    private final Lazy wxAppIdDelegate = LazyKt.lazy(() -> loadWxAppId(this));

    /**
     * Reads the "weixin_key" meta-data of this package and returns "" whenever the context,
     * package manager, application info, bundle or key is missing. getApplicationInfo declares a
     * checked NameNotFoundException, which rethrow passes on without a throws clause.
     */
    private static String loadWxAppId(RuntimeEnv env) {
        try {
            String wxKey = "";
            // context 未初始化时使用全局 context
            Context  context;
            // The field is checked directly because getContext throws when setContext has not run
            // yet.
            if (env.context != null) {
                context = env.getContext();
            } else {
                context = PageNameHolder.getContext();
            }
            //find key
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null) {
                            String keyFound = metaData.getString("weixin_key", "");
                            if (keyFound != null) {
                                wxKey = keyFound;
                            }
                        }
                    }
                }
            }
            return wxKey;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; the method
        // never returns, and the RuntimeException return type lets callers write "throw
        // rethrow(e)" to end a branch.
        throw (T) thrown;
    }

    public final boolean getDishMenuIsMainActIn() {
        return dishMenuIsMainActIn;
    }

    public final void setDishMenuIsMainActIn(boolean b) {
        dishMenuIsMainActIn = b;
    }

    public final void setVersionName(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        versionName = string;
    }

    @NotNull
    public final String getVersionName() {
        return versionName;
    }

    public final void setVersionCode(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "<set-?>");
        versionCode = string;
    }

    @NotNull
    public final String getVersionCode() {
        return versionCode;
    }

    public final boolean getOnFront() {
        return onFront;
    }

    public final void setOnFront(boolean z) {
        onFront = z;
    }

    public final void setBizH5Host(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.bizH5Host = value;
    }

    @NotNull
    public final String getBizH5Host() {
        return bizH5Host;
    }

    public final void setHost(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        host = value;
    }

    @NotNull
    public final String getHost() {
        return host;
    }

    /**
     * volatile so a thread that sees a non-null reference without the lock also sees a fully
     * constructed object.
     */
    @Nullable
    private static volatile RuntimeEnv INSTANCE;

    @NotNull
    public static final InstanceProvider Companion = new InstanceProvider();

    public RuntimeEnv() {
        super();
    }

    public static final class InstanceProvider {
        private InstanceProvider() {
            super();
        }

        @JvmStatic
        @NotNull
        public final RuntimeEnv getInstance() {
            // The first read skips the lock on the common path; the second read inside the lock
            // stops two threads that both saw null from creating two instances.
            RuntimeEnv runtime = RuntimeEnv.INSTANCE;
            if (runtime == null) {
                synchronized(this) {
                    runtime = RuntimeEnv.INSTANCE;
                    if (runtime == null) {
                        RuntimeEnv runtime2 = new RuntimeEnv();
                        RuntimeEnv.INSTANCE = runtime2;
                        runtime = runtime2;
                    }
                }
            }
            return runtime;
        }
    }

    @NotNull
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        // Throws when setContext has not been called; the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    public final void setContext(@NotNull Context value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.context = value;
    }

    @NotNull
    public final String getModel() {
        return model;
    }

    public final void setModel(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        model = value;
    }

    /**
     * Falls back to the stored org type whenever the merchant or its org type is null, then
     * unboxes it to compare with the POI code.
     */
    public final boolean isPoi() {
        Integer orgType = null;
        if (mCurrentMerchantTO != null) {
             orgType = mCurrentMerchantTO.getOrgType();
        }
        if (orgType == null) {
            orgType = Integer.valueOf(SharedPrefs.getDefault().getInt("sp_org_type"));
        }
        return orgType == StoreType.POI.getCode();
    }

    public final boolean isHQ() {
        // Reads the merchant of the singleton rather than this object; false when no merchant is
        // loaded.
        MerchantTO merchantTO = Companion.getInstance().getCurrentMerchant();
        if (merchantTO != null && merchantTO.isHQ()) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isSinglePoi() {
        int orgType = getOrgType();
        MerchantTO mCurrentMerchantTO = getCurrentMerchant();
        Integer rootType = null;
        if (mCurrentMerchantTO != null) {
            rootType = mCurrentMerchantTO.getRootType();
        }
        // Needs a loaded merchant: with none, rootType stays null and the result is false even if
        // the persisted org type is POI.
        if (orgType == StoreType.POI.getCode() && rootType != null && rootType.intValue() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isNewMerchant() {
        return isNewMerchant;
    }

    public final void setNewMerchant(boolean b) {
        isNewMerchant = b;
    }

    @JvmStatic
    @NotNull
    public static final RuntimeEnv ins() {
        return RuntimeEnv.Companion.getInstance();
    }

    /**
     * The process-wide instance, as {@link #ins()}; the form the Kotlin callers use.
     */
    @NotNull
    public static RuntimeEnv getInstance() {
        return RuntimeEnv.Companion.getInstance();
    }

    public final boolean canSwitchStore() {
        // Defaults to true when the pref has never been written.
        return SharedPrefs.getDefault().getBoolean("sp_can_choose_store", true);
    }

    public final void setCanSwitchStore(boolean b) {
        SharedPrefs.getDefault().putBoolean("sp_can_choose_store", b);
    }

    /**
     * Each setter writes through, so UserCenter and prefs also receive the empty token and
     * numbers; hqMerchantNo, userId and the other flags are left as they are.
     */
    public final void logout() {
        setLoginToken("");
        setMerchantNo("");
        setTenantId("");
        mCurrentMerchantTO = null;
        setCanSwitchStore(true);
    }

    @Nullable
    public final MerchantTO getCurrentMerchant() {
        return mCurrentMerchantTO;
    }

    /**
     * True once logged in (token and merchant number) and the current merchant's details are
     * loaded.
     */
    public final boolean hasMerchantInfo() {
        return isLoginSuccess() && getCurrentMerchant() != null;
    }

    /**
     * 更新当前商户信息，商户号不一致时忽略；商户信息变化时发出 onPoiChanged 通知
     */
    public final void setCurrentMerchant(@NotNull MerchantTO merchant) {
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        // Compares with the field as it stands, without the prefs fallback of getMerchantNo; a
        // merchant with any other number is dropped without updating anything.
        if (Intrinsics.areEqual(merchantNo, merchant.getMerchantNo())) {
            updateUserCenter(merchant);
            MerchantTO originMerchant = mCurrentMerchantTO;
            // True only when a previous merchant exists and differs: the first merchant after
            // login (previous null) or an equal one is stored at the end without events.
            boolean changed = originMerchant != null && !originMerchant.equals(merchant);
            if (originMerchant != null && changed) {
                // The field is replaced before posting, so listeners calling getCurrentMerchant
                // see the new merchant.
                this.mCurrentMerchantTO = merchant;
                EventBus.getDefault().post(new MerchantChangedEvent());
                JsonObject param = new JsonObject();
                KnbEventSender.send("onPoiChanged", "knb", param);
                return;
            }
            mCurrentMerchantTO = merchant;
        }
    }
}
