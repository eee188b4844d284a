/*
 * Provides a login screen that takes a mobile number and a verification code. onViewCreated calls
 * initViews, which binds the views, puts a country-code dropdown beside the mobile field and a
 * countdown button beside the code field, and throttles the login and voice clicks. Requests for
 * codes and the login itself go out through the MobileLoginCallback passed to setCallback.
 * captchaType records which kind of code was last requested and is sent with the login.
 * countryCode starts at 86 until the user picks another entry.
 */
package unnamed;

import com.meituan.epassport.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextUtils;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.concurrent.TimeUnit;

public class MobileLoginFragment extends LoadingFragment {
    private EPassportFormEditText mobileInput, captchaInput;
    private EPassportDropDown countryCodeDropDown;
    private Button loginButton;
    private TextView voiceLoginText;
    private CountdownButton countdownButton;
    private PrivacyView privacyView;
    private int countryCode;
    private MobileLoginCallback callback;
    /**
     * This value is what submitLogin sends, so a login sent before any code request reports "SMS".
     */
    private String captchaType = "SMS";

    public static MobileLoginFragment newInstance() {
        MobileLoginFragment fragment = new MobileLoginFragment();

        return fragment;
    }

    /**
     * Returns silently when no callback is set. Spaces are stripped, so "138 0000 0000" is sent as
     * "13800000000". The countdown is not started here; the host starts it through resetCountdown.
     */
    private void sendCaptcha(View v) {
        if (callback == null) {
            return;
        }
        if (!validateField(mobileInput, true)) {
            showToastRes(StringIds4.epassport_mobile_can_not_be_null);
            return;
        }
        String mobile = mobileInput.getText().replace(" ", "");

        captchaType = "SMS";
        callback.onRequestSmsCode(countryCode, mobile);
    }

    /**
     * Items that are not SimpleDropDownItem are ignored, so the text and countryCode stay
     * unchanged.
     */
    private void onCountryCodeSelected(Object item) {
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem codeItem = (SimpleDropDownItem) item;
            countryCodeDropDown.setText(codeItem.getName());
            countryCode = codeItem.getId();
        }
    }


    /**
     * If the dropdown cannot be created, the field gets no left view, but countryCode still
     * defaults to 86.
     */
    private void setupCountryCode() {
        if (mobileInput == null) {
            return;
        }
        countryCode = 86;
        countryCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes, getString(StringIds4.epassport_phone_inter_code_default), this::onCountryCodeSelected);
        if (countryCodeDropDown != null) {
            mobileInput.addLeftView(countryCodeDropDown);
        }
    }

    private void setupCaptchaButton() {
        if (captchaInput == null) {
            return;
        }
        countdownButton = new CountdownButton(getContext());
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(params);
        countdownButton.setTextColor(ColorCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(getString(StringIds4.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setOnClickListener(this::sendCaptcha);
        // When the countdown finishes, enableCaptchaButton makes the button clickable again.
        countdownButton.setCompletionListener(this::enableCaptchaButton);
        captchaInput.addRightView(countdownButton);
    }

    /**
     * A null field gives false and sets no message. Text that is empty after stripping spaces gets
     * the phone or code error message, chosen by isMobile, plus the error view state.
     */
    private boolean validateField(EPassportFormEditText field, boolean isMobile) {
        if (field != null) {
            String text = field.getText().replace(" ", "");
            if (TextUtils.isEmpty(text)) {
                if (isMobile) {
                    field.setErrorMsg(field.getContext().getString(StringIds4.epassport_register_error_need_phone));
                } else {
                    field.setErrorMsg(field.getContext().getString(StringIds4.epassport_register_error_need_captcha));
                }
                field.setErrorViewState();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the mobile field first and the code field only if the mobile field passes, so at most
     * one toast shows.
     */
    private boolean validateInputs() {
        if (!validateField(mobileInput, true)) {
            showToastRes(StringIds4.epassport_login_phone_number_hint);
            return false;
        }
        if (!validateField(captchaInput, false)) {
            showToastRes(StringIds4.epassport_retrieve_code_hint);
            return false;
        }

        return true;
    }

    /**
     * Unlike sendCaptcha, this validates before checking the callback, so captchaType becomes
     * "VOICE" even when no callback is set.
     */
    private void requestVoiceCode() {
        if (!validateField(mobileInput, true)) {
            showToastRes(StringIds4.epassport_mobile_can_not_be_null);
            return;
        }
        String mobile = mobileInput.getText().replace(" ", "");

        // captchaType is set to "VOICE" here and back to "SMS" by sendCaptcha.
        captchaType = "VOICE";
        if(callback != null){
            callback.onRequestVoiceCode(countryCode, mobile);
        }

    }

    public void setLoginButtonText(String label) {
        if (loginButton == null) {
            return;
        }
        loginButton.setText(label);
    }

    /**
     * Does nothing if setupCaptchaButton has not created the button.
     */
    public void resetCountdown() {
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * setCallback must run before a login click reaches here, because callback is used without a
     * null check.
     */
    protected void submitLogin() {
        if (!validateInputs()) return;
        String mobile = mobileInput.getText().replace(" ", "");
        String captcha = captchaInput.getText().replace(" ", "");
        callback.onLogin(countryCode, mobile, captcha, captchaType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_mobile_login,container, false);
    }

    protected void initViews(View view) {
        mobileInput = view.findViewById(R.id.ep_input_mobile);
        captchaInput = view.findViewById(R.id.ep_input_smscode);
        loginButton = view.findViewById(R.id.mobile_login_btn);
        voiceLoginText = view.findViewById(R.id.tv_voice_login);
        // EngineHolder2 decides whether the voice-code entry is shown at all.
        voiceLoginText.setVisibility(EngineHolder2.instance.isVoiceLoginEnabled() ? View.VISIBLE : View.GONE);
        loginButton.setBackgroundResource(EngineHolder2.instance.getLoginButtonBackground());
        privacyView = view.findViewById(R.id.privacy_view);
        setupCountryCode();
        setupCaptchaButton();

        // throttleFirst passes the first click in each one-second window and drops the others, so
        // repeated taps send a single login.
        ViewClicks.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginClick);
        ViewClicks.clicks(voiceLoginText).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onVoiceLoginClick);
        // Registers the privacy view and both text inputs with ButtonEnabler, bound to the login
        // button.
        ButtonEnabler.create().addChecker(privacyView).addInput(mobileInput.getEditText()).addInput(captchaInput.getEditText()).bind(loginButton);
    }

    private void onLoginClick(Void aVoid) {
        submitLogin();
    }

    private void onVoiceLoginClick(Void aVoid) {
        requestVoiceCode();
    }

    /**
     * Only the countdown's completion listener calls this, and that listener exists only after
     * countdownButton has been created.
     */
    private void enableCaptchaButton() {
        countdownButton.setButtonEnabled();
    }

    public void setCallback(MobileLoginCallback callback) {
        this.callback = callback;
    }
}
