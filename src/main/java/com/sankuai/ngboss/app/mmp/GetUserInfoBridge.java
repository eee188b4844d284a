/*
 * Serves the mini-program API "getMTUserInfo". Each get() builds a new handler that, when called,
 * reads the login token, merchant number, user id and device UUID from RuntimeEnv and returns them
 * in a GetMTUserInfoResult. Any throwable raised while building the result is reported through
 * fail and logged. The API name is set once by a static initializer and is exposed both through
 * getApiName and through nameHolder.getName.
 */
package com.sankuai.ngboss.app.mmp;

import android.content.Intent;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.lib.api.user.AbsUserModule;
import com.meituan.mmp.main.IApiCallback;
import com.sankuai.ngboss.app.mmp.model.KLUserInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiFunctionSupplier;
import unnamed.TimeoutConfig;

/**
 * Description: 获取 用户基础信息 api  ---应答----》 返回 用户基础信息
 */
public final class GetUserInfoBridge implements ApiFunctionSupplier<AbsUserModule.AbsGetMTUserInfo> {

    @NotNull
    public static final GetUserInfoBridgeNames nameHolder = new GetUserInfoBridgeNames();
    @NotNull
    private final String bridgeName = "GetUserInfoBridge";

    @Override
    @NotNull
    public AbsUserModule.AbsGetMTUserInfo get() {
        return new AbsUserModule.AbsGetMTUserInfo() {
            @Override
            protected void handle(@NotNull String apiName, @NotNull Empty params, @NotNull IApiCallback callback) {
                try {
                    ELog.wtf(GetUserInfoBridge.this.bridgeName, "MMP=>getMTUserInfo");
                    // 构建 获取用户身份信息返回结果
                    AbsUserModule.GetMTUserInfoResult result = new AbsUserModule.GetMTUserInfoResult();
                    String loginToken = RuntimeEnv.Companion.getInstance().getLoginToken();
                    String merchantNo = RuntimeEnv.Companion.getInstance().getMerchantNo();
                    // The numeric user id is turned into its decimal text, for example 42 becomes
                    // "42".
                    String userId = String.valueOf(RuntimeEnv.Companion.getInstance().getUserId());
                    // shopId and boundedGroupId both take the device UUID, so uuid, shopId and
                    // boundedGroupId all carry the same value.
                    String shopId = RuntimeEnv.Companion.getInstance().getDeviceUuid();
                    String boundedGroupId = RuntimeEnv.Companion.getInstance().getDeviceUuid();
                    result.uuid = shopId;
                    result.userInfo = new KLUserInfo(loginToken, merchantNo, userId, shopId, boundedGroupId);

                    success(result, callback);

                } catch (Throwable e) {
                    // fail receives the TimeoutConfig value as its first argument, and the message
                    // includes the throwable's text.
                    ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "getMTUserInfo error:" + e, callback);
                    ELog.error(bridgeName, "MMP=>getMTUserInfo error", e);
                }
            }

            // Adds nothing to the base behaviour because this API never starts an activity.
            @Override
            public void onActivityResult(int requestCode, @NotNull Intent data, @NotNull IApiCallback callback) {
                super.onActivityResult(requestCode, data, callback);
            }

        };
    }

    /**
     * Gives instance-style access to the static API name, which callers reach through nameHolder.
     */
    public static final class GetUserInfoBridgeNames {

        private GetUserInfoBridgeNames() {

        }

        @NotNull
        public final String getName() {
            return getApiName();
        }

    }

    static {
        // Static initializers run in textual order, so nameHolder is created first and apiName is
        // set after it. That is fine because getName reads apiName only when it is called.
        apiName = "getMTUserInfo";
    }

    @NotNull
    private static final String apiName;
    public static final String getApiName() {
        return GetUserInfoBridge.apiName;
    }
}
