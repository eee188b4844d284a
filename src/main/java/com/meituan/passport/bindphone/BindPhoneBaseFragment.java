/*
 * Runs the final step of binding a phone number to a third-party login. initData reads the mobile,
 * country code, ticket, login type and page from the arguments and creates bindRequestParams.
 * getBindPhoneRequest and getConfirmType both read bindRequestParams, so initData must run before
 * either is called. One bind request, built lazily, sends a User reply to loginCallback, a map
 * reply to bindResultCallback and errors to errorCallback. Subclasses must set errorTips,
 * verificationView, smsCodeCache and cacheKey, because these callbacks use them without null
 * checks.
 */
package com.meituan.passport.bindphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.SmsCountdown;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.VerificationFrameView;

import java.util.Map;

import unnamed.AccountManager2;
import unnamed.Analytics4;
import unnamed.ApiErrorHandler2;
import unnamed.AppContextHolder2;
import unnamed.BundleReader;
import unnamed.Callback5;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.BindPhoneParams;
import unnamed.PassportBindPresenter;
import unnamed.OauthUnbindTracker;
import unnamed.OauthUtil;
import unnamed.PageTrackable;
import unnamed.PassportLoginView;
import com.meituan.passport.R;
import unnamed.LoginRequestType;
import unnamed.ValueHolder;

public abstract class BindPhoneBaseFragment extends BasePassportFragment {

    protected String mobile;

    protected String countryCode;

    protected String ticket;

    protected TextView errorTips;

