/*
 * Turns API errors 101159 and 101285 into an identity-check fragment whose result stream replaces
 * the failed login. For 101159 it reports a monitor hit and tracks the error. Then, unless the
 * handler is non-interactive, it builds arguments from the error's JSON payload plus the mobile,
 * token and app details given at construction. 101285 builds a smaller register-confirmation
 * argument set. The LoginStateChecker fragment is added either without a container or into a
 * container, depending on display type and host activity. Other codes, or a null or finishing
 * activity, rethrow.
 */
package com.meituan.passport.handler.resume;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginStateChecker;
import com.meituan.passport.R;
import unnamed.ContainerIds;
import unnamed.DisplayTypeResolver;
import com.meituan.passport.UntrackedPage;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.IdentifyVerificationHitModule;
import com.meituan.passport.pojo.SecondaryCheckConfirmData;
import com.meituan.passport.pojo.SecondaryCheckData;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginTracker;

import rx.Observable;
import unnamed.SuccessCallback;

public class IdentifyResumeHandler extends ResumeHandler<User> {

    private SuccessCallback callback;
    private String loginType;
    private String action;
    private String mobile;
    private String countryCode;

    /**
     * Defaults to true; only the (activity, action) constructor clears it, so 101159 is still
     * tracked but resolves to an empty stream with no UI.
     */
    private boolean isInteractive = true;
    /**
     * Set only by the eight-argument constructor; no constructor sets extraToken or operator, so
     * they reach the bundle as whatever value they hold.
     */
    private String accessToken;
    private String extraToken;
    private String appId;
    private String operator;

    /**
     * The constructors differ in which fields they fill; any field left unset stays null and is
     * written as null into the fragment arguments.
     */
    public IdentifyResumeHandler(FragmentActivity activity, String loginType, SuccessCallback callback, String action) {
        super(activity);
        this.loginType = loginType;
        this.callback = callback;
        this.action = action;
    }

    public IdentifyResumeHandler(FragmentActivity activity, String mobile, String countryCode, String loginType, String accessToken, String appId, SuccessCallback callback,
            String action) {
        super(activity);
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.appId = appId;
        this.callback = callback;
        this.action = action;
    }

    public IdentifyResumeHandler(FragmentActivity activity, String mobile, String countryCode, String loginType, SuccessCallback callback, String action) {
        super(activity);
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.callback = callback;
        this.action = action;
    }

    /**
     * loginType and callback stay null here, so the tracking calls for 101159 receive a null login
     * type.
     */
    public IdentifyResumeHandler(FragmentActivity activity, String action) {
        super(activity);
        this.isInteractive = false;
        this.action = action;
    }

    @Override
    public Observable<User> onApiError(final ApiException exception, FragmentActivity activity) {
        if (exception.code == 101159) {
            ((IdentifyVerificationHitModule) SkyeyeMonitor.getInstance().getModule("identify_verification_hit")).reportSuccess();
            LoginTracker.getInstance().trackErrorCode(activity, exception.code, loginType, action);
            LoginTracker.getInstance().trackResult(activity, loginType, action, 1);

            // Activities implementing UntrackedPage skip only the page-error event; the error code
            // and result above are still tracked.
            if (activity != null && !(activity instanceof UntrackedPage)) {
                LoginTracker.getInstance().trackPageError(activity, loginType, action, exception.code);
            }

            // Checked after tracking so non-interactive callers still record the hit; the empty
            // stream completes without a User or an error.
            if (!isInteractive) {
                return Observable.empty();
            }

            // When the activity is null or finishing, control falls through to rethrow the
            // original exception.
            if (activity != null && !activity.isFinishing()) {
                return showIdentifyFragment(exception, activity);
            }
        } else if (exception.code == 101285) {
            // 101285 goes straight to the fragment with no tracking, unless the activity is gone
            // or finishing.
            if (activity != null && !activity.isFinishing()) {
                return showIdentifyFragment(exception, activity);
            }
        }
        return Observable.error(exception);
    }

