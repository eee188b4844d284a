/*
 * Bridges account operations to MRN pages as MSI custom APIs: checking a signed mobile, sending
 * and verifying manager SMS codes, signing up a manager, creating and modifying sub-accounts, and
 * starting a YodaConfirm check. Every entry point first resolves the host FragmentActivity and
 * fails with 21001 without one. It then configures a request or presenter, attaches callbacks and
 * starts it. Callbacks answer through msiContext with a linked map whose first key is "success".
 * Refusals such as an enterprise login, an empty sub-account id or a cancelled check come back
 * through success() with "success" false, so callers must read that key and not only watch for
 * fail(). The private errorMessage and isYodaRiskError helpers are shared by the error callbacks
 * and, through static wrappers, by ModifySubAccountCallback.
 */
package com.sankuai.ngboss.mainfeature.msi.account;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsSignUpSmsModel;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountSession;
import unnamed.AccountType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LoadingDialog3;
import com.meituan.epassport.subaccount.rmsaccount.VerifySmsCodeRequest;
import unnamed.MapUtils;
import unnamed.MsiApiContextWrapper;
import unnamed.PairFactory;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.epassport.subaccount.rmsaccount.CheckSignedRequest;
import com.meituan.epassport.subaccount.rmsaccount.SignUpManagerRequest;
import com.meituan.epassport.subaccount.rmsaccount.SignUpSmsRequest;
import unnamed.ServerException;
import com.meituan.epassport.subaccount.rmsaccount.SubAccountCreator;
import unnamed.SubAccountPresenter;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

/**
 * Holds no per-call state: each API call keeps its context only in the lambdas or listener objects
 * it creates, so concurrent calls do not share anything here.
 */
public final class AccountBridgeMsi implements IMsiCustomApi {
    /**
     * The Companion has no members of its own; the instance is built through the marker-taking
     * constructor with a null argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Checks a phone with its SMS code via CheckSignedRequest and replies with a token, or fails
     * with 21004 through onCheckSignError.
     */
    @MsiApiMethod(name = "checkSigned", request = CheckSignedParams.class, isForeground = true, scope = "rms", env = "mrn")
    public final void checkSigned(@NotNull CheckSignedParams params, @NotNull final MsiApiContextWrapper msiContext) {
        // These checks throw before any activity lookup or logging happens if the MSI layer passes
        // null.
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        // A host Activity that is not a FragmentActivity is treated exactly like a missing one,
        // because the request classes are built from a FragmentActivity.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "checkSigned() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        ELog.debug("AccountBridgeMsi", "checkSigned() called with: params = [" + params + "]");
        try {
            // Failures delivered to the error callback go to onCheckSignError; this try only sees
            // exceptions thrown while the request is constructed, configured or started.
            new CheckSignedRequest(fragmentActivity).setParams(params.getInterCode(), params.getPhone(), params.getSmsCode())
                    .setSuccessCallback(model -> onCheckSignSuccess(msiContext, model))
                    .setErrorCallback(throwable -> onCheckSignError(msiContext, this, throwable)).execute();
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "checkSigned failed: " + e.getMessage(), e);
            // getMessage() can be null, for example for a bare NullPointerException, so a fixed
            // fallback text keeps the fail message non-null.
            msiContext.fail(21004, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /**
     * The token is replaced by "" when null, so the reply always carries a string under "token";
     * the debug log records only whether a token existed, not its value.
     */
    private static final void onCheckSignSuccess(MsiApiContextWrapper msiContext, RmsCheckSignMobileModel result) {
        ELog.debug("AccountBridgeMsi", "checkSigned() onSuccess hasToken=" + (result.getToken() != null));
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("message", ""),
            PairFactory.of("token", result.getToken() != null ? result.getToken() : "")
        ));
    }

    /**
     * The reported text comes from errorMessage, so a ServerException contributes its message
     * field instead of getMessage().
     */
    private static final void onCheckSignError(MsiApiContextWrapper msiContext, AccountBridgeMsi bridge, Throwable throwable) {
        ELog.debug("AccountBridgeMsi", "checkSigned() onError = [" + throwable.getMessage() + "]");
        msiContext.fail(21004, bridge.errorMessage(throwable));
    }