    /**
     * Subclasses create smsCodeCache and cacheKey. loginCallback marks cacheKey finished on them,
     * so both must exist before a login result arrives.
     */
    protected SmsCountdown smsCodeCache;
    protected VerificationFrameView verificationView;
    protected String cacheKey;
    protected int retryCount;
    protected String loginType;
    protected String currentPage;
    protected PassportLoginView<BindPhoneParams, User> bindRequest;
    protected BindPhoneParams bindRequestParams;
    /**
     * Returns early if the fragment is detached, so no state changes then. Otherwise it ends the
     * countdown for cacheKey and records the login. It passes 600 for "weixin" and 700 for any
     * other type. Then it reports success and sets RESULT_OK before getConfirmType picks how to
     * finish.
     */
    protected Callback5<User> loginCallback = new Callback5<User>() {

        @Override
        public void onSuccess(User user) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            smsCodeCache.markFinished(cacheKey);
            if (TextUtils.equals(loginType, "weixin")) {
                UserCenter.getInstance(AppContextHolder2.getAppContext()).loginSuccess(user, 600);
            } else {
                UserCenter.getInstance(AppContextHolder2.getAppContext()).loginSuccess(user, 700);
            }
            OauthUnbindTracker.reportSuccess(loginType);
            OauthUtil.setOauthResult(true);
            activity.setResult(Activity.RESULT_OK);
            // Confirm type 1 or 2 shows a dialog, and the activity closes only from that dialog's
            // button. Any other value, including 0 when the parameter is absent, finishes the
            // activity at once.
            switch (getConfirmType()) {
                case 1:
                    showBindSuccessDialog(activity,
                            Utils.getString(R.string.passport_bind_confirm_type_1_tip));
                    return;
                case 2:
                    showBindSuccessDialog(activity,
                            Utils.getString(R.string.passport_bind_confirm_type_2_tip));
                    return;
                default:
                    activity.finish();
            }
        }
    };
    /**
     * A cancelled call returns true without touching the views. Every other error makes the tip
     * visible and returns false.
     */
    protected ApiErrorHandler2 errorCallback = new ApiErrorHandler2() {
        @Override
        public boolean handleApiError(ApiException error, boolean canceled) {
            if (canceled) {
                return true;
            }
            errorTips.setVisibility(View.VISIBLE);
            switch (error.code) {
                // These two codes also clear the entered code. Code 121008 shows the
                // sms_code_error string and 121019 shows sms_code_timeout. Any other code shows
                // the server message.
                case 121008:
                case 121019:
                    verificationView.clearCode();
                    errorTips.setText(error.code == 121008
                            ? R.string.passport_sms_code_error : R.string.passport_sms_code_timeout);
                    break;
                default:
                    errorTips.setText(error.getMessage());
            }

            return false;
        }
    };
    /**
     * Declared with a raw type and handed to setResultHandler. A null map still sets RESULT_OK,
     * with an empty intent. A map that lacks a key puts a null extra.
     */
    protected Callback5 bindResultCallback = new Callback5<Map<String, String>>() {
        @Override
        public void onSuccess(Map<String, String> map) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            Intent data = new Intent();
            if (map != null) {
                data.putExtra("heading", map.get("maintitle"));
                data.putExtra("subheading", map.get("subtitle"));
            }
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    };

    /**
     * Null, empty or unknown types give "". The label feeds the report calls and the subtitle
     * format.
     */
    public static String getLoginTypeLabel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "weixin":
                return "微信";
            case "tencent":
                return "QQ";
            default:
                return "";
        }
    }

    @Override
    protected void showPrivacyDialog(String carrier, String policyText, View.OnClickListener clickListener) {
        // The default also covers null or unrecognised carrier values, so only "0" and "2" change
        // it.
        int carrierResId = R.string.passport_bind_phone_china_mobile_term_agreed;
        if (TextUtils.equals(carrier, "0")) {
            carrierResId = R.string.passport_bind_phone_china_telecom_term_agreed;
        } else if (TextUtils.equals(carrier, "1")) {
            carrierResId = R.string.passport_bind_phone_china_mobile_term_agreed;
        } else if (TextUtils.equals(carrier, "2")) {
            carrierResId = R.string.passport_bind_phone_china_unicom_term_agreed;
        }

        int layoutId = LayoutRes3.passport_fragment_privacy_agreement_dialog;
        String confirmText = getString(R.string.passport_agree_login);
        String cancelText = getString(R.string.passport_reject_login);
        ConfirmDialog.Builder builder = ConfirmDialog.Builder.newBuilder()
                .setMessageRes(carrierResId)
                .setCancelText(cancelText)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager2.getInstance()
                                .reportDialogClick(getContext(), BindPhoneBaseFragment.getLoginTypeLabel(loginType), "不同意");
                    }
                })
                .setConfirmText(confirmText)
                .setConfirmHighlight(true)
                .setLayoutRes(layoutId)
                .setPrivacyTip(Analytics4.buildPrivacyTip(carrier, this));
        // Carrier details are added only when showCarrierInfo, inherited from the base class, is
        // set.
        if (showCarrierInfo) {
            builder.setCarrier(carrier).setShowCarrier(true);
        }
        ConfirmDialog dialog = builder.setTitle(getString(R.string.passport_privacy_dialog_title))
                .setMessageStyle(4)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AccountManager2.getInstance().reportDialogClick(getContext(), BindPhoneBaseFragment.getLoginTypeLabel(loginType), "同意并登录");
                        // The click is reported and the event sent even when no listener was
                        // passed.
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                        Analytics4.reportClickEvent(loginType, 1, true);
                    }
                }).build();
        // The dialog cannot be dismissed with back or an outside touch, so one of its two buttons
        // must be pressed.
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "privacyDialog");
        AccountManager2.getInstance().reportDialogShow(getContext(), getLoginTypeLabel(loginType));
        Analytics4.reportClickEvent(loginType, 0, true);
    }

    protected void showBindSuccessDialog(Activity activity, String message) {
        // When this returns early from loginCallback, the activity is neither finished nor shown a
        // dialog. It stays open with RESULT_OK already set.
        if (activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        new AlertDialog
                .Builder(activity)
                .setTitle(R.string.passport_bindmobile_tip)
                .setMessage(message)
                .setPositiveButton(R.string.passport_bind_success, (dialogInterface, i) -> {
                    finishActivity(activity, dialogInterface, i);
                })
                .show();
    }

    /**
     * Built once, with mobile, ticket and flag fixed at that point; only verifyParam changes on
     * later calls. Needs bindRequestParams from initData.
     */
    protected PassportLoginView getBindPhoneRequest(String loginParam) {
        // Only the first call attaches the presenter, fills mobile, ticket and flag, and registers
        // the three handlers. Later calls reuse that instance.
        if (bindRequest == null) {
            bindRequest = new PassportBindPresenter();
            bindRequest.showFragment(this);

            bindRequestParams.mobile = ValueHolder.of(new Mobile(mobile, countryCode));
            bindRequestParams.addParam("ticket", ValueHolder.of(ticket));
            bindRequestParams.flag = ValueHolder.of(Boolean.FALSE);

            bindRequest.startRequest(bindRequestParams);
            bindRequest.setTypedResultHandler(loginCallback);
            bindRequest.setCallback(errorCallback);
            bindRequest.setResultHandler(bindResultCallback);
            // The page and login type reach the presenter only if it implements PageTrackable.
            if (bindRequest instanceof PageTrackable) {
                ((PageTrackable) bindRequest).setCurrentPage(currentPage);
                ((PageTrackable) bindRequest).setLoginType(loginType);
            }
        }

        // Set on every call, before the caller acts on the returned request. The verify listener
        // calls clearState right after this.
        bindRequestParams.verifyParam = ValueHolder.of(loginParam);
        return bindRequest;
    }

    protected int getConfirmType() {
        // A missing parameter or empty value gives 0, and "2" gives 2. A non-numeric value goes to
        // DebugAssert.throwIfDebug, and if that returns, the result is 0.
        ValueHolder<String> vh = bindRequestParams.getParam("confirm");
        String confirm = vh == null ? null : vh.getValue();
        if (!TextUtils.isEmpty(confirm)) {
            try {
                return Integer.parseInt(confirm);
            } catch (Exception e) {
                DebugAssert.throwIfDebug(e);
            }
        }
        return 0;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments these fields stay null, yet the params below are still created.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            BundleReader bundleArgs = new BundleReader(arguments);
            mobile = bundleArgs.getMobile();
            countryCode = bundleArgs.getCountryCode();
            ticket = bundleArgs.getTicket();
            loginType = arguments.getString("loginType");
            currentPage = arguments.getString("currentPage");
        }
        // Created on every call, so later code can rely on it after initData.
        bindRequestParams = new BindPhoneParams();
        bindRequestParams.requestType = LoginRequestType.TYPE_BIND_PHONE;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // The null check lets layouts without the subtitle view skip it. An unknown login type
        // formats an empty label into the text.
        TextView tvSubtitle = (TextView) view.findViewById(IdRes2.passport_bind_phone_subtitle_real);
        if (tvSubtitle != null) {
            String tip = String.format(Utils.getString(R.string.passport_bind_phone_subtitle), BindPhoneBaseFragment.getLoginTypeLabel(loginType));
            tvSubtitle.setText(tip);
        }
    }

    private static void finishActivity(Activity activity, DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
