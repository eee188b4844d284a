/*
 * Drives a phone-number login or sign-up screen in which the user requests an SMS or voice
 * verification code and logs in with it, with an optional WeChat third-party path. onCreate builds
 * the login and third-party presenters. onViewCreated then wires the views, and clicks go to those
 * presenters. The presenters answer through the LoginView and ThirdPartyView callbacks here, and a
 * success finishes the host activity. Country code, login type and the WeChat flag are fields
 * shared between the click handlers and those callbacks, so a code request decides how the later
 * login is sent.
 */
package com.meituan.epassport.base.loginandsignup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.login.chooseaccount.EPassportChoseAccountFragment;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.util.concurrent.TimeUnit;

import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.ButtonEnabler;
import unnamed.ChooseAccountListener;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DropDownUtils;
import unnamed.ErrorHandler;
import unnamed.FeatureSwitch;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.ActivityUtils2;
import unnamed.EngineHolder2;
import unnamed.ThirdPartyPresenter;
import unnamed.ThirdPartyPresenterImpl;
import unnamed.ThirdPartyView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

/**
 * Acts as the view for both presenters, so every presenter result comes back through one of the
 * overridden callbacks below.
 */
public class EPassportLoginOrSignUpFragment extends BaseFragment implements LoginView, ThirdPartyView {
    /**
     * Login type sent with the code. sendVoiceCode switches it to "VOICE" and sendSmsCode sets
     * it back to "SMS".
     */
    private String loginType = "SMS";
    private EPassportFormEditText phoneInput;
    private EPassportFormEditText smsCodeInput;
    private CountdownButton countdownButton;
    private LinearLayout thirdPlatformLayout;
    /**
     * Starts from the feature switch in onCreate and is overwritten by onThirdPlatformState;
     * initViews reads it to set the third-party row's first visibility.
     */
    private boolean thirdPlatformVisible;
    /**
     * Set to true only in onThirdPlatformState and never cleared here, so after that callback
     * every doLogin attaches the third-party parameter.
     */
    private boolean wxInfoShown;
    private TextView wxInfoView;
    private LoginPresenter loginPresenter;
    private ThirdPartyPresenter thirdPartyPresenter;
    /**
     * Set to 86 by initCountryCodeDropDown and replaced by the id of a chosen drop-down item; sent
     * with every code request and login.
     */
    private int countryCode;
    private EPassportDropDown countryCodeDropDown;
    /**
     * True after a voice-code request and false after an SMS request; onSmsSent reads it to decide
     * whether to run the countdown.
     */
    private boolean voiceLogin = false;

    @Override
    public void onReady() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created before any view exists, so callbacks and clicks always find
        // them; onPause and onDestroy forward to them.
        loginPresenter = new LoginPresenter(this);
        thirdPartyPresenter = new ThirdPartyPresenterImpl(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
        thirdPlatformVisible = FeatureSwitch.isThirdPlatformEnabled();
    }

