/*
 * Runs the first step of password recovery. The user enters a phone number with country code, a
 * merchant number in enterprise mode, and an SMS code, and the account is verified before
 * ModifyPasswordFragment opens. onInitBusinessView reads the account type from the arguments, and
 * initView builds the layout for it and creates a VerifyPresenter that reports back through
 * smsCallback. Text watchers keep two buttons in step: isFormValid gates the send-code button and
 * isInputValid gates the submit button. After verification succeeds, the returned accounts are
 * filtered by platform, and the next page opens only when exactly one remains.
 */
package com.sankuai.ngboss.login.forget;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.utils.PhoneUtils;
import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ng.business.epassport.common.to.ForgotVerifyAccInfo;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.login.EpassportConfig;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityChecker;
import unnamed.CountryCodePopup;
import unnamed.IdentityCheckBinding;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.PopupItems;
import unnamed.PopupConfig;

/**
 * 身份验证，重置密码第一个页面
 */
public class IdentityCheckFragment extends BaseStateFragment<IdentityCheckViewModel> {

    private IdentityCheckBinding binding;
    private CountryCodePopup countryCodePopup;
    /**
     * Created in initView with smsCallback; onSendSmsClick and onSubmitClick use it, so both need
     * initView to have run first.
     */
    private VerifyPresenter verifyPresenter;
    /**
     * Parsed from the account_type argument, defaulting to 1 when the key is missing. It stays
     * null when there are no arguments, and the validity checks treat null as non-enterprise.
     */
    private AccountType accountType;

