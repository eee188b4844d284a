/*
 * Login screen fragment for entering a phone number and SMS code, with send-code and bindWechat
 * actions handed to the presenter. onInitView inflates the binding and runs initView, which
 * attaches text watchers before filling in the saved number. After that, each input change
 * recomputes whether the next and send-code buttons are enabled. After a successful send,
 * startCountdown records lastSendTime, and updateSendCodeButton then leaves the send button
 * untouched for 60 seconds. All methods touching binding require onInitView to have run.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * 手机号与短信验证码输入界面。
 */
public class PhoneLoginFragment extends BaseLoginFragment {

    /**
     * -1 means no code sent yet; otherwise it holds the millisecond time startCountdown ran.
     */
    private long lastSendTime = -1;

    private FragmentMobileBindBinding binding;

    private ConfirmListener listener;
    /**
     * Stays empty until setAuthCode; onWechatBindClick refuses to bind while it is empty.
     */
    private String authCode = "";

    public static PhoneLoginFragment newInstance(LoginApi presenter, ActionCallback3 navigator, LoginViewModel viewModel) {
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        fragment.setPresenter(presenter);
        fragment.setNavigator(navigator);
        fragment.setViewModel(viewModel);
        return fragment;
    }
    
    /**
     * 检查是否可以点击发送验证码
     *
     */
    private void updateSendCodeButton() {
        // 检查是否刚刚发送过验证码
        long currentTime = System.currentTimeMillis();
        // Example: sent at t, a change at t + 30000 returns here so the countdown keeps its state;
        // from t + 60000 on, the input decides again.
        if (lastSendTime != -1 && currentTime - lastSendTime < 60000) {
            return; // 计时器仍在运行中，不需要更改状态
        }
        
        // Needs at least six characters: "12345" disables the button, "123456" enables it.
        if (StringUtils2.isNotEmpty(binding.phoneInput.getEditableText().toString()) &&
                binding.phoneInput.getEditableText().toString().length() >= 6) {
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setTextColor(getResources().getColor(ColorRes.NGLinkColor));
        } else {
            binding.sendCodeButton.setEnabled(false);
            binding.sendCodeButton.setTextColor(getResources().getColor(ColorRes.NGDisableTextColor));  // 灰色
        }
    }


    private void initView() {
        binding.sendCodeButton.setEnabled(false);
        // 设置验证码按钮可用时的颜色
        binding.sendCodeButton.setTextEnableColor(ColorRes.NGBrandColor);
        binding.sendCodeButton.setTextColor(getResources().getColor(ColorRes.NGDisableTextColor));  // 设置为灰色
        // The button calls resetSendButton through this listener, which calls setButtonEnabled on
        // it.
        binding.sendCodeButton.setCompletionListener(this::resetSendButton);

        // 添加手机号输入监听器
        bindTextWatchers();
        
        // 填充保存的手机号
        String mobileNo = SharedPrefs.getNamedInstance("login_info").getString("sp_mobile_no");
        if (!StringUtils1.isEmpty(mobileNo)) {
            // setText fires the phone watcher attached just above, so both buttons reflect the
            // restored number.
            binding.phoneInput.setText(mobileNo);
        }
    }

    /**
     * 绑定文本变化监听器
     */
    private void bindTextWatchers() {
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone changes refresh both buttons; code changes below refresh only the next
                // button.
                updateNextEnabled(isInputValid());
                updateSendCodeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Forwards to the confirm listener if one was set, otherwise does nothing.
     */
    public void onBackClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMobileBindBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The fragment itself is the layout's view model variable.
        binding.setViewModel(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 初始化时立即更新按钮状态
        updateNextEnabled(isInputValid());
    }

    /**
     * 校验输入是否有效，用于控制“下一步”按钮的可用性
     */
    private boolean isInputValid() {
        // Only checks that phone and code are non-empty, unlike the six-character rule for sending
        // a code.
        return StringUtils2.isNotEmpty(getPhone()) &&
                StringUtils2.isNotEmpty(getPassword());
    }

    private void resetSendButton() {
        binding.sendCodeButton.setButtonEnabled();
    }


    public String getPassword() {
        return ViewTextUtils.getText(binding.codeInput);
    }

    /**
     * 发送短信验证码
     */
    public void onSendCodeClick(View view) {
        // The countdown does not start here; it starts in onSendCodeSuccess.
        getPresenter().sendSmsCode(86, getPhone());
    }

    protected void updateNextEnabled(boolean enabled) {
        binding.nextButton.setEnabled(enabled);
    }
    /**
     * 微信绑定手机号
     */
    public void onWechatBindClick(View view) {
        // Loading is shown before the authCode check, so the early return must dismiss it.
        super.showLoading();
        Analytics3.logEvent("b_eco_cgcgw0ci_mc", getPageCid());
        if (TextUtils.isEmpty(authCode)) {
            dismissLoading();
            showToast("微信授权失败");
            return;
        }
        
        // 调用 presenter 的微信绑定方法
        getPresenter().bindWechat(86, getPhone(), getPassword(), authCode);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void startCountdown() {
        // Without a button nothing is recorded, so the 60-second guard in updateSendCodeButton
        // stays off.
        if (binding.sendCodeButton != null) {
            // 开始按钮倒计时
            binding.sendCodeButton.k();
            // 记录发送时间
            lastSendTime = System.currentTimeMillis();
        }
    }
    
    /**
     * 短信验证码发送成功的回调
     */
    public void onSendCodeSuccess() {
        // When the activity is invalid, no toast or countdown happens and loading is left as is.
        if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
            return;
        }
        dismissLoading();
        showToast(getString(StringRes.ng_send_sms_success));
        startCountdown();
    }

    public void setAuthCode(String code) {
        this.authCode = code;
    }

    @Override
    protected String getPageCid() {
        return "c_eco_1u6peilo";
    }

    public String getPhone() {
        return ViewTextUtils.getText(binding.phoneInput);
    }
}