    /**
     * Requests an SMS code for the given international code and phone through SignUpSmsRequest;
     * the success reply passes on the model's sign flag.
     */
    @MsiApiMethod(name = "sendManagerSmsCode", request = SendManagerSmsCodeParams.class, isForeground = true, scope = "rms", env = "mrn")
    public final void sendManagerSmsCode(@NotNull SendManagerSmsCodeParams params, @NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "sendManagerSmsCode() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        ELog.debug("AccountBridgeMsi", "sendManagerSmsCode() called with: params = [" + params + "]");
        try {
            new SignUpSmsRequest(fragmentActivity).setParams(params.getInterCode(), params.getPhone())
                    .setSuccessCallback(model -> onSendSmsSuccess(msiContext, model))
                    .setErrorCallback(throwable -> onSendSmsError(this, msiContext, throwable)).execute();
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "sendManagerSmsCode failed: " + e.getMessage(), e);
            msiContext.fail(21004, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /**
     * "sign" is copied straight from isSign(), keeping the map order success, sign, message.
     */
    private static final void onSendSmsSuccess(MsiApiContextWrapper msiContext, RmsSignUpSmsModel result) {
        ELog.debug("AccountBridgeMsi", "sendManagerSmsCode() onSuccess sign=" + result.isSign());
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("sign", result.isSign()),
            PairFactory.of("message", "")
        ));
    }

    /**
     * This is the only error handler that also shows a toast; the same errorMessage text is used
     * for the toast and for the 21004 failure.
     */
    private static final void onSendSmsError(AccountBridgeMsi bridge, MsiApiContextWrapper msiContext, Throwable throwable) {
        ELog.debug("AccountBridgeMsi", "sendManagerSmsCode() onError = [" + throwable.getMessage() + "]");
        ToastUtils.show(bridge.errorMessage(throwable));
        msiContext.fail(21004, bridge.errorMessage(throwable));
    }

    /**
     * Verifies the manager SMS code through VerifySmsCodeRequest; a success reply carries the
     * server's result text as its message.
     */
    @MsiApiMethod(name = "verifyManagerSmsCode", request = VerifyManagerSmsCodeParams.class, isForeground = true, scope = "rms", env = "mrn")
    public final void verifyManagerSmsCode(@NotNull VerifyManagerSmsCodeParams params, @NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "verifyManagerSmsCode() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        ELog.debug("AccountBridgeMsi", "verifyManagerSmsCode() called with: params = [" + params + "]");
        try {
            new VerifySmsCodeRequest(fragmentActivity).setParams(params.getInterCode(), params.getPhone(), params.getSmsCode())
                    .setSuccessCallback(response -> onVerifySmsSuccess(msiContext, response))
                    .setErrorCallback(throwable -> onVerifySmsError(msiContext, this, throwable)).execute();
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "verifyManagerSmsCode failed: " + e.getMessage(), e);
            msiContext.fail(21004, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /**
     * Both a null response and a null result give an empty message, so "message" is never null in
     * the reply.
     */
    private static final void onVerifySmsSuccess(MsiApiContextWrapper msiContext, NormalResponse response) {
        ELog.debug("AccountBridgeMsi", "verifyManagerSmsCode() onSuccess");
        String result = response != null ? response.getResult() : null;
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("message", result != null ? result : "")
        ));
    }

    private static final void onVerifySmsError(MsiApiContextWrapper msiContext, AccountBridgeMsi bridge, Throwable throwable) {
        ELog.debug("AccountBridgeMsi", "verifyManagerSmsCode() onError = [" + throwable.getMessage() + "]");
        msiContext.fail(21004, bridge.errorMessage(throwable));
    }