    /**
     * Reached only for codes 101159 and 101285, so the else branch below serves 101285. Builds the
     * code-specific arguments, attaches the fragment and returns the fragment's result observable.
     */
    private Observable<User> showIdentifyFragment(ApiException exception, FragmentActivity activity) {
        LoginStateChecker fragment = new LoginStateChecker();
        Bundle bundle = new Bundle();
        if (exception.code == 101159) {
            SecondaryCheckData data = parseCheckData(exception);
            // parseCheckData returns null for a missing payload; the default instance keeps the
            // data.* reads below from throwing, leaving those entries at the POJO defaults.
            if (data == null) {
                data = new SecondaryCheckData();
            }
            // Added only when non-empty, so for constructors that did not set them the fragment
            // sees an absent key rather than an empty string.
            if (!TextUtils.isEmpty(mobile)) {
                bundle.putString("mobile", mobile);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                bundle.putString("bundle_key_country_code", countryCode);
            }
            bundle.putString("bundle_key_avatar", data.avatar);
            bundle.putString("bundle_key_username", data.userName);
            bundle.putString("bundle_key_login_type", loginType);
            bundle.putString("bundle_key_user_ticket", data.userTicket);
            bundle.putString("bundle_key_accessToken", accessToken);
            bundle.putString("bundle_key_extra_token", extraToken);
            bundle.putString("bundle_key_operator", operator);
            bundle.putString("bundle_key_appid_param", appId);
            bundle.putInt("bundle_key_code", exception.code);
            bundle.putString("bundle_key_action", action);
            bundle.putBoolean("bundle_key_is_system_username", data.systemUsername);
            bundle.putString("bundle_key_mask_mobile", data.maskMobile);
            bundle.putString("bundle_key_real_name", data.realName);
            bundle.putString("bundle_key_reg_time", data.regTime);

        } else {
            SecondaryCheckConfirmData data = parseConfirmData(exception);
            if (data == null) {
                data = new SecondaryCheckConfirmData();
            }
            bundle.putString("bundle_key_login_type", loginType);
            bundle.putString("secondaryRegisterMessage", data.secondaryRegisterMessage);
            bundle.putString("bundle_key_user_ticket", data.userTicket);
            // show_register_ui_only is set only on this 101285 path.
            bundle.putBoolean("show_register_ui_only", true);
        }

        fragment.setArguments(bundle);
        // Non-interactive handlers never reach here, so this is the callback given at
        // construction.
        fragment.setSuccessCallback(callback);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // This local shadows the loginType field and holds the display type; only the field was
        // written into the bundle above.
        int loginType = DisplayTypeResolver.getDisplayType();
        // A BindPhoneActivity always uses the container. In a LoginActivity, display type 3 adds
        // the fragment without a container and any other type uses the container. Every other
        // activity adds it without a container.
        if ((loginType == 3 || !(activity instanceof LoginActivity)) && !(activity instanceof BindPhoneActivity)) {
            transaction.add(fragment, "identify");
        } else {
            transaction.add(ContainerIds.fragment_container_identify, fragment, "identify");
        }
        // Allowing state loss lets the add go through even after the activity has saved its state,
        // but the transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();

        return fragment.getResultObservable();
    }

    /**
     * Returns null only for a null exception or an empty payload; malformed JSON yields a default
     * instance instead.
     */
    private SecondaryCheckData parseCheckData(final ApiException exception) {
        if (exception == null || TextUtils.isEmpty(exception.data)) {
            return null;
        }
        String data = exception.data;
        SecondaryCheckData result = null;
        try {
            result = new Gson().fromJson(data, SecondaryCheckData.class);
        } catch (Exception e) {
            result = new SecondaryCheckData();
        }
        return result;
    }

    private SecondaryCheckConfirmData parseConfirmData(final ApiException exception) {
        if (exception == null || TextUtils.isEmpty(exception.data)) {
            return null;
        }
        String data = exception.data;
        SecondaryCheckConfirmData result = null;
        try {
            // Parsing to a JsonElement first makes malformed text throw, and the catch turns that
            // into a default instance.
            JsonElement jsonElement = new JsonParser().parse(data);
            result = new Gson().fromJson(jsonElement, SecondaryCheckConfirmData.class);
        } catch (Exception e) {
            result = new SecondaryCheckConfirmData();
        }
        return result;
    }

}