    /**
     * 展示区号弹窗
     */
    private void showCountryCodePicker(View view) {
        // Returns without showing anything when the activity cannot be used, so countryCodePopup
        // may stay null.
        if (ActivityChecker.INSTANCE.isUnusable(getActivity())) {
            return;
        }
        // The popup is created once and then reused, and its listener is set again on each call.
        if (countryCodePopup == null) {
            countryCodePopup = new CountryCodePopup(getActivity());
        }
        countryCodePopup.setListener(new CountryCodePopup.Listener<Integer>() {
            @Override
            public void onItemSelected(PopupItems.Item<Integer> item) {
                // A selection without text is ignored; otherwise countryCode takes the item value
                // and the label shows it, for example value 852 as "+852".
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    countryCode = item.getValue();
                    binding.countryCodeText.setText(
                            String.format(Locale.getDefault(), "+%d", countryCode));
                }
            }

            @Override
            public void onShow() {
                binding.countryCodeArrow.setImageResource(R.drawable.ng_link_arrow_up);
            }

            @Override
            public void onDismiss() {
                binding.countryCodeArrow.setImageResource(R.drawable.ng_link_arrow_down);
            }
        });
        countryCodePopup.show(view, PopupConfig.DEFAULT_STYLE, R.layout.ng_poplist_item);
        // Writes the current code at once, so before any pick the label reads "+86" from the field
        // default.
        binding.countryCodeText.setText(String.format(Locale.getDefault(), "+%d", countryCode));
    }

    /**
     * 更新获取验证码按钮的状态
     */
    private void updateSubmitButton() {
        // Enabled state and text color are switched together, so the color always matches whether
        // a code can be requested.
        if (isFormValid()) {
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor));
        } else {
            binding.sendCodeButton.setEnabled(false);
            binding.sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.NGDisableTextColor));
        }
    }


    /**
     * 初始化界面控件数据
     */
    private void initView() {
        setRightVisibility(false);
        setTitle(getString(R.string.ng_forget_pwd_prompt_text));
        // EPASSPORT_ENVIRONMENT hides the enterprise section; every other value, including a null
        // type, shows it and hides the epassport section.
        if (accountType == AccountType.EPASSPORT_ENVIRONMENT) {
            binding.enterpriseLayout.setVisibility(View.GONE);
            binding.enterpriseDivider.setVisibility(View.GONE);
        } else {
            binding.enterpriseLayout.setVisibility(View.VISIBLE);
            binding.epassportLayout.setVisibility(View.GONE);
        }
        binding.sendCodeButton.setTextEnableColor(R.color.NGBrandColor);
        // The send button starts disabled; updateSubmitButton enables it once isFormValid holds.
        binding.sendCodeButton.setEnabled(false);
        binding.sendCodeButton.setTextColor(ResourceUtils.getColor(R.color.NGDisableTextColor));
        // smsCallback is a field initializer, so it is already set when the presenter is created
        // here.
        verifyPresenter = new VerifyPresenter(smsCallback);
        binding.sendCodeButton.setCompletionListener(() -> enableSendButton());
        // Opens the country code popup once as part of setup, anchored to the code layout.
        showCountryCodePicker(binding.countryCodeLayout);
        addInputWatchers();
    }

    /**
     * 添加输入监听，监听输入情况态，管理按钮相关指定操作
     */
    private void addInputWatchers() {
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要特殊处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone changes affect both buttons, so both checks run again.
                setSubmitEnabled(isInputValid());
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要特殊处理
            }
        });

        binding.verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要特殊处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The verify code is not part of isFormValid, so only the submit button needs
                // updating here.
                setSubmitEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不需要特殊处理
            }
        });

        // The merchant number counts in the validity checks only in enterprise mode, so its
        // watcher is attached only then.
        if (accountType == AccountType.ENTERPRISE_ENVIRONMENT) {
            binding.merchantNoEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // 不需要特殊处理
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setSubmitEnabled(isInputValid());
                    updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 不需要特殊处理
                }
            });
        }
    }

    /**
     * 获取表单校验的结果
     *
     * @return true 代表表单有效
     */
    private boolean isFormValid() {
        if (accountType == AccountType.ENTERPRISE_ENVIRONMENT) {
            // Example: phone "13800" (5 characters) keeps the button disabled and "138001" enables
            // it in the non-enterprise branch; enterprise mode also needs a merchant number. The
            // phone format itself is checked later in onSendSmsClick.
            return StringUtils.isNotEmpty(getPhoneNo()) && getPhoneNo().length() >= 6 && StringUtils.isNotEmpty(getMerchantNo());
        } else {
            return StringUtils.isNotEmpty(getPhoneNo()) && getPhoneNo().length() >= 6;
        }
    }

    /**
     * 短信验证码及账号校验的回调
     */
    private final VerifyCallback smsCallback = new VerifyCallback() {

        @Override
        public void onVerifySuccess(ForgotVerifyAccInfo accInfo) {
            if (ActivityChecker.INSTANCE.isUnusable(getActivity())) {
                return;
            }
            NgKeyboardUtils.hideSoftInput(getActivity());
            // 跳转到修改密码界面
            Bundle bundle = new Bundle();
            // Collects the login names of kept accounts, each followed by "、", for the
            // multi-account message.
            StringBuilder sb = new StringBuilder();
            List<ForgotVerifyAccInfo.ForgotVerifyAccount> list = new ArrayList<>();
            // An account is kept only when its bgSources contains this app's platform type (17) as text.
            for (ForgotVerifyAccInfo.ForgotVerifyAccount account : accInfo.getList()) {
                if (account.bgSources != null && account.bgSources.contains("" + EpassportConfig.getInstance().getPlatformType())) {
                    list.add(account);
                    sb.append(account.login + "、");
                }
            }
            if (list.isEmpty()) {
                showDialog("当前手机号未绑定账号，请使用账号绑定的手机号找回密码。", getString(R.string.ng_i_know),
                        null);
            } else if (list.size() > 1) {
                // Drops the trailing separator, so "a、b、" becomes "a、b"; this branch always has at
                // least two entries, so sb is never empty here.
                String name = sb.substring(0, sb.length() - 1);
                showDialog("当前手机号同时绑定账号" + name + "，请联系门店管理员删除不用的账号后再使用手机号找回密码。",
                        getString(R.string.ng_i_know), null);
            } else {
                bundle.putString("ticket", list.get(0).ticket);
                // account_type is added only when the type is known; merchant_no, phone_no and the
                // country code as text (for example "86") are always passed on.
                if (accountType != null) {
                    bundle.putInt("account_type", accountType.type);
                }
                bundle.putString("merchant_no", getMerchantNo());
                bundle.putString("phone_no", getPhoneNo());
                bundle.putString("inter_code", String.valueOf(getCountryCode()));
                startPage(ModifyPasswordFragment.class, bundle);
            }
        }

        @Override
        public void onVerifyFailed(ApiException ex) {
            // Failure results are dropped when the activity can no longer be used; onError shows
            // its toast without this check.
            if (ActivityChecker.INSTANCE.isUnusable(getActivity())) {
                return;
            }
            showToast(ex.getErrorMsg());
        }

        @Override
        public Object getActivityContext() {
            return getActivity();
        }

        @Override
        public void onSendSmsSuccess() {
            resetSendButton();
        }

        @Override
        public void onError(ApiException ex) {
            showToast(ex.getErrorMsg());
        }

        @Override
        public void onRequestStart() {
            // onRequestStart and onRequestEnd bracket each presenter request with the loading
            // indicator.
            showLoading();
        }

        @Override
        public void onRequestEnd() {
            dismissLoading();
        }

        @Override
        public void onSendSmsFailed(ApiException ex) {
            ELog.error("IdentityCheckFragment", "sendSmsCodeFail: ", ex);
            if (ActivityChecker.INSTANCE.isUnusable(getActivity())) {
                return;
            }
            showToast(ex.getErrorMsg());
        }
    };

    /**
     * 验证码按钮点击
     */
    public void onSendSmsClick(View view) {
        // Checks run in order, empty phone first and then phone format; only a number that passes
        // both is tracked and sent.
        String phoneNo = getPhoneNo();
        // 判断空
        if (TextUtils.isEmpty(phoneNo)) {
            showToast(getString(R.string.ng_login_username_hint));
            return;
        }
        // 判断手机格式
        if (!PhoneUtils.isValidPhone(phoneNo)) {
            showToast(ResourceUtils.getString(R.string.ng_validate_phone_input_effective));
            return;
        }
        EventTracker.trackClick(getBid(), getPageCid());
        // The country code is sent as text, and the merchant number is passed in every mode, even
        // when its field is hidden.
        verifyPresenter.sendSmsCode("" + getCountryCode(), phoneNo, 0, getMerchantNo(), accountType);
    }

    /**
     * 区号点击
     */
    public void onCountryCodeArrowClick(View view) {
        // In enterprise mode this click does nothing, leaving countryCode at its current value.
        if (accountType == AccountType.ENTERPRISE_ENVIRONMENT) {
            return;
        }
        if (countryCodePopup != null) {
            countryCodePopup.dismiss();
        }
        showCountryCodePicker(view);
    }

    /**
     * 点击下一步，校验登录信息
     */
    public void onSubmitClick(View view) {
        NgKeyboardUtils.hideSoftInputFromView(view);
        // Sends the entered code with the same country code, phone and merchant values as the SMS
        // request; the outcome arrives through smsCallback.
        verifyPresenter.verifyAccount("" + getCountryCode(), getPhoneNo(), getVerifyCode(), 0, getMerchantNo(), accountType);
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container) {
        this.binding = IdentityCheckBinding.inflate(inflater, container, false);
        this.binding.setLifecycleOwner(this);
        this.binding.setFragment(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before initView, which relies on accountType to choose the layouts and
            // watchers.
            accountType = AccountType.getAccountType(bundle.getInt("account_type", 1));
        }
        initView();
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again each time the fragment starts, so the submit state matches whatever the
        // fields hold.
        setSubmitEnabled(isInputValid());
    }

    /**
     * 检验有效性: 最低校验操作
     *
     * @return true 代表有效
     */
    public boolean isInputValid() {
        // Only presence is checked, not format: any non-empty phone and code pass, for example
        // phone "1" with code "x".
        boolean allEditDone = StringUtils.isNotEmpty(getPhoneNo()) && StringUtils.isNotEmpty(getVerifyCode());
        if (accountType == AccountType.ENTERPRISE_ENVIRONMENT) {
            return allEditDone && StringUtils.isNotEmpty(getMerchantNo());
        } else {
            return allEditDone;
        }
    }

    /**
     * 验证码已发送，重新开始发送按钮的倒计时
     */
    public void resetSendButton() {
        binding.sendCodeButton.stopCountdown();
    }

    private void enableSendButton() {
        // Passed to setCompletionListener in initView, so the button becomes usable again when it
        // reports completion.
        binding.sendCodeButton.setButtonEnabled();
    }

    private void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    private String getBid() {
        return "b_eco_b8pd9ool_mc";
    }

    @Override
    protected String getPageCid() {
        return "c_eco_3dbzsr3m";
    }

    @NonNull
    @Override
    protected IdentityCheckViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(IdentityCheckViewModel.class);
    }

    /**
     * 手机区号，默认86
     */
    private int countryCode = 86;

    /**
     * 获取手机区号
     */
    public int getCountryCode() {
        return countryCode;
    }

    /**
     * 获取商家号
     */
    public String getMerchantNo() {
        // Read even when the merchant field is hidden in epassport mode, and the value is passed
        // to the presenter as it is.
        return ViewUtils.getTextString(binding.merchantNoEdit);
    }

    /**
     * 获取手机号
     */
    public String getPhoneNo() {
        return ViewUtils.getTextString(binding.phoneEdit);
    }

    /**
     * 获取验证码
     */
    public String getVerifyCode() {
        return ViewUtils.getTextString(binding.verifyCodeEdit);
    }

}
