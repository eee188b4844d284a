/*
 * Exposes three mrn-scoped "rms" MSI methods that load the current store, produce watermark text
 * and validate a chosen store, and answers each through MsiApiContextWrapper. Work is handed to
 * LoginFlowManager, BossBoostManager and the RuntimeEnv singleton. Results arrive in listener
 * callbacks, and each callback ends with a single success or fail call. Every method wraps its
 * body in try/catch and maps exceptions thrown on the calling stack to 50099. Failure text is
 * resolved through UnknownErrorCodeRegistry.nameOf first, then the service's own message, and in
 * most branches a fixed default last. The storeService instance is shared by getMerchantDetail and
 * merchantValidate.
 */
package com.sankuai.ngboss.mainfeature.msi.storeselector;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

import unnamed.LoginFlowManager;
import unnamed.BossBoostManager;
import unnamed.GreyStoreHelper;
import unnamed.KmpApiException;
import unnamed.MediaEventListener;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginErrorCode;
import unnamed.MsiApiContextWrapper;
import unnamed.UnknownErrorCodeRegistry;
import unnamed.WaterMarkCallback;
import unnamed.WaterMarkManager;

/**
 * RMS 门店选择 MSI 插件
 *
 * 注册 API: {@code mrn.rms.*}
 * <ul>
 *   <li>{@code getMerchantDetail} — 获取当前门店详情（异步）</li>
 *   <li>{@code getWaterMarkText}  — 获取水印文本</li>
 *   <li>{@code merchantValidate}  — 门店信息校验，宿主 Activity Intent 中的 initInfo（boolean，默认 false）控制后续初始化</li>
 * </ul>
 */
