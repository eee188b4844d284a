/*
 * Handles login API errors whose success type is User. For codes 101159, 101320 and 101285 it
 * marks recommendation as skipped, records tracking events, and shows a LoginStateChecker fragment
 * whose result observable stands in for the failed call; any other code goes on as an error. The
 * constructors only capture the phone number, country code, login type, tokens, callback and
 * action, which the fragment receives through its argument Bundle. A handler built from just an
 * action name and a login type still tracks 101159 and 101320, but returns an empty observable
 * instead of showing the page.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginStateChecker;
import com.meituan.passport.UntrackedPage;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.SecondaryCheckConfirmData;
import com.meituan.passport.pojo.SecondaryCheckData;
import com.meituan.passport.pojo.User;

import rx.Observable;

public class SecondaryCheckHandler extends ApiErrorHandler<User> {

    /**
     * The tokens, operator and appId are read only for codes 101159 and 101320; constructors that
     * omit them leave them null, and they are still put into the Bundle as null.
     */
    private String accessToken;
    private String extraToken;
    private String operator;
    private String appId;
    private Callback5 callback;
    private String action;
    private String mobile;
    private String countryCode;
    private String loginType;
    /**
     * Only the action-name constructor clears this, and it is checked only for 101159 and 101320.
     */
    private boolean shouldHandle = true;


    public SecondaryCheckHandler(FragmentActivity context, String mobile, String countryCode, String loginType, Callback5 callback, String action) {
        super(context);
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.callback = callback;
        this.action = action;
    }

    public SecondaryCheckHandler(FragmentActivity context, String mobile, String countryCode, String loginType, String accessToken,
                                 String appId, Callback5 callback, String action) {
        super(context);
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.appId = appId;
        this.callback = callback;
        this.action = action;
    }

    public SecondaryCheckHandler(FragmentActivity context, String mobile, String countryCode, String loginType, String accessToken,
                                 String extraToken, String operator, String appId, Callback5 callback, String action) {
        super(context);
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.extraToken = extraToken;
        this.operator = operator;
        this.appId = appId;
        this.callback = callback;
        this.action = action;
    }

    public SecondaryCheckHandler(FragmentActivity context, ValueHolder<Mobile> mobileHolder, String loginType, Callback5 callback, String action) {
        super(context);
        // Number and country code are both taken from the same holder through MobileUtils.
        this.mobile = MobileUtils.getMobile(mobileHolder);
        this.countryCode = MobileUtils.getCountryCode(mobileHolder);
        this.loginType = loginType;
        this.callback = callback;
        this.action = action;
    }

    /**
     * 命中 101159、101320 时不展示验证页，仅埋点上报
     *
     * @param context    上下文
     * @param actionName 行为
     * @param loginType  登录类型
     */
    public SecondaryCheckHandler(FragmentActivity context, String actionName, String loginType) {
        super(context);
        shouldHandle = false;
        action = actionName;
        this.loginType = loginType;
    }

    /**
     * Leaves mobile and countryCode null, so the Bundle omits those keys because of the isEmpty
     * checks below.
     */
    public SecondaryCheckHandler(FragmentActivity context, String loginType, Callback5 callback, String action) {
        super(context);
        this.loginType = loginType;
        this.callback = callback;
        this.action = action;
    }

    /**
     * Builds the fragment's arguments from the exception and the captured fields, attaches the
     * fragment to the activity, and returns the fragment's result observable, so whatever the
     * fragment emits becomes the outcome of the failed call.
     */
    private Observable<User> showIdentifyFragment(ApiException exception, FragmentActivity activity) {
        LoginStateChecker fragment = new LoginStateChecker();
        Bundle args = new Bundle();
        args.putInt("bundle_key_code", exception.code);
        args.putString("bundle_key_exception_msg", exception.getMessage());

        // default is written first but matches every code other than the two listed; when called
        // from onApiException only 101285 reaches it.
        switch (exception.code) {
            default:
                SecondaryCheckConfirmData secondaryCheckConfirmData = parseConfirmData(exception);
                // When the data is empty, an empty object stands in, so the reads below get null
                // fields instead of throwing.
                if (secondaryCheckConfirmData == null) {
                    secondaryCheckConfirmData = new SecondaryCheckConfirmData();
                }
                args.putString("bundle_key_login_type", loginType);
                args.putString("secondaryRegisterMessage", secondaryCheckConfirmData.secondaryRegisterMessage);
                args.putString("bundle_key_user_ticket", secondaryCheckConfirmData.userTicket);
                break;
            case 101159:
            case 101320:
                SecondaryCheckData data = parseCheckData(exception);
                if (data == null) {
                    data = new SecondaryCheckData();
                }
                // Empty values are left out of the Bundle rather than stored as empty strings.
                if (!TextUtils.isEmpty(mobile)) {
                    args.putString("mobile", mobile);
                }
                if (!TextUtils.isEmpty(countryCode)) {
                    args.putString("bundle_key_country_code", countryCode);
                }
                args.putString("bundle_key_avatar", data.avatar);
                args.putString("bundle_key_username", data.userName);
                args.putString("bundle_key_login_type", loginType);
                args.putString("bundle_key_user_ticket", data.userTicket);
                args.putString("bundle_key_accessToken", accessToken);
                args.putString("bundle_key_extra_token", extraToken);
                args.putString("bundle_key_operator", operator);
                args.putString("bundle_key_appid_param", appId);
                args.putString("bundle_key_action", action);
                args.putBoolean("bundle_key_is_system_username", data.systemUsername);
                args.putString("bundle_key_mask_mobile", data.maskMobile);
                args.putString("bundle_key_real_name", data.realName);
                args.putString("bundle_key_reg_time", data.regTime);
                break;
        }
        Analytics4.logRiskVerify("命中", exception.code);
        fragment.setArguments(args);
        // The method reference forwards success to the captured callback; with no callback the
        // fragment gets null.
        fragment.setSuccessCallback(callback != null ? callback::onSuccess : null);
        // Shown without a container unless the activity is a BindPhoneActivity. Example: a
        // LoginActivity with display type 3 has no container, while a LoginActivity with any other
        // type, or any BindPhoneActivity, goes into fragment_container_identify.
        if ((DisplayTypeResolver.getDisplayType() == 3 || !(activity instanceof LoginActivity))
                && !(activity instanceof BindPhoneActivity)) {
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, though the add can then be lost if the activity is restored.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, "identify")
                    .commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(ContainerIds.fragment_container_identify, fragment, "identify")
                    .commitAllowingStateLoss();
        }
        return fragment.getResultObservable();
    }

    /**
     * 解析二次确认数据
     */
    private SecondaryCheckConfirmData parseConfirmData(ApiException exception) {
        // Returns null only when there is no exception or its data is empty; if parsing fails, the
        // pre-built empty object is returned.
        if (exception == null || TextUtils.isEmpty(exception.data)) {
            return null;
        }
        String data = exception.data;
        SecondaryCheckConfirmData secondaryCheckData = new SecondaryCheckConfirmData();
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            Gson gson = new Gson();
            secondaryCheckData = gson.fromJson(element, SecondaryCheckConfirmData.class);
        } catch (Exception e) {
            // 解析失败时使用空对象
        }
        return secondaryCheckData;
    }

    /**
     * 解析二次验证数据
     */
    private SecondaryCheckData parseCheckData(ApiException exception) {
        // Same contract as parseConfirmData, but Gson parses the string directly, without a
        // JsonParser step.
        if (exception == null || TextUtils.isEmpty(exception.data)) {
            return null;
        }
        String data = exception.data;
        SecondaryCheckData secondaryCheckData = new SecondaryCheckData();
        try {
            Gson gson = new Gson();
            secondaryCheckData = gson.fromJson(data, SecondaryCheckData.class);
        } catch (Exception e) {
            // 解析失败时使用空对象
        }
        return secondaryCheckData;
    }

    /**
     * trackErrorCode and trackLoginStep run even with a null activity; the error-page event is
     * skipped for a null activity or an UntrackedPage.
     */
    private void trackException(ApiException exception, FragmentActivity activity){
        IdentifyVerificationTracker.reportIdentifyVerificationHitSuccess();
        AccountManager2.getInstance().trackErrorCode(activity, exception.code, loginType, action);
        AccountManager2.getInstance().trackLoginStep(activity, loginType, action, 1);
        if (activity != null && !(activity instanceof UntrackedPage)) {
            AccountManager2.getInstance().trackErrorPage(activity, loginType, action, exception.code);
        }
    }

    @Override
    public Observable<User> onApiException(ApiException exception, FragmentActivity activity) {
        switch (exception.code) {
            case 101159:
            case 101320:
                // Set before the shouldHandle check, so a tracking-only handler also marks
                // recommendation as skipped.
                RecommendHelper.getInstance().setRecommendSkipped(true);
                trackException(exception,activity);
                if(!shouldHandle){
                    // Completes without a User or an error, so the login stream ends quietly.
                    return Observable.empty();
                }
                if (activity == null || activity.isFinishing()) {
                    // A missing or finishing activity cannot host the fragment, so the original
                    // exception is passed on.
                    return Observable.error(exception);
                }
                return showIdentifyFragment(exception, activity);
            // shouldHandle does not apply to 101285; it goes on to the verification page whenever
            // the activity is usable.
            case 101285:
                RecommendHelper.getInstance().setRecommendSkipped(true);
                trackException(exception,activity);
                if (activity == null || activity.isFinishing()) {
                    return Observable.error(exception);
                }
                return showIdentifyFragment(exception, activity);
            default:
                // Codes this handler does not cover are re-emitted unchanged as an error.
                return Observable.error(exception);
        }
    }

}
