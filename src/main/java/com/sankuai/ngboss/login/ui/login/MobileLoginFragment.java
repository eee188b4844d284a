/*
 * Runs the SMS-code login tab, with a phone field, a code field, a country-code picker, a
 * send-code button with a countdown, and a consent checkbox. The consent checkbox is backed by the
 * shared-preference flag "sp_confirm_login_user_protocol". Text watchers keep the login button
 * enabled only while both fields are non-empty, and the phone watcher also enables the send-code
 * button. Sending a code and logging in both check the stored consent flag first. Without consent,
 * sending a code opens a dialog whose agree action ticks the box and then sends. The inherited
 * defaultCountryCode, updated by the picker, goes into every presenter call. The protocol links
 * are filled once at init and refilled whenever the view model's protocol LiveData emits a
 * non-empty list.
 */
package com.sankuai.ngboss.login.ui.login;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.epassport.base.utils.ViewUtils;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.model.ProtocolTO;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;

import java.util.List;

import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import com.meituan.epassport.base.login.LoginPresenter;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.MobileLoginBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.LoginMonitor;
import unnamed.ActivityStateChecker;
import unnamed.SharedPrefs;
import android.text.TextUtils;

/**
 * 短信验证码登录
 */
public class MobileLoginFragment extends BaseLoginFragment {

    /**
     * Created in onInitView; every view-touching method here assumes it is already set, so none
     * may run before the view is inflated.
     */
    private MobileLoginBinding binding;

    @Override
    protected String getPageCid() {
        // Passed with click events to EventTracker, and returned by the host's getPageCid while
        // this tab is showing.
        return "c_eco_izo3o3qz";
    }

    /**
     * Injects the shared presenter and view model right after construction, so both are in place
     * before onInitView uses them.
     */
    public static MobileLoginFragment newInstance(LoginPresenter presenter, LoginViewModel viewModel) {
        MobileLoginFragment fragment = new MobileLoginFragment();
        fragment.setLoginPresenter(presenter);
        fragment.setLoginViewModel(viewModel);
        return fragment;
    }

