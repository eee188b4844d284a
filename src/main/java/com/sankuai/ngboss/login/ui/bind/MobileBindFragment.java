/*
 * Shows the phone-and-SMS-code form for binding a third-party authorization code. Edits to the
 * phone field update both the submit button and the send-code button, while edits to the code
 * field update only submit. Sending asks the login presenter for a code. When the parent reports
 * success through onSendCodeSuccess, lastSendTime is stamped and updateSendButton leaves the send
 * button alone for 60 seconds. Binding passes the phone, SMS code and wxCode to the presenter and
 * is refused locally when no code was supplied.
 */
package com.sankuai.ngboss.login.ui.bind;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.base.utils.ViewUtils;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityStateChecker;
import unnamed.BindListener;
import unnamed.EventTracker;
import com.meituan.epassport.base.login.LoginPresenter;
import unnamed.MobileBindBinding;
import unnamed.SharedPrefs;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.meituan.epassport.base.thirdparty.ThirdBindPresenter;

public class MobileBindFragment extends BaseLoginFragment {

    private MobileBindBinding binding;

    private BindListener bindListener;

    /**
     * -1 means no code has been sent by this instance; otherwise it holds the wall-clock
     * milliseconds of the last successful send.
     */
    private long lastSendTime = -1;

    private String wxCode = "";

    public static MobileBindFragment newInstance(LoginPresenter loginPresenter, ThirdBindPresenter thirdBindPresenter, LoginViewModel loginViewModel) {
        MobileBindFragment fragment = new MobileBindFragment();
        fragment.setLoginPresenter(loginPresenter);
        fragment.setThirdBindPresenter(thirdBindPresenter);
        fragment.setLoginViewModel(loginViewModel);
        return fragment;
    }

    /**
     * Within 60 seconds of the last send it leaves the button untouched, so the countdown keeps
     * control of it. For example, after a send at t=0, an edit at 30 000 ms changes nothing and
     * one at 61 000 ms re-evaluates. Outside that window, a phone of at least 6 characters enables
     * the button in link colour; otherwise it is disabled and greyed.
     */
    private void updateSendButton() {
        long time = System.currentTimeMillis();
        if (lastSendTime != -1 && time - lastSendTime < 60 * 1000) {
            return;
        }
        if (StringUtils.isNotEmpty(binding.phoneInput.getEditableText().toString())
                && binding.phoneInput.getEditableText().toString().length() >= 6) {
            binding.sendButton.setEnabled(true);
            binding.sendButton.setTextColor(getResources().getColor(R.color.NGLinkColor));
        } else {
            binding.sendButton.setEnabled(false);
            binding.sendButton.setTextColor(getResources().getColor(R.color.NGDisableTextColor));
        }
    }

    /**
     * The send button starts disabled and grey. Watchers are registered before the stored number
     * is prefilled, so the prefill fires them and both buttons reflect that number.
     */
    private void initView() {
        binding.sendButton.setEnabled(false);
        binding.sendButton.setTextEnableColor(R.color.NGBrandColor);
        binding.sendButton.setTextColor(getResources().getColor(R.color.NGDisableTextColor));
        // When the send button's countdown completes, resetSendButton re-enables it.
        binding.sendButton.setCompletionListener(this::resetSendButton);
        addTextWatchers();
        // Reads the number stored under sp_mobile_no in the login_info store; an empty or missing
        // value leaves the field blank.
        String mobileNo = SharedPrefs.getNamedInstance("login_info").getString("sp_mobile_no");
        if (!TextUtils.isEmpty(mobileNo)) {
            binding.phoneInput.setText(mobileNo);
        }
    }

    private void addTextWatchers() {
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitEnabled(isFormValid());
                MobileBindFragment.this.updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.smsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onSwitchClick(View view) {
        if (bindListener != null) {
            bindListener.showAccountBind();
        }
    }

    public void onBindClick(View view) {
        // Loading is shown before validation, so the early return below has to dismiss it again;
        // after the presenter call the indicator stays up.
        showLoading();
        EventTracker.reportClick("b_eco_cgcgw0ci_mc", getPageCid());
        if (TextUtils.isEmpty(wxCode)) {
            dismissLoading();
            showToast("微信授权失败");
            return;
        }
        getLoginPresenter().loginWithMobile(86, getPhone(), getSmsCode(), wxCode);
    }

    /**
     * This does no phone check of its own and relies on the send button being enabled only for
     * phones of at least 6 characters.
     */
    public void onSendCodeClick(View view) {
        getLoginPresenter().sendSmsCode(86, getPhone());
    }

    @Override
    protected String getPageCid() {
        return "c_eco_1u6peilo";
    }

    public String getPhone() {
        return ViewUtils.getTextString(binding.phoneInput);
    }

    public String getSmsCode() {
        return ViewUtils.getTextString(binding.smsInput);
    }

    /**
     * Stamps lastSendTime only when the button exists; that stamp is what suppresses
     * updateSendButton for the next minute.
     */
    public void startCountdown() {
        if (binding.sendButton != null) {
            binding.sendButton.stopCountdown();
            lastSendTime = System.currentTimeMillis();
        }
    }

    public void onSendCodeSuccess() {
        // Returns silently if the host activity is no longer valid, so no toast or view work
        // touches a screen that is gone.
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        dismissLoading();
        showToast(getString(R.string.ng_send_sms_success));
        startCountdown();
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, ViewGroup container) {
        binding = MobileBindBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setListener(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        setSubmitEnabled(isFormValid());
    }

    /**
     * Both the phone and the SMS code only have to be non-empty.
     */
    private boolean isFormValid() {
        return StringUtils.isNotEmpty(getPhone()) && StringUtils.isNotEmpty(getSmsCode());
    }

    private void resetSendButton() {
        binding.sendButton.setButtonEnabled();
    }

    protected void setSubmitEnabled(boolean enable) {
        binding.submitButton.setEnabled(enable);
    }

    public void setBindListener(BindListener listener) {
        this.bindListener = listener;
    }

    /**
     * An empty or null value makes onBindClick stop at the toast instead of calling the presenter.
     */
    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

}