    /**
     * Registers a manager with international code, phone and password through
     * SignUpManagerRequest; the success model has the same type as in checkSigned, so the reply
     * shape matches.
     */
    @MsiApiMethod(name = "signUpManager", request = SignUpManagerParams.class, isForeground = true, scope = "rms", env = "mrn")
    public final void signUpManager(@NotNull SignUpManagerParams params, @NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "signUpManager() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        ELog.debug("AccountBridgeMsi", "signUpManager() called with: params = [" + params + "]");
        try {
            new SignUpManagerRequest(fragmentActivity).setParams(params.getInterCode(), params.getPhone(), params.getPassword())
                    .setSuccessCallback(model -> onSignUpSuccess(msiContext, model))
                    .setErrorCallback(throwable -> onSignUpError(msiContext, this, throwable)).execute();
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "signUpManager failed: " + e.getMessage(), e);
            msiContext.fail(21004, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /**
     * Same map layout as onCheckSignSuccess: success, message, then token, with "" for a missing
     * token.
     */
    private static final void onSignUpSuccess(MsiApiContextWrapper msiContext, RmsCheckSignMobileModel result) {
        ELog.debug("AccountBridgeMsi", "signUpManager() onSuccess hasToken=" + (result.getToken() != null));
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("message", ""),
            PairFactory.of("token", result.getToken() != null ? result.getToken() : "")
        ));
    }

    private static final void onSignUpError(MsiApiContextWrapper msiContext, AccountBridgeMsi bridge, Throwable throwable) {
        ELog.debug("AccountBridgeMsi", "signUpManager() onError = [" + throwable.getMessage() + "]");
        msiContext.fail(21004, bridge.errorMessage(throwable));
    }