    private void addInputWatchers() {
        // The phone watcher recomputes both the login button and the send-code button on every
        // change.
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginEnabled(StringUtils.isNotEmpty(getPhoneNumber()) && StringUtils.isNotEmpty(getVerifyCode()));
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The code watcher touches only the login button, because send-code eligibility depends on
        // the phone number alone.
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginEnabled(StringUtils.isNotEmpty(getPhoneNumber()) && StringUtils.isNotEmpty(getVerifyCode()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Send-code starts disabled and grey; updateLoginButtonState or a finished countdown are
        // what enable it later.
        binding.sendCodeButton.setEnabled(false);
        binding.sendCodeButton.setTextEnableColor(R.color.NGBrandColor);
        binding.sendCodeButton.setTextColor(getResources().getColor(R.color.NGDisableTextColor));

        // When the countdown ends the button is re-enabled through setButtonEnabled, without
        // rechecking the phone length.
        binding.sendCodeButton.setCompletionListener(this::onCountdownFinished);
        binding.areaPicker.setData(CountryCodes.countryCodes);
        binding.areaPicker.setOnClickListener(this::onAreaPickerClick);
        binding.areaPicker.setOnItemClickListener(this::onAreaSelected);
        addInputWatchers();

        // Restores the number saved under "sp_mobile_no". The watchers are already attached at
        // this point, so setText also updates the send-code and login buttons.
        String phoneNo = SharedPrefs.getNamedInstance("login_info").getString("sp_mobile_no");
        if (!TextUtils.isEmpty(phoneNo)) {
            binding.phoneInput.setText(phoneNo);
        }
        // The box is restored before its listener is attached, so restoring it does not write the
        // preference back.
        binding.protocolCheck.setChecked(SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol"));
        binding.protocolCheck.setOnCheckedChangeListener(MobileLoginFragment::onProtocolCheckedChanged);
        // Uses the protocols the view model holds now; fillProtocolLinks calls size() on the list,
        // so it expects a non-null list.
        fillProtocolLinks(getViewModel().getProtocols(), binding.protocolText);
    }

    public boolean isFormValid() {
        return StringUtils.isNotEmpty(getPhoneNumber()) && StringUtils.isNotEmpty(getVerifyCode());
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = MobileLoginBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);

        initView();

        // Refills the links each time protocols arrive, scoped to this fragment's lifecycle.
        getViewModel().getProtocolsLiveData().observe(this, this::onProtocolsLoaded);

        return binding.getRoot();
    }

    public String getPhoneNumber() {
        return ViewUtils.getTextString(binding.phoneInput);
    }

    public String getVerifyCode() {
        return ViewUtils.getTextString(binding.codeInput);
    }

    public void onLoginClick(View view) {
        // Reads the stored flag rather than the checkbox; the two stay in step through
        // onProtocolCheckedChanged.
        if (!SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol")) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        // In non-release builds this one fixed code is refused with a toast before any request is
        // made.
        if (!RuntimeEnv.ins().isRelease() && "110120".equals(getVerifyCode())) {
            showToast("110120验证码失效，请移步QAHome");
            return;
        }
        // Shows loading, logs the click, starts the monitor with 2 and sets "SecondResale" before
        // handing off to the presenter with the selected country code.
        showLoading();
        EventTracker.logEvent("b_eco_kwbap6eq_mc", getPageCid());
        LoginMonitor.instance.startMonitor(2);
        SharedPrefs.getDefaultInstance().putBoolean("SecondResale", true);
        getLoginPresenter().login(defaultCountryCode, getPhoneNumber(), getVerifyCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().fetchProtocols(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-evaluates the login button whenever the fragment starts, for example after its fields
        // were restored.
        setLoginEnabled(isFormValid());
    }

    /**
     * 重置倒计时时间
     */
    public void resetCountdown() {
        if (binding.sendCodeButton != null) {
            binding.sendCodeButton.stopCountdown();
        }
    }

    /**
     * Called by the host when the code was sent; does nothing if the activity is no longer valid,
     * otherwise clears loading, toasts and stops the countdown.
     */
    public void onSmsCodeSent() {
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        dismissLoading();
        showToast(getString(R.string.ng_send_sms_success));
        resetCountdown();
    }

    private void onCountdownFinished() {
        binding.sendCodeButton.setButtonEnabled();
    }

    private void onAreaPickerClick(View v) {
        binding.areaPicker.show();
    }

    /**
     * Only SimpleDropDownItem selections count; anything else leaves both the label and the
     * country code unchanged.
     */
    private void onAreaSelected(Object item) {
        if (item instanceof SimpleDropDownItem) {
            binding.areaPicker.setText(((SimpleDropDownItem) item).getName());
            defaultCountryCode = ((SimpleDropDownItem) item).getId();
        }
    }

    /**
     * This is the single place checkbox changes reach the preference, including setChecked calls
     * from onAgreeConfirmed and refreshProtocolCheck.
     */
    private static void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefs.getDefaultInstance().putBoolean("sp_confirm_login_user_protocol", isChecked);
    }

    /**
     * Null or empty emissions are ignored, so the link text already shown stays.
     */
    private void onProtocolsLoaded(List<ProtocolTO> protocolTOS) {
        if (!ListUtils.isEmpty(protocolTOS)) {
            fillProtocolLinks(protocolTOS, binding.protocolText);
        }
    }

    /**
     * Builds the same link sequence as fillProtocolLinks into a new builder for the consent dialog
     * and returns null for a null list. For titles A, B, C: i=0 appends "、", i=1 (== size-2)
     * appends "和", and i=2 appends nothing, giving 《A》、《B》和《C》. A single title gets no separator.
     */
    private SpannableStringBuilder buildProtocolText(List<ProtocolTO> protocolTOS) {
        if (protocolTOS != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder("请先阅读并同意勾选");
            int listSize = protocolTOS.size();
            ProtocolTO protocolTO;
            for (int i = 0; i < listSize; i++) {
                protocolTO = protocolTOS.get(i);
                SpannableString string = new SpannableString("《" + protocolTO.getTitle() + "》");
                string.setSpan(new ProtocolLinkSpan(protocolTO, getHostActivity()), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(string);
                if (i < listSize - 2) {
                    builder.append("、");
                } else if (i == listSize - 2) {
                    builder.append("和");
                }
            }
            return builder;
        }
        return null;
    }

    private void fillProtocolLinks(List<ProtocolTO> protocolTOS, TextView textView) {
        // Setting the text first replaces the old links, so repeated calls do not pile them up.
        textView.setText(getString(R.string.ng_login_notification1));
        int listSize = protocolTOS.size();
        ProtocolTO protocolTO;
        for (int i = 0; i < listSize; i++) {
            protocolTO = protocolTOS.get(i);
            SpannableString string = new SpannableString("《" + protocolTO.getTitle() + "》");
            string.setSpan(new ProtocolLinkSpan(protocolTO, getHostActivity()), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(string);
            if (i < listSize - 2) {
                textView.append("、");
            } else if (i == listSize - 2) {
                textView.append("和");
            }
        }
        // The movement method lets the link spans receive taps; a highlight colour of 0 makes the
        // tap highlight fully transparent.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    public void onSendCodeClick(View view) {
        // Built on every click from the LiveData's current value; if that value is null the dialog
        // message is null.
        SpannableStringBuilder protocolText = buildProtocolText(getViewModel().getProtocolsLiveData().getValue());
        if (!SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol")) {

            // Without consent no code is sent here: Cancel just dismisses, and Agree continues in
            // onAgreeConfirmed.
            DialogBuilder.create()
                .setMessage(protocolText)
                .setGravity(Gravity.CENTER)
                .setNegativeText(getString(R.string.ng_dialog_cancel))
                .setPositiveText(getString(R.string.ng_dialog_agree))
                .setNegativeListener(Dialog::dismiss)
                .setPositiveListener(this::onAgreeConfirmed)
                .setContext(getContext())
                .show();
            return;
        }
        getLoginPresenter().sendSmsCode(defaultCountryCode, getPhoneNumber());
    }

    /**
     * Ticking the box fires onProtocolCheckedChanged, which stores consent before the code is
     * requested.
     */
    private void onAgreeConfirmed(Dialog dialog) {
        binding.protocolCheck.setChecked(true);
        getLoginPresenter().sendSmsCode(defaultCountryCode, getPhoneNumber());
        dialog.dismiss();
    }

    /**
     * The host calls this when switching to this tab, because the other tab can change the same
     * flag.
     */
    public void refreshProtocolCheck() {
        binding.protocolCheck.setChecked(SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol"));
    }

    protected void setLoginEnabled(boolean enabled) {
        binding.loginButton.setEnabled(enabled);
    }

    private void updateLoginButtonState() {
        // The threshold is six characters: "12345" leaves the button disabled, while "123456"
        // enables it with the link colour.
        if (StringUtils.isNotEmpty(getPhoneNumber()) && getPhoneNumber().length() >= 6) {
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setTextColor(getResources().getColor(R.color.NGLinkColor));
        } else {
            binding.sendCodeButton.setEnabled(false);
            binding.sendCodeButton.setTextColor(getResources().getColor(R.color.NGDisableTextColor));
        }
    }
}