    @Override
    public void onDestroy() {
        // Presenters are released before the base class tears down, while this view is still
        // attached to them.
        loginPresenter.onDestroy();
        thirdPartyPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        loginPresenter.onPause();
        thirdPartyPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews depends on thirdPlatformVisible, which onCreate has already set by this point.
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_login_or_signup_fragment,
                container, false);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // activity check
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        // activity check
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        setLoading(false);
    }

    @Override
    public void onLoginSuccess(TokenBaseModel tokenEntity) {
        // activity check
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        showToast(R.string.epassport_login_success);
        // Reached only when the activity is usable, so finish is not called on a missing or
        // finishing activity.
        getActivity().finish();
    }

    @Override
    public void onRequestRetry() {
        ErrorHandler.getInstance().handleAuthRequired(getActivity());
    }

    @Override
    public void onWechatCode(String code) {
        // An empty authorization code makes no bind request.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // 授权完成后 发起第三方登录
        thirdPartyPresenter.bindThirdParty("WECHAT_MOBILE_APP", code);
    }

    @Override
    public void onLoginFinished(TokenBaseModel tokenModel) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        String toastMsg = getString(R.string.epassport_login_success);
        if (!TextUtils.isEmpty(toastMsg)) {
            showToast(toastMsg);
        }
        getActivity().finish();
    }

    @Override
    public void onThirdPlatformState(String unionId, boolean needBind) {
        // The flag is updated before the null check, so if the views do not exist yet initViews
        // still applies the new state later.
        if (needBind) {
            thirdPlatformVisible = false;
        } else {
            thirdPlatformVisible = true;
        }
        if (thirdPlatformLayout == null) {
            return;
        }
        if (needBind) {
            thirdPlatformLayout.setVisibility(View.GONE);
        } else {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        }

        // Set for both needBind values, so the next login carries the third-party parameter either
        // way.
        wxInfoShown = true;
        wxInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginError(Throwable e) {
        // error handle
        if (e instanceof ServerException) {
            String errorMsg = ((ServerException) e).getErrorMsg();
            showToast(errorMsg);
        }
    }

    @Override
    public void onWechatLoginError(Throwable e) {
        if (e instanceof ServerException) {
            String errorMsg = ((ServerException) e).getErrorMsg();
            // Falls back to a fixed message when the server error carries no text.
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(getFragmentActivity(), "微信登录失败");
            } else {
                ToastUtils.show(getFragmentActivity(), errorMsg);
            }
        }
    }

    protected void initViews(View view) {
        phoneInput = view.findViewById(R.id.ep_input_mobile);
        smsCodeInput = view.findViewById(R.id.ep_input_smscode);
        Button mobileLoginBtn = view.findViewById(R.id.mobile_login_btn);
        TextView voiceLoginBtn = view.findViewById(R.id.tv_voice_login);
        // The voice-code entry appears only when the engine enables voice login.
        voiceLoginBtn.setVisibility(EngineHolder2.instance.isVoiceLoginEnabled() ? View.VISIBLE : View.GONE);
        mobileLoginBtn.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        // Must follow the two findViewById calls, since both init methods return early when their
        // input is still null.
        initCountryCodeDropDown();
        initCaptchaButton();
        // throttleFirst drops repeat clicks for one second, so taps at 0.2 s and 0.8 s start only
        // one login.
        RxView.clicks(mobileLoginBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginClick);
        RxView.clicks(voiceLoginBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onVoiceLoginClick);

        thirdPlatformLayout = view.findViewById(R.id.third_platform_layout);
        if (thirdPlatformVisible) {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPlatformLayout.setVisibility(View.GONE);
        }
        // The same one-second throttle keeps a double tap from starting two third-party logins.
        RxView.clicks(view.findViewById(R.id.other_login_icon)).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onThirdPartyIconClick);
        wxInfoView = view.findViewById(R.id.wx_info_layout);

        // Ties the login button's enabled state to the phone and code inputs.
        ButtonEnabler.create().addInput(phoneInput.getEditText()).addInput(smsCodeInput.getEditText()).bind(mobileLoginBtn);
    }

    private void onLoginClick(Void aVoid) {
        doLogin();
    }

    private void onVoiceLoginClick(Void aVoid) {
        sendVoiceCode();
    }

    private void onThirdPartyIconClick(Void aVoid) {
        thirdPartyPresenter.startThirdPartyLogin();
    }

    public static EPassportLoginOrSignUpFragment newInstance() {
        return new EPassportLoginOrSignUpFragment();
    }

    protected void doLogin() {
        // 验证输入
        if (!validateLoginInputs()) {
            return;
        }

        // Spaces are removed before sending, so "138 0000 0000" becomes "13800000000".
        String mobile = phoneInput.getText().replace(" ", "");
        String smsCode = smsCodeInput.getText().replace(" ", "");

        // 是否需要附带WX信息
        if (wxInfoShown && thirdPartyPresenter != null) {
            // The third-party parameter from the presenter is sent with the login once WeChat
            // state has arrived.
            loginPresenter.doLoginWithExtra(countryCode, mobile, smsCode, loginType, thirdPartyPresenter.getThirdPartyParam());
        } else {
            loginPresenter.doLogin(countryCode, mobile, smsCode, loginType);
        }
    }

    private boolean validateLoginInputs() {
        // The phone is checked first, so a single attempt shows at most one toast.
        if (!validateFieldFilled(phoneInput, true)) {
            showToast(R.string.epassport_login_phone_number_hint);
            return false;
        }
        if (!validateFieldFilled(smsCodeInput, false)) {
            showToast(R.string.epassport_retrieve_code_hint);
            return false;
        }

        return true;
    }

    /**
     * Returns false for a null input without marking it. For text that is blank after removing
     * spaces (for example "  " becomes ""), it shows the phone or captcha error on the field and
     * returns false.
     */
    private boolean validateFieldFilled(EPassportFormEditText input, boolean isTelephone) {
        if (null != input) {
            String content = input.getText().replace(" ", "");

            if (ResourceHelper.isEmpty(content)) {
                String errorMsg;
                if (isTelephone) {
                    errorMsg = input.getContext().getString(R.string.epassport_register_error_need_phone);
                } else {
                    errorMsg = input.getContext().getString(R.string.epassport_register_error_need_captcha);
                }
                input.setErrorMsg(errorMsg);
                input.setErrorViewState();
                return false;
            }

            return true;
        }

        return false;
    }

    private void initCountryCodeDropDown() {
        if (phoneInput == null) {
            return;
        }
        // The default is set before the drop-down exists, so requests made without a selection use
        // 86.
        countryCode = 86;
        countryCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default), this::onCountryCodeSelected);
        if (countryCodeDropDown != null) {
            phoneInput.addLeftView(countryCodeDropDown);
        }
    }

    private void onCountryCodeSelected(Object selectedItem) {
        // Other item types are ignored and countryCode keeps its value.
        if (selectedItem instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCodeItem = (SimpleDropDownItem) selectedItem;
            countryCodeDropDown.setText(areaCodeItem.getCode());
            // The displayed text comes from getCode, while the value sent to the presenter comes
            // from getId.
            countryCode = areaCodeItem.getId();
        }
    }

    private void initCaptchaButton() {
        if (smsCodeInput == null) {
            return;
        }
        // The code button is built in code and attached to the right side of the code input, so
        // its state lives only in this fragment.
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(lp);
        countdownButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        // A click requests an SMS code, and the end of the countdown re-enables the button.
        countdownButton.setOnClickListener(this::sendSmsCode);
        countdownButton.setCompletionListener(this::onCountdownFinished);
        smsCodeInput.addRightView(countdownButton);
    }

    private void onCountdownFinished() {
        countdownButton.setButtonEnabled();
    }

    private void sendSmsCode(View v) {
        // Only the phone is required to request a code; the code field is not checked.
        if (!validateFieldFilled(phoneInput, true)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }

        String mobile = phoneInput.getText().replace(" ", "");
        // Clearing voiceLogin makes onSmsSent start the countdown for this request.
        voiceLogin = false;
        loginType = "SMS";
        loginPresenter.sendSmsCode(countryCode, mobile);
    }

    private void sendVoiceCode() {
        if (!validateFieldFilled(phoneInput, true)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }
        String mobile = phoneInput.getText().replace(" ", "");
        loginType = "VOICE";
        // With voiceLogin true, onSmsSent shows the toast but leaves the countdown button idle.
        voiceLogin = true;
        loginPresenter.sendVoiceCode(countryCode, mobile);
    }

    @Override
    public void onRequestError(Throwable e) {
        ErrorHandler.getInstance().handleError(getActivity(), e);
    }

    @Override
    public void onSendSmsError(Throwable e) {
        // error handle
        if (e instanceof ServerException) {
            String errorMsg = ((ServerException) e).getErrorMsg();
            showToast(errorMsg);
        }
    }

    @Override
    public void onSmsSent() {
        // activity check
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        showToast(R.string.epassport_login_send_sms_success);
        // The countdown runs only after an SMS request.
        if (!voiceLogin) {
            stopCountdown();
        }
    }

    private void stopCountdown() {
        if (countdownButton != null) {
            // Does nothing when initCaptchaButton returned before creating the button.
            countdownButton.startCountdown();
        }
    }

    @Override
    public void onThirdPartyAccountSwitch(MobileInfoNew mobileInfo, MobileSwitchResponse mobileSwitchResultInfo,
                                          boolean needBind, String thirdPartyId) {
        // Shows the account chooser as a child fragment, tagged as a WeChat third-party switch.
        EPassportChoseAccountFragment.show(getChildFragmentManager(),
                null, mobileInfo, mobileSwitchResultInfo,
                "THIRDPARTY_WX", thirdPartyId, new ChooseAccountListener() {
                    @Override
                    public boolean onAccountChosen(TokenBaseModel tokenBaseModel) {
                        FragmentActivity activity = getActivity();
                        String mobile = phoneInput.getText().replace(" ", "");

                        // Returns true without a toast when the activity is not a FragmentActivity
                        // (null included), or when the mobile is non-empty and bindAccount returns
                        // true. Otherwise it shows success and finishes; for example, an empty
                        // mobile with a live activity reaches finish.
                        if (!(activity instanceof FragmentActivity) || (!TextUtils.isEmpty(mobile) && ErrorHandler.getInstance()
                                .bindAccount(getFragmentActivity(), tokenBaseModel, countryCode, mobile))) {
                            return true;
                        }
                        showToast(R.string.epassport_login_success);
                        getActivity().finish();
                        return true;
                    }
                });
    }
}
