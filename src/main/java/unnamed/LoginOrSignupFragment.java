/*
 * Phone-number login screen: the user picks a country code, asks for an SMS or voice captcha, then
 * submits phone and captcha. onCreate makes the two presenters; initViews wires the inputs,
 * throttled buttons and the captcha countdown; the presenters answer through the view callbacks
 * here. captchaType and isVoiceCaptcha record the latest captcha request and go out with the
 * login. hasThirdBinding, set by onBindFailure, switches submitLogin to the third-party call. The
 * loading and success callbacks first check that the activity is still usable, and a success
 * finishes the activity.
 */
package unnamed;

import com.meituan.epassport.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.concurrent.TimeUnit;

public class LoginOrSignupFragment extends LoadingFragment
        implements LoginView6, EPassportLoginView
{

    private EPassportFormEditText phoneInput;
    private EPassportFormEditText captchaInput;
    private EPassportDropDown countryCodeDropDown;
    private CountdownButton captchaButton;

    private boolean hasThirdBinding;//已经绑定过微信
    private boolean thirdPlatformVisible;//使用第三方登陆
    /**
     * Tells the login which captcha was last requested; it starts as "SMS" and is reset by each
     * captcha request.
     */
    private String captchaType = "SMS";
    /**
     * Decides in onSendCaptchaSuccess whether the countdown starts, since only SMS requests start
     * it.
     */
    private boolean isVoiceCaptcha = false;

    /**
     * Set to 86 when the drop-down is built and changed by each selection. It is passed with every
     * captcha and login request, and it stays 0 if phoneInput was missing at that point.
     */
    private int countryCode;

    /**
     * Both presenters are created in onCreate, paused in onPause and released in onDestroy.
     */
    private LoginPresenter3 presenter;
    private ActionCallback3 thirdBindPresenter;

    private LinearLayout thirdPlatformLayout;
    private TextView wxInfoLayout;

    public static LoginOrSignupFragment newInstance()
    {
        return new LoginOrSignupFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter3(this);
        thirdBindPresenter = new ViewDelegate(this, EPassportSdkManager.getThirdBindType(), EPassportSdkManager.getScanUri());
        // This is read once, before initViews decides the layout's visibility. onBindFailure
        // can overwrite it later.
        thirdPlatformVisible = ApiServiceHolder.isWxLoginEnabled();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.epassport_login_or_signup_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void initViews(View view)
    {
        phoneInput = view.findViewById(R.id.ep_input_mobile);
        captchaInput = view.findViewById(R.id.ep_input_smscode);

        Button commitButton = view.findViewById(R.id.mobile_login_btn);
        TextView voiceCodeLogin = view.findViewById(R.id.tv_voice_login);
        // The voice link is hidden unless voice login is enabled, but its click subscription below
        // is still set up.
        voiceCodeLogin.setVisibility(EngineHolder2.instance.isVoiceLoginEnabled() ? View.VISIBLE : View.GONE);
        commitButton.setBackgroundResource(EngineHolder2.instance.getLoginButtonBackground());

        // Both helpers need the inputs found above, and each returns early if its input is
        // missing.
        initCountryCodeDropDown();
        initCaptchaButton();
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // sends one request.
        ViewClicks.clicks(commitButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginSubmit);
        ViewClicks.clicks(voiceCodeLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onVoiceCaptchaSubmit);


        thirdPlatformLayout = view.findViewById(R.id.third_platform_layout);
        if (thirdPlatformVisible)
        {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            thirdPlatformLayout.setVisibility(View.GONE);
        }

        ViewClicks.clicks(view.findViewById(R.id.other_login_icon)).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onOtherLoginClick);

        wxInfoLayout = (TextView) view.findViewById(R.id.wx_info_layout);


        // Ties the commit button's enabled state to the phone and captcha edit texts.
        ButtonEnabler.create()
                .addInput(phoneInput.getEditText())
                .addInput(captchaInput.getEditText())
                .bind(commitButton);

    }

    private void onOtherLoginClick(Void aVoid)
    {
        // The other-login icon only resets the third-party presenter.
        thirdBindPresenter.reset();
    }

    private void onLoginSubmit(Void aVoid)
    {
        submitLogin();
    }

    private void onVoiceCaptchaSubmit(Void aVoid)
    {
        onVoiceCaptchaClick();
    }

    private void startCountdown()
    {
        // captchaButton stays null when captchaInput was missing, and then the countdown is
        // skipped.
        if (captchaButton != null)
        {
            captchaButton.startCountdown();
        }
    }

    private void enableCaptchaButton()
    {
        // Runs when the countdown completes. It is reached only through the button's own listener,
        // so captchaButton exists here.
        captchaButton.setButtonEnabled();
    }

    private void initCaptchaButton()
    {
        if (captchaInput == null)
        {
            return;
        }
        // The button is built in code and appended to the right side of the captcha field.
        captchaButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        captchaButton.setLayoutParams(params);
        captchaButton.setTextColor(ColorCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        captchaButton.setTextSize(14);
        captchaButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.epassport_color_transparent));
        captchaButton.setText(getString(StringIds4.epassport_retrieve_code));
        captchaButton.setNeedThemeColor(true);
        captchaButton.setOnClickListener(this::onCaptchaClick);
        captchaButton.setCompletionListener(this::enableCaptchaButton);
        captchaInput.addRightView(captchaButton);
    }

    private void initCountryCodeDropDown()
    {
        if (phoneInput == null)
        {
            return;
        }
        countryCode = 86;
        countryCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(StringIds4.epassport_phone_inter_code_default), this::onCountryCodeSelected);
        // createDropDown may return null; then no selector is shown and the code stays 86.
        if (countryCodeDropDown != null)
        {
            phoneInput.addLeftView(countryCodeDropDown);
        }
    }

    /**
     * Items that are not SimpleDropDownItem are ignored, and the current country code is kept.
     */
    private void onCountryCodeSelected(Object item)
    {
        if (item instanceof SimpleDropDownItem)
        {
            SimpleDropDownItem interCodeItem = (SimpleDropDownItem) item;
            // Shows the item's name and keeps its id as the numeric country code.
            countryCodeDropDown.setText(interCodeItem.getName());
            countryCode = interCodeItem.getId();
        }
    }

    private void onCaptchaClick(View clickedView)
    {
        if (!checkInputNotEmpty(phoneInput, true))
        {
            showToastRes(StringIds4.epassport_mobile_can_not_be_null);
            return;
        }
        // Spaces are stripped, so "12 34" is sent as "1234".
        String phone = phoneInput.getText().replace(" ", "");
        // Marks an SMS request, so a later success starts the countdown.
        isVoiceCaptcha = false;
        captchaType = "SMS";
        presenter.requestLoginSms(countryCode, phone);
    }

    private boolean checkLoginInput()
    {
        if (!checkInputNotEmpty(phoneInput, true))
        {
            showToastRes(StringIds4.epassport_login_phone_number_hint);
            return false;
        }
        if (!checkInputNotEmpty(captchaInput, false))
        {
            showToastRes(StringIds4.epassport_retrieve_code_hint);
            return false;
        }
        return true;
    }

    /**
     * Strips spaces before testing, so a field holding only spaces counts as empty. On empty input
     * it sets the phone or captcha message, chosen by isMobile, and puts the field in its error
     * state. A null field returns false with no message.
     */
    private boolean checkInputNotEmpty(EPassportFormEditText editText, boolean isMobile)
    {
        if (editText == null)
        {
            return false;
        }
        String text = editText.getText();
        text = text.replace(" ", "");
        if (TextUtils.isEmpty(text))
        {
            if (isMobile)
            {
                editText.setErrorMsg(editText.getContext().getString(StringIds4.epassport_register_error_need_phone));
            }
            else
            {
                editText.setErrorMsg(editText.getContext().getString(StringIds4.epassport_register_error_need_captcha));
            }
            editText.setErrorViewState();
            return false;
        }
        return true;
    }

    private void onVoiceCaptchaClick()
    {
        if (!checkInputNotEmpty(phoneInput, true))
        {
            showToastRes(StringIds4.epassport_mobile_can_not_be_null);
            return;
        }
        String phone = phoneInput.getText().replace(" ", "");
        captchaType = "VOICE";
        // Voice requests start no countdown, because isVoiceCaptcha is true when
        // onSendCaptchaSuccess runs.
        isVoiceCaptcha = true;
        presenter.requestLoginVoice(countryCode, phone);
    }

    protected void submitLogin()
    {
        // Validation shows its own toast and field error, so an invalid form simply returns.
        if (!checkLoginInput())
        {
            return;
        }
        String phone = phoneInput.getText().replace(" ", "");
        String captcha = captchaInput.getText().replace(" ", "");
        // The WeChat login is used only after onBindFailure has set hasThirdBinding.
        // Otherwise a plain SMS-code login is sent.
        if (hasThirdBinding && thirdBindPresenter != null)
        {
            // The third-party call sends the same phone, captcha and type, plus the third-party
            // presenter's title.
            presenter.loginWithWechat(countryCode, phone, captcha, captchaType, thirdBindPresenter.getTitle());
        }
        else
        {
            presenter.loginWithSmsCode(countryCode, phone, captcha, captchaType);
        }
    }

    @Override
    public FragmentActivity getActivity2()
    {
        return getActivity();
    }

    @Override
    public void showLoading()
    {
        // No UI change once isActivityUnusable reports the activity as unusable.
        if (ActivityUtils2.isActivityUnusable(getActivity()))
        {
            return;
        }
        setLoadingVisible(true);
    }

    @Override
    public void onSwitchAccount()
    {

    }

    @Override
    public void hideLoading2()
    {
        if (ActivityUtils2.isActivityUnusable(getActivity()))
        {
            return;
        }
        setLoadingVisible(false);
    }

    @Override
    public void onLoginSuccess(TokenBaseModel tokenCookie)
    {
        if (ActivityUtils2.isActivityUnusable(getActivity()))
        {
            return;
        }
        showToastRes(StringIds4.epassport_login_success);
        getActivity().finish();
    }

    @Override
    public void onBindSuccess(TokenBaseModel tokenCookie)
    {
        if (ActivityUtils2.isActivityUnusable(getActivity()))
        {
            return;
        }
        // Unlike onLoginSuccess, an empty message is not toasted, but the activity finishes either
        // way.
        String msg = getString(StringIds4.epassport_login_success);
        if (!TextUtils.isEmpty(msg))
        {
            showToast(msg);
        }
        getActivity().finish();
    }

    @Override
    public void onSendCaptchaSuccess()
    {
        if (ActivityUtils2.isActivityUnusable(getActivity()))
        {
            return;
        }
        showToastRes(StringIds4.epassport_login_send_sms_success);
        // A voice captcha success shows the toast but starts no countdown.
        if (!isVoiceCaptcha)
        {
            startCountdown();
        }
    }

    @Override
    public void onSendCaptchaFailed(Throwable throwable)
    {
        // Only a ServerException message is shown; other failures are silent here.
        if (throwable instanceof ServerException)
        {
            showToast(((ServerException) throwable).getErrorMessage());
        }
    }

    @Override
    public void onLoginFailed(Throwable throwable)
    {
        // The notifier sees the error first, then the base fragment's handleError runs.
        RefreshTokenNotifier.getInstance().handleLoginError(getActivity(), throwable);
        handleError(throwable);
    }

    @Override
    public void showLoading4()
    {
        RefreshTokenNotifier.getInstance().handleShowLoading(getActivity());
    }

    @Override
    public void onDestroy()
    {
        // Presenters are released before super.onDestroy.
        presenter.onDestroy();
        thirdBindPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        {
            presenter.onPause();
            thirdBindPresenter.onPause();
            super.onPause();
        }
    }

    // 微信登陆通知
    @Override
    public void onWechatCodeReceived(String token)
    {
        // An empty token ends the flow with nothing shown.
        if (TextUtils.isEmpty(token))
        {
            return;
        }
        // Passes the token, with a fixed platform tag, to the third-party presenter.
        thirdBindPresenter.show("WECHAT_MOBILE_APP", token);
    }

    @Override
    public void onWechatLoginError(Throwable e)
    {
        if (e instanceof ServerException)
        {
            ServerException exception = (ServerException) e;
            // An empty server message falls back to a fixed text.
            if (TextUtils.isEmpty(exception.getErrorMessage()))
            {
                ToastUtil2.showToast(getActivity2(), "微信登录失败");
            }
            else
            {
                ToastUtil2.showToast(getActivity2(), exception.getErrorMessage());
            }
        }
    }

    @Override
    public void onBindFailure(String openId, boolean bindMobile)
    {
        // Stored before the null check, so that if the view is not built yet, initViews later
        // applies the same visibility.
        thirdPlatformVisible = !bindMobile;

        if (thirdPlatformLayout == null)
        {
            return;
        }

        if (bindMobile)
        {
            thirdPlatformLayout.setVisibility(View.GONE);
        }
        else
        {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        }
        // From here on, submitLogin takes the loginWithWechat path, and the info text is shown.
        hasThirdBinding = true;
        wxInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindFail(Throwable e)
    {
        if (e instanceof ServerException)
        {
            showToast(((ServerException) e).getErrorMessage());
        }
    }

    @Override
    public void onChooseAccount(MobileInfoNew mobileInfo, MobileSwitchResponse mobileSwitchResponse, boolean stayHere, String platformToken)
    {
        // Opens the account chooser as a child fragment; its validator decides what happens when a
        // token comes back.
        AccountChooseFragment.showFragment(getChildFragmentManager(), null, mobileInfo, mobileSwitchResponse, "THIRDPARTY_WX", platformToken, new TokenValidator()
        {
            @Override
            public boolean isValid(TokenBaseModel tokenBaseModel)
            {
                FragmentActivity activity = getActivity();
                // The phone is read when validation runs, so it reflects the field at that moment.
                String phone = phoneInput.getText().replace(" ", "");
                // getActivity returns null after detach, and the instanceof test also skips that
                // case.
                if (activity instanceof FragmentActivity)
                {
                    // Finishes with a success toast when no phone was typed or the notifier did
                    // not handle the result. The validator returns true in every case.
                    if (TextUtils.isEmpty(phone)
                            || !RefreshTokenNotifier.getInstance().handleLoginResult(getActivity2(), tokenBaseModel, countryCode, phone))
                    {
                        showToastRes(StringIds4.epassport_login_success);
                        getActivity().finish();
                    }
                }
                return true;
            }
        });

    }
}
