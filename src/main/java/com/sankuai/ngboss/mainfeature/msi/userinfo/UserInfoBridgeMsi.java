/*
 * Builds the reply to getRmsUserInfo as nested maps: a top level holding the device uuid and
 * userInfo, which in turn holds an extraInfo map of session and store flags. Values come from
 * RuntimeEnv, UserCenter and the current MerchantTO. Merchant fields win where both sources exist,
 * and missing text becomes an empty string. Any exception is logged and answered with code 40001
 * and the exception's message, or a default text when it has none.
 */
package com.sankuai.ngboss.mainfeature.msi.userinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import unnamed.MsiApiContextWrapper;
import kotlin.TuplesKt;

public final class UserInfoBridgeMsi implements IMsiCustomApi {
    @NotNull public static final Companion Companion = new Companion(null);

    @MsiApiMethod(env = "mrn", name = "getRmsUserInfo", response = MSIGetRmsUserInfoResult.class, scope = "rms")
    public final void getRmsUserInfo(@NotNull MsiApiContextWrapper msiContext) {
        try {
            RuntimeEnv env = RuntimeEnv.Companion.getInstance();
            MerchantTO merchant = env.getCurrentMerchant();
            int userId = env.getUserId();
            // A non-positive id becomes "0", for example -1 gives "0", while userId itself still
            // goes into the map unchanged as an int.
            String userIdStr = userId > 0 ? String.valueOf(userId) : "0";

            UserCenter userCenter = UserCenter.getInstance2();
            String rawUserName = userCenter != null ? userCenter.getUserName() : null;
            String userName = rawUserName != null ? rawUserName : "";
            String merchantNo = env.getMerchantNo();

            // the merchant's tenant id wins, the runtime's is the fallback
            String tenantIdStr = merchant != null && merchant.getTenantId() != null
                    ? merchant.getTenantId().toString()
                    : (env.getTenantId() != null ? env.getTenantId() : "");

            // With no merchant, or a merchant without a poi id, poiId is "" because there is no
            // runtime fallback for it.
            String poiIdStr = merchant != null ? (merchant.getPoiId() != null ? merchant.getPoiId().toString() : "") : "";
            String merchantNameStr = merchant != null ? merchant.getMerchantName() : null;
            String poiName = merchantNameStr != null ? merchantNameStr : "";
            String deviceId = env.getDeviceUuid();
            deviceId = deviceId != null ? deviceId : "";

            String loginToken = env.getLoginToken();
            String token = loginToken != null ? loginToken : "";
            // The runtime's org type is used when the merchant or its orgType is missing, and the
            // value is then sent as text, for example 2 gives "2".
            int orgTypeInt = merchant != null && merchant.getOrgType() != null ? merchant.getOrgType().intValue() : env.getOrgType();
            String orgType = String.valueOf(orgTypeInt) != null ? String.valueOf(orgTypeInt) : "";
            // The user counts as logged in only when both the token and the merchant number are
            // non-empty; a token with merchantNo "" gives "false".
            boolean isLoginStatus = (token.length() > 0) && (merchantNo.length() > 0);
            boolean isSingleStore = env.isSinglePoi();
            String poiCreatedTime = merchant != null ? (merchant.getCreatedTime() != null ? merchant.getCreatedTime().toString() : "") : "";
            poiCreatedTime = poiCreatedTime != null ? poiCreatedTime : "";
            // A runtime that is not a release reports isBusinessTest "true".
            boolean isBusinessTest = !env.isRelease();

            // Every extraInfo value is a string, and the booleans are converted with
            // String.valueOf.
            HashMap extraInfo = MapsKt.hashMapOf(
                    TuplesKt.to("loginToken", token),
                    TuplesKt.to("isLogin", String.valueOf(isLoginStatus)),
                    TuplesKt.to("orgType", orgType),
                    TuplesKt.to("deviceId", deviceId),
                    TuplesKt.to("isSingleStore", String.valueOf(isSingleStore)),
                    TuplesKt.to("poiCreatedTime", poiCreatedTime),
                    TuplesKt.to("isBusinessTest", String.valueOf(isBusinessTest))
            );

            // userId is the only numeric entry here; userIdString carries its clamped text form.
            HashMap userInfo = MapsKt.hashMapOf(
                    TuplesKt.to("userId", userId),
                    TuplesKt.to("userIdString", userIdStr),
                    TuplesKt.to("userName", userName),
                    TuplesKt.to("merchantNo", merchantNo),
                    TuplesKt.to("tenantId", tenantIdStr),
                    TuplesKt.to("poiId", poiIdStr),
                    TuplesKt.to("poiName", poiName),
                    TuplesKt.to("extraInfo", extraInfo)
            );

            // The device id appears twice, as the top-level uuid and as extraInfo's deviceId, and
            // both are "" when it is unknown.
            HashMap result = MapsKt.hashMapOf(
                    TuplesKt.to("uuid", deviceId),
                    TuplesKt.to("userInfo", userInfo)
            );

            msiContext.success(result);
        } catch (Exception e) {
            ELog.error("UserInfoBridgeMsi", "getRmsUserInfo failed: " + e.getMessage(), e);
            msiContext.fail(40001, e.getMessage() != null ? e.getMessage() : "获取用户信息失败");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
