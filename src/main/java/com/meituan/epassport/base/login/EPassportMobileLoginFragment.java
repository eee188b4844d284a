/*
 * Provides the mobile-number login tab: a number field with a country-code dropdown on its left,
 * and a code field with a countdown button on its right. Requests for an SMS or voice code, and
 * the final login, are checked locally and then handed to the MobileLoginListener set by the
 * parent, together with the selected country code. The parent calls resetCountdown after a code is
 * sent and setButtonText to relabel the submit button. Both calls check their view for null, so
 * they have no effect until initViews has run via onViewCreated.
 */
package com.meituan.epassport.base.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.util.concurrent.TimeUnit;

import unnamed.ResourceHelper;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.ButtonEnabler;
import unnamed.MobileLoginListener;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.DropDownUtils;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportMobileLoginFragment extends BaseFragment {
    private EPassportFormEditText mobileInput;
    private EPassportFormEditText smsCodeInput;
    private Button loginButton;
    private PrivacyView privacyView;
    private MobileLoginListener loginListener;
    /**
     * The numeric dialing code sent with every request. It becomes 86 when initInterCodeDropDown
     * runs, then the id of whichever dropdown item is chosen.
     */
    private int countryCode;
    private CountdownButton countdownButton;
    private EPassportDropDown interCodeDropDown;
    private TextView voiceLoginView;
    /**
     * Starts as SMS and becomes VOICE after a voice code is requested. Requesting an SMS code sets
     * it back to SMS.
     */
    private String verifyType = "SMS";

    public EPassportMobileLoginFragment() {
    }

    public static EPassportMobileLoginFragment newInstance() {
        return new EPassportMobileLoginFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews(view);
    }

    protected void initViews(View view) {
        this.mobileInput = (EPassportFormEditText)view.findViewById(R.id.ep_input_mobile);
        this.smsCodeInput = (EPassportFormEditText)view.findViewById(R.id.ep_input_smscode);
        this.loginButton = (Button)view.findViewById(R.id.mobile_login_btn);
        this.voiceLoginView = (TextView)view.findViewById(R.id.tv_voice_login);
        // The voice-code link is shown only when the engine enables voice login.
        this.voiceLoginView.setVisibility(EngineHolder2.instance.isVoiceLoginEnabled() ? View.VISIBLE : View.GONE);
        this.loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        this.privacyView = (PrivacyView)view.findViewById(R.id.privacy_view);
        this.initInterCodeDropDown();
        this.initCountdownButton();
        // Each click stream keeps only the first tap per second, so one tap cannot submit twice.
        RxView.clicks(this.loginButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            this.onSubmitClicked(v);
        });
        RxView.clicks(this.voiceLoginView).throttleFirst(1L, TimeUnit.SECONDS).subscribe((v) -> {
            this.onVoiceClicked(v);
        });
        // ButtonEnabler ties the login button's enabled state to the privacy view and both inputs.
        ButtonEnabler.create().addChecker(this.privacyView).addInput(this.mobileInput.getEditText()).addInput(this.smsCodeInput.getEditText()).bind(this.loginButton);
    }

    /**
     * Runs when a countdown completes, so the code button can be tapped again.
     */
    private void enableCountdownButton() {
        this.countdownButton.setButtonEnabled();
    }

    private void onSubmitClicked(Void v) {
        this.submitLogin();
    }

    private void onVoiceClicked(Void v) {
        this.onVoiceLoginClicked();
    }

    /**
     * Spaces are stripped before the emptiness check, so "1 2" counts as non-empty and " " as
     * empty. An empty field gets a phone or captcha message, chosen by isMobile, and enters its
     * error state. A null field fails without any message.
     */
    private boolean validateField(EPassportFormEditText field, boolean isMobile) {
        if (field != null) {
            String text = field.getText().replace(" ", "");
            if (ResourceHelper.isEmpty(text)) {
                if (isMobile) {
                    field.setErrorMsg(field.getContext().getString(R.string.epassport_register_error_need_phone));
                } else {
                    field.setErrorMsg(field.getContext().getString(R.string.epassport_register_error_need_captcha));
                }

                field.setErrorViewState();
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks the number first and stops at the first failure, so only one toast appears.
     */
    private boolean validateInputs() {
        if (!this.validateField(this.mobileInput, true)) {
            this.showToast(R.string.epassport_login_phone_number_hint);
            return false;
        } else if (!this.validateField(this.smsCodeInput, false)) {
            this.showToast(R.string.epassport_retrieve_code_hint);
            return false;
        } else {
            return true;
        }
    }

    private void initCountdownButton() {
        if (this.smsCodeInput != null) {
            this.countdownButton = new CountdownButton(this.getContext());
            // -2 is WRAP_CONTENT for both sizes and gravity 16 is CENTER_VERTICAL, which centers
            // the button vertically beside the code input.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.gravity = 16;
            this.countdownButton.setLayoutParams(params);
            this.countdownButton.setTextColor(ContextCompat.getColorStateList(this.getContext(), R.color.epassport_sign_up_color_get_captcha));
            this.countdownButton.setTextSize(14.0F);
            this.countdownButton.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.epassport_color_transparent));
            this.countdownButton.setText(this.getString(R.string.epassport_retrieve_code));
            this.countdownButton.setNeedThemeColor(true);
            // Taps request an SMS code; the countdown itself starts only when the parent calls
            // resetCountdown.
            this.countdownButton.setOnClickListener((clicked) -> {
                this.onSmsLoginClicked(clicked);
            });
            this.countdownButton.setCompletionListener(() -> {
                this.enableCountdownButton();
            });
            this.smsCodeInput.addRightView(this.countdownButton);
        }
    }

    private void initInterCodeDropDown() {
        if (this.mobileInput != null) {
            this.countryCode = 86;
            this.interCodeDropDown = DropDownUtils.createDropDown(this.getActivity(), CountryCodes.countryCodes, this.getString(R.string.epassport_phone_inter_code_default), (item) -> {
                this.onInterCodeSelected(item);
            });
            // If the dropdown utility returns null, no prefix view is added and countryCode stays
            // 86.
            if (this.interCodeDropDown != null) {
                this.mobileInput.addLeftView(this.interCodeDropDown);
            }

        }
    }

    /**
     * Sends the space-stripped number and code with the current verifyType, so a code obtained by
     * voice is submitted as VOICE.
     */
    protected void submitLogin() {
        if (this.validateInputs()) {
            String mobile = this.mobileInput.getText().replace(" ", "");
            String smsCode = this.smsCodeInput.getText().replace(" ", "");
            this.loginListener.onLogin(this.countryCode, mobile, smsCode, this.verifyType);
        }

    }

    public void resetCountdown() {
        if (this.countdownButton != null) {
            this.countdownButton.startCountdown();
        }
    }

    public void setLoginListener(MobileLoginListener listener) {
        this.loginListener = listener;
    }

    /**
     * Selections that are not SimpleDropDownItem are ignored. Otherwise the shown text becomes the
     * item's code and countryCode becomes its id.
     */
    private void onInterCodeSelected(Object item) {
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCode = (SimpleDropDownItem)item;
            this.interCodeDropDown.setText(areaCode.getCode());
            this.countryCode = areaCode.getId();
        }

    }

    /**
     * The number is validated even with no listener set, and verifyType switches to VOICE before
     * the listener is checked.
     */
    private void onVoiceLoginClicked() {
        if (!this.validateField(this.mobileInput, true)) {
            this.showToast(R.string.epassport_mobile_can_not_be_null);
        } else {
            String mobile = this.mobileInput.getText().replace(" ", "");
            this.verifyType = "VOICE";
            MobileLoginListener listener = this.loginListener;
            if (listener != null) {
                listener.onSendVoiceCode(this.countryCode, mobile);
            }
        }

    }

    /**
     * Unlike the voice path, nothing is validated or changed when no listener is set.
     */
    private void onSmsLoginClicked(View view) {
        if (this.loginListener != null) {
            if (!this.validateField(this.mobileInput, true)) {
                this.showToast(R.string.epassport_mobile_can_not_be_null);
            } else {
                String mobile = this.mobileInput.getText().replace(" ", "");
                this.verifyType = "SMS";
                this.loginListener.onSendSmsCode(this.countryCode, mobile);
            }
        }
    }

    /**
     * Ignored until the view has been created.
     */
    public void setButtonText(String text) {
        if (this.loginButton != null) {
            this.loginButton.setText(text);
        }
    }
}