    /**
     * Creates a sub-account keyed either by mobile or by user name; enterprise logins are refused
     * before any request is built.
     */
    @MsiApiMethod(name = "createSubAccount", request = CreateSubAccountParams.class, isForeground = true, scope = "rms", env = "mrn", onUiThread = true)
    public final void createSubAccount(@NotNull CreateSubAccountParams params, @NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "createSubAccount() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        // This check runs before the params are logged or any creator is constructed, and the
        // refusal goes through success() with "success" false instead of fail().
        if (AccountSession.getAccountType() == AccountType.ENTERPRISE) {
            msiContext.success(MapUtils.linkedMapOf(
                PairFactory.of("success", Boolean.FALSE),
                PairFactory.of("message", "您登录的是企业账号，无法创建个人账号哦，请前往【管家PC-组织机构及账号-员工账号】进行创建。")
            ));
            return;
        }
        ELog.debug("AccountBridgeMsi", "createSubAccount() called with: params = [" + params + "]");
        try {
            SubAccountCreator creator = new SubAccountCreator(fragmentActivity);
            RuntimeEnv.InstanceProvider providerCompanion = RuntimeEnv.Companion;
            // A null merchant number becomes "" only for the merchantParams map; the setParams
            // calls below read getMerchantNo() again on their own.
            String merchantNo = providerCompanion.getInstance().getMerchantNo();
            if (merchantNo == null) {
                merchantNo = "";
            }
            Map<String, Object> merchantParams = MapUtils.mapOf(PairFactory.of("merchantNo", merchantNo));
            // areEqual against Boolean.TRUE means a null or false usePhone takes the user-name
            // branch; for example usePhone = null creates the account by userName and ignores
            // mobile.
            if (Intrinsics.areEqual(params.getUsePhone(), Boolean.TRUE)) {
                // The phone branch passes interCode and mobile and leaves the user-name slot null;
                // the user-name branch below does the reverse.
                creator.setParams(params.getInterCode(), params.getMobile(), null, null, null, null, null, providerCompanion.getInstance().getMerchantNo(), null, true, merchantParams);
            } else {
                creator.setParams(null, null, params.getUserName(), null, null, null, null, providerCompanion.getInstance().getMerchantNo(), null, true, merchantParams);
            }
            creator.setSuccessCallback(model -> onCreateSubAccountSuccess(msiContext, model));
            creator.setErrorCallback(throwable -> onCreateSubAccountError(this, msiContext, throwable));
            // Both callbacks are attached before execute() so that any result can be delivered.
            creator.execute();
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "createSubAccount failed: " + e.getMessage(), e);
            msiContext.fail(21004, e.getMessage() != null ? e.getMessage() : "运行时异常");
        }
    }

    /**
     * Missing parts of the model fall back to defaults: no bizAcct gives id 0 and a null encrypt
     * gives "".
     */
    private static final void onCreateSubAccountSuccess(MsiApiContextWrapper msiContext, SubAccountModel result) {
        StringBuilder append = new StringBuilder().append("createSubAccount() onSuccess id=");
        AccountInfo bizAcct = result.getBizAcct();
        // With no bizAcct the log line ends in "null", while the reply uses 0.
        ELog.debug("AccountBridgeMsi", append.append(bizAcct != null ? Integer.valueOf(bizAcct.getId()) : null).toString());
        AccountInfo bizAcct2 = result.getBizAcct();
        msiContext.success(MapUtils.linkedMapOf(
            PairFactory.of("success", Boolean.TRUE),
            PairFactory.of("id", bizAcct2 != null ? Integer.valueOf(bizAcct2.getId()) : 0),
            PairFactory.of("message", ""),
            PairFactory.of("encrypt", result.getEncrypt() != null ? result.getEncrypt() : "")
        ));
    }

    /**
     * For a risk-control ServerException the reply uses errorMessage, which is the exception's
     * message field; otherwise getMessage() is preferred and errorMessage is used only when it is
     * null. For example, a plain IOException("timeout") fails with "timeout".
     */
    private static final void onCreateSubAccountError(AccountBridgeMsi bridge, MsiApiContextWrapper msiContext, Throwable throwable) {
        ELog.warn("AccountBridgeMsi", "createSubAccount() onError = [" + bridge.errorMessage(throwable) + "]");
        if (bridge.isYodaRiskError(throwable)) {
            msiContext.fail(21004, bridge.errorMessage(throwable));
        } else {
            msiContext.fail(21004, throwable.getMessage() != null ? throwable.getMessage() : bridge.errorMessage(throwable));
        }
    }

    /**
     * Changes login, password, phone, role and related fields of an existing sub-account through
     * SubAccountPresenter; the reply comes later from ModifySubAccountCallback.
     */
    @MsiApiMethod(name = "modifySubAccount", request = ModifySubAccountParams.class, isForeground = true, scope = "rms", env = "mrn", onUiThread = true)
    public final void modifySubAccount(@NotNull ModifySubAccountParams params, @NotNull MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "modifySubAccount() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        // Unlike createSubAccount, the params are logged here, at warn level, before the
        // enterprise check.
        ELog.warn("AccountBridgeMsi", "modifySubAccount() called with: params = [" + params + "]");
        if (AccountSession.getAccountType() == AccountType.ENTERPRISE) {
            msiContext.success(MapUtils.linkedMapOf(
                PairFactory.of("success", Boolean.FALSE),
                PairFactory.of("message", "您登录的是企业账号，无法修改个人账号哦。")
            ));
            return;
        }
        // Null is normalised to "" so the single isEmpty check covers both, and the refusal is a
        // success() reply with "success" false.
        String subAccountId = params.getSubAccountId() != null ? params.getSubAccountId() : "";
        if (TextUtils.isEmpty(subAccountId)) {
            ELog.warn("AccountBridgeMsi", "modifySubAccount() subAccountId is empty");
            msiContext.success(MapUtils.linkedMapOf(
                PairFactory.of("success", Boolean.FALSE),
                PairFactory.of("message", "子账号ID不能为空")
            ));
            return;
        }
        try {
            int interCode;
            try {
                // A missing code becomes "0" and unparsable text also ends as 0, so interCode is
                // always set. For example "86" gives 86, while "abc" or " 86" (leading space)
                // gives 0.
                String newInterCode = params.getNewInterCode() != null ? params.getNewInterCode() : "0";
                interCode = Integer.parseInt(newInterCode);
            } catch (NumberFormatException e) {
                ELog.error("AccountBridgeMsi", "modifySubAccount() NumberFormatException", e);
                interCode = 0;
            }
            // A new dialog is made for each call and handed to the callback, which shows and
            // dismisses it when the presenter calls showLoading and hideLoading.
            LoadingDialog3 loadingDialog = new LoadingDialog3(fragmentActivity);
            new SubAccountPresenter(new ModifySubAccountCallback(msiContext, this, fragmentActivity, loadingDialog))
                    .modifySubAccountWithLogin(subAccountId, params.getNewLogin(), null, params.getNewPassword(), interCode, params.getNewPhone(), params.getPthd(), params.getRoleId());
        } catch (Exception e2) {
            ELog.error("AccountBridgeMsi", "modifySubAccount failed: " + e2.getMessage(), e2);
            msiContext.fail(21004, e2.getMessage() != null ? e2.getMessage() : "运行时异常");
        }
    }

    /**
     * Starts a YodaConfirm flow for the given requestCode; the result arrives in
     * YodaVerifyListener, and failures are reported as success() with "success" false, not as
     * fail().
     */
    @MsiApiMethod(name = "yodaVerify", request = YodaVerifyParams.class, isForeground = true, scope = "rms", env = "mrn", onUiThread = true)
    public final void yodaVerify(@NotNull YodaVerifyParams params, @NotNull final MsiApiContextWrapper msiContext) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(msiContext, "msiContext");
        Activity activity = msiContext.getActivity();
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity == null) {
            ELog.error("AccountBridgeMsi", "yodaVerify() fragmentActivity is null");
            msiContext.fail(21001, "Activity 未找到");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both fail with 21002 before any Yoda
        // call.
        String requestCode = params.getRequestCode();
        if (TextUtils.isEmpty(requestCode)) {
            ELog.error("AccountBridgeMsi", "yodaVerify() requestCode is empty");
            msiContext.fail(21002, "requestCode 不能为空");
            return;
        }
        ELog.debug("AccountBridgeMsi", "yodaVerify() called with requestCode = [" + requestCode + "]");
        try {
            // The listener replies once the flow finishes; an exception while starting it is
            // turned into the same "success" false map that the listener sends on cancel or error.
            YodaConfirm.getInstance(fragmentActivity, new YodaVerifyListener(msiContext)).startConfirm(requestCode);
        } catch (Exception e) {
            ELog.error("AccountBridgeMsi", "yodaVerify error requestCode=" + requestCode, e);
            msiContext.success(MapUtils.linkedMapOf(
                PairFactory.of("success", Boolean.FALSE),
                PairFactory.of("requestCode", requestCode != null ? requestCode : ""),
                PairFactory.of("responseCode", "")
            ));
        }
    }

    /**
     * Returns true only for a ServerException carrying both a non-empty ticket and a non-empty
     * masked mobile. For example, ticket "t" with maskMobile "" returns false. Every
     * ServerException is logged at error level, whatever the result.
     */
    private final boolean isYodaRiskError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ELog.error("AccountBridgeMsi", "checkYodaError ", throwable);
            ServerException serverException = (ServerException) throwable;
            String maskMobile = serverException.getMaskMobile();
            if (!TextUtils.isEmpty(serverException.getTicket()) && !TextUtils.isEmpty(maskMobile)) {
                ELog.warn("AccountBridgeMsi", "checkYodaError risk control triggered");
                return true;
            }
        }
        return false;
    }

    /**
     * Never returns null: null input gives "", a ServerException gives its message field or "",
     * and any other Throwable gives getMessage() or "".
     */
    private final String errorMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        return throwable instanceof ServerException ? ((ServerException) throwable).message != null ? ((ServerException) throwable).message : "" : throwable.getMessage() != null ? throwable.getMessage() : "";
    }

    /**
     * These static wrappers let ModifySubAccountCallback, a separate class, use the private
     * helpers of the bridge instance it was given.
     */
    public static final boolean checkYodaError(AccountBridgeMsi bridge, Throwable throwable) {
        return bridge.isYodaRiskError(throwable);
    }

    public static final String errorMessageOf(AccountBridgeMsi bridge, Throwable throwable) {
        return bridge.errorMessage(throwable);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