public final class RmsStoreSelectorBridgeMsi implements IMsiCustomApi {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }


    /**
     * A single LoginFlowManager per plugin instance. getMerchantDetail uses it for the login flow,
     * and merchantValidate uses it to save the store, sign protocols and show the resale dialog.
     */
    private final LoginFlowManager storeService = new LoginFlowManager();

    // ─────────────────────────────────────────────────────────────────────────
    // getMerchantDetail
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 获取当前门店详情（异步）
     *
     * <ul>
     *   <li>成功 → {@code msiContext.success} + {@link MSIGetMerchantDetailResult}</li>
     *   <li>失败 → {@code msiContext.fail(code, message)}</li>
     *   <li>异常被捕获并转为错误码返回，不抛给 JS 层</li>
     * </ul>
     */
    @MsiApiMethod(
            env      = "mrn",
            name     = "getMerchantDetail",
            request  = MSIGetMerchantDetailParams.class,
            response = MSIGetMerchantDetailResult.class,
            scope    = "rms"
    )
    public final void getMerchantDetail(
            @NotNull MSIGetMerchantDetailParams params,
            @NotNull MsiApiContextWrapper msiContext
    ) {
        try {
            // isHq is a nullable Boolean; null is read as false so that unboxing cannot throw.
            boolean isHq = params.isHq() != null ? params.isHq() : false;
            storeService.loginWithCallback(isHq, new LoginFlowManager.LoginCallback() {
                @Override
                public void onMerchantLoaded(@NotNull MerchantTO merchantTO) {
                    ELog.debug("RmsStoreSelectorBridgeMsi", "getMerchantDetail success: poiId=" + merchantTO.getPoiId());
                    // Conversion happens inside the callback, so the JS side only ever receives
                    // the mapped MSI result, never the raw MerchantTO.
                    MSIGetMerchantDetailResult result = convertMerchantDetail(merchantTO);
                    msiContext.success(result);
                }

                @Override
                public void onNetworkError(int code, String message) {
                    ELog.error("RmsStoreSelectorBridgeMsi", "getMerchantDetail unexpected error: " + code + " " + message);
                    // Message precedence is registry name for the code, then the server message,
                    // then the default. For example, an unregistered code with a null message
                    // yields "获取门店详情失败" with the original code.
                    String codeMessage = UnknownErrorCodeRegistry.nameOf(code);
                    msiContext.fail(code, codeMessage != null ? codeMessage : message != null ? message : "获取门店详情失败");
                }

                @Override
                public void onAccountError(int code, String message) {
                    ELog.error("RmsStoreSelectorBridgeMsi", "getMerchantDetail fail: " + code + " " + message);
                    String codeMessage = UnknownErrorCodeRegistry.nameOf(code);
                    // Account errors use the same precedence and code forwarding as network
                    // errors; only the log text differs.
                    msiContext.fail(code, codeMessage != null ? codeMessage : message != null ? message : "获取门店详情失败");
                }

                @Override
                public void onFreezeMessage(@NotNull String errorMsg) {
                    ELog.error("RmsStoreSelectorBridgeMsi", "getMerchantDetail merchant freeze: " + errorMsg);
                    // Freeze and token-invalid cases report the fixed LoginErrorCode code and
                    // message, and errorMsg appears only in the log.
                    msiContext.fail(LoginErrorCode.MERCHANT_FREEZE_ALL.getCode(), LoginErrorCode.MERCHANT_FREEZE_ALL.getMessage());
                }

                @Override
                public void onLoginMessage(@NotNull String errorMsg) {
                    ELog.error("RmsStoreSelectorBridgeMsi", "getMerchantDetail token invalid: " + errorMsg);
                    msiContext.fail(LoginErrorCode.LOGIN_TOKEN_INVALID.getCode(), LoginErrorCode.LOGIN_TOKEN_INVALID.getMessage());
                }
            }, true);

        } catch (Exception e) {
            ELog.error("RmsStoreSelectorBridgeMsi", "getMerchantDetail exception: " + e.getMessage(), e);
            // Anything thrown while the call is still on this stack is reported as 50099,
            // including a callback that runs synchronously.
            msiContext.fail(50099, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /** 将 KMP {@link MerchantTO} 映射到 MSI result */
    private MSIGetMerchantDetailResult convertMerchantDetail(@NotNull MerchantTO merchant) {
        // This is a positional constructor, so argument order must match the
        // MSIGetMerchantDetailResult constructor exactly. The literal nulls are slots this mapping
        // leaves unset, and orgId and rootOrgId become Long only when present.
        return new MSIGetMerchantDetailResult(
                merchant.getOrgId() != null ? Long.valueOf(merchant.getOrgId()) : null,
                null,
                merchant.getOrgType(),
                merchant.getRootType(),
                merchant.getMerchantNo(),
                merchant.getMerchantName(),
                merchant.getPoiId(),
                merchant.getTenantId(),
                merchant.getRootOrgId() != null ? Long.valueOf(merchant.getRootOrgId()) : null,
                merchant.getRootOrgName(),
                merchant.getCreatedTime(),
                null,
                merchant.getProvinceName(),
                null,
                merchant.getCityName(),
                null,
                merchant.getDistrictName(),
                merchant.getAddress(),
                merchant.getPhone(),
                merchant.getLogo()
        );
    }

    // ─────────────────────────────────────────────────────────────────────────
    // getWaterMarkText
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 获取水印文本
     *
     * <ul>
     *   <li>当前无门店 → 返回空文本</li>
     *   <li>成功 → 返回 {@link MSIGetWaterMarkTextResult} 包含 text 字段，并在主线程更新水印</li>
     *   <li>失败 → 隐藏水印，返回 errorCode + errorMsg</li>
     * </ul>
     */
    @MsiApiMethod(env = "mrn", name = "getWaterMarkText", response = MSIGetWaterMarkTextResult.class, scope = "rms")
    public final void getWaterMarkText(@NotNull MsiApiContextWrapper msiContext) {
        try {
            // Reads the already-selected store from RuntimeEnv; no login is triggered here.
            MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            if (merchantTO == null) {
                ELog.info("RmsStoreSelectorBridgeMsi", "getWaterMarkText: merchantTO is null, return empty text");
                // No current store counts as success with empty text, so the watermark view is
                // neither updated nor hidden.
                msiContext.success(new MSIGetWaterMarkTextResult(""));
                return;
            }

            // BossBoostManager.getWaterMarkText 是异步的，需要回调返回结果
            BossBoostManager.INSTANCE.getWaterMarkText(merchantTO, new WaterMarkCallback() {
                @Override
                public void onWaterMarkText(@NotNull String text) {
                    ELog.debug("RmsStoreSelectorBridgeMsi", "getWaterMarkText success: text=" + text);

                    // 在主线程上更新水印视图（静默更新，不阻塞返回）
                    new Handler(Looper.getMainLooper()).post(() -> {
                        WaterMarkManager.Companion.getInstance().updateText(text);
                    });

                    msiContext.success(new MSIGetWaterMarkTextResult(text));
                }

                @Override
                public void onError(@NotNull String stage, @NotNull KmpApiException err) {
                    ELog.error("RmsStoreSelectorBridgeMsi", "getWaterMarkText error: stage=" + stage + ", code=" + err.getErrorCode() + ", msg=" + err.getErrorMsg());

                    int errorCode = err.getErrorCode();

                    // Stop water mark on error
                    WaterMarkManager.Companion.getInstance().hideWaterMark("getWaterMarkText failed: " + err.getErrorMsg());

                    String errorMsg = UnknownErrorCodeRegistry.nameOf(errorCode);
                    // Precedence is the registry name for the code, otherwise the exception's own
                    // message. This branch has no fixed fallback text.
                    msiContext.fail(errorCode, errorMsg == null ? err.getErrorMsg() : errorMsg);
                }
            });

        } catch (Exception e) {
            ELog.error("RmsStoreSelectorBridgeMsi", "getWaterMarkText exception: " + e.getMessage(), e);
            msiContext.fail(50099, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // merchantValidate
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 门店信息校验（异步）
     *
     * <p>调用方需传入 {@link MSIMerchantValidateParams}：
     * <ul>
     *   <li>{@code merchantNo}（必填，为空时直接返回错误）</li>
     *   <li>{@code poiId}、{@code tenantId}、{@code orgType}：透传给校验接口</li>
     * </ul>
     * 宿主 Activity 的 Intent 中 {@code initInfo} 为 true 时，校验成功后还会签署协议并拉取灰度门店。
     *
     * <ul>
     *   <li>成功 → 保存门店信息并标记门店已切换 → {@link MSIMerchantValidateResult}</li>
     *   <li>转售管控 → {@link MSIMerchantValidateResult}，并在主线程弹窗提示</li>
     *   <li>失败 → 映射错误码后返回</li>
     * </ul>
     */
    @MsiApiMethod(
            env      = "mrn",
            name     = "merchantValidate",
            request  = MSIMerchantValidateParams.class,
            response = MSIMerchantValidateResult.class,
            scope    = "rms"
    )
    public final void merchantValidate(
            @NotNull MSIMerchantValidateParams params,
            @NotNull MsiApiContextWrapper msiContext
    ) {
        try {
            String merchantNo = params.getMerchantNo();
            // A null or empty merchantNo fails with 50001 before the token is read or any request
            // is made.
            if (merchantNo == null || merchantNo.isEmpty()) {
                msiContext.fail(50001, "merchantNo 不能为空");
                return;
            }

            String token     = RuntimeEnv.Companion.getInstance().getLoginToken();
            Activity activity = msiContext.getActivity();
            // initInfo is read once, here, and captured by the listener. A missing Activity,
            // Intent or extra all mean false.
            boolean initInfo = activity != null
                    && activity.getIntent() != null
                    && activity.getIntent().getBooleanExtra("initInfo", false);

            // poiId, tenantId and orgType go to loginValidate exactly as the caller sent them,
            // together with the stored login token.
            BossBoostManager.INSTANCE.loginValidate(token, merchantNo, params.getPoiId(),
                    params.getTenantId(), params.getOrgType(), new MediaEventListener() {
                        @Override
                        public void notifyStatus(String merchantNo, Integer tenantId, Long poiId, Long orgId) {
                            ELog.debug("RmsStoreSelectorBridgeMsi", "merchantValidate success: merchantNo=" + merchantNo);
                            // The store is saved and RuntimeEnv is flagged as changed before
                            // success is sent, so both have happened by the time the caller is
                            // answered. The ids used here are the callback's parameters, which
                            // shadow the outer merchantNo.
                            storeService.saveMerchantInfo(merchantNo, orgId);
                            RuntimeEnv.Companion.getInstance().setHasStoreChanged(true);
                            if (initInfo) {
                                // These steps run only when the host was opened with
                                // initInfo=true. The grey-store result is discarded, and the reply
                                // below does not depend on it.
                                storeService.signProtocols();
                                GreyStoreHelper.fetchGreyStores(value -> {
                                    // 结果无需处理
                                });
                            }
                            // The validated shape carries the merchant ids followed by
                            // true/false/null/0. The resale shape below carries null ids followed
                            // by false/true/msg/1.
                            msiContext.success(new MSIMerchantValidateResult(
                                    true, merchantNo, tenantId, poiId, orgId,
                                    false, null, 0));
                        }

                        @Override
                        public void notifyDuration(String msg, long durationMillis) {
                            // 转售管控：先回传结果，再在主线程弹窗提示
                            ELog.info("RmsStoreSelectorBridgeMsi", "merchantValidate resale controlled: " + msg);
                            // The reply is sent before the dialog, so the caller gets its answer
                            // even when the dialog is skipped.
                            msiContext.success(new MSIMerchantValidateResult(
                                    false, null, null, null, null,
                                    true, msg, 1));
                            // The Activity is re-read at callback time rather than reusing the
                            // earlier one. A null here means no dialog is shown.
                            Activity currentActivity = msiContext.getActivity();
                            if (currentActivity != null) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    // This check runs inside the posted runnable because the
                                    // Activity can finish between post and run, and showing a
                                    // dialog on a finishing or destroyed Activity is not possible.
                                    if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                                        storeService.showPoiDialogWithActivity(msg, durationMillis, currentActivity);
                                    } else {
                                        ELog.info("RmsStoreSelectorBridgeMsi", "onResaleControlled: activity is finishing/destroyed, skip dialog");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String stage, KmpApiException err) {
                            ELog.error("RmsStoreSelectorBridgeMsi", "merchantValidate error: stage=" + stage
                                    + ", code=" + err.getErrorCode()
                                    + ", msg=" + err.getErrorMsg());
                            int errorCode = err.getErrorCode();
                            // Precedence is registry name, then the exception message, then
                            // "校验失败". For example, an unregistered code with a null message fails
                            // as that code with "校验失败".
                            String errorMsg = UnknownErrorCodeRegistry.nameOf(errorCode);
                            if (errorMsg == null) {
                                errorMsg = err.getErrorMsg() != null ? err.getErrorMsg() : "校验失败";
                            }
                            msiContext.fail(errorCode, errorMsg);
                        }
                    });

        } catch (Exception e) {
            ELog.error("RmsStoreSelectorBridgeMsi", "merchantValidate exception: " + e.getMessage(), e);
            // 50099 is the shared code for exceptions in all three methods, with the exception
            // message or "运行时异常".
            msiContext.fail(50099, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }
}
