/*
 * Runs a phone sign-up screen. initViews wires a phone field with a country-code drop-down, a
 * captcha field whose inline button requests an SMS code, a submit button and an optional login
 * link. The presenter sends the requests and reports back through the SignUpView callbacks. Each
 * callback returns early when the activity is unusable, lets RefreshTokenNotifier handle the
 * result first, and otherwise falls back to toasts, a dialog or the login screen. After each sent
 * SMS, a 60-second countdown blocks further captcha requests.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.base.constants.CountryCodes;

import java.lang.ref.WeakReference;
import java.util.List;
import com.meituan.epassport.base.signup.SignUpView;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 注册的Fragment
 */
public class RegisterFragment extends LoadingFragment implements EPassportFormEditText.TextChangeListener, SignUpView {

    //手机号码的输入框
    private EPassportFormEditText phoneInput;
    //验证码的输入框
    private EPassportFormEditText captchaInput;
    //发送验证码
    private TextView captchaButton;
    //注册的按钮
    private TextView submitButton;
    //隐私部分
    private PrivacyView privacyView;
    //国际区号，默认86
    private int interCodeValue = 86;
    /**
     * Created in onCreate, so it exists before initViews wires any listener that calls it.
     */
    private EpassportSignUpPresenter presenter;
    /**
     * At most one countdown runs at a time, because onSmsSent cancels the previous timer before
     * starting a new one.
     */
    private CaptchaCountDownTimer countDownTimer;
    /**
     * True from onSmsSent until the countdown finishes. It stops updateCaptchaState from
     * re-enabling the captcha button mid-countdown.
     */
    private boolean captchaCounting;
    /**
     * 是否下方显示包含先登录开关  默认为true
     */
    private boolean showLoginLink = true;
    private String subtitleText;
    private String titleText;

    private void onLoginClick(View v) {
        if(ActivityUtils2.isActivityUnusable(getActivity())) return;
        // When the notifier does not handle the login request, the SDK's login screen opens.
        if (!RefreshTokenNotifier.getInstance().handleLoginRequired(getActivity()))
            EPassportSdkManager.startLoginActivity(getContext());
    }

    private boolean onKeyEnter(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter counts, and only while submit is enabled, so Enter cannot
        // bypass the button's enablement rules. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                && submitButton.isEnabled()) {
            submitRegister();
            return true;
        }
        return false;
    }

    /**
     * A click while the drop-down is selected only clears the selected state and does not call show()
     * again.
     */
    private static void onInterCodeDropClick(EPassportDropDown dropDown, View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            dropDown.show();
        }
    }

    /**
     * Items that are not SimpleDropDownItem are ignored, so the label and interCodeValue keep their
     * previous values.
     */
    private void onInterCodeSelected(EPassportDropDown dropDown, Object i) {
        if (i instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) i;
            dropDown.setText(item.getName());
            interCodeValue = item.getId();
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Spaces are stripped from the phone text before sending, so "12 34 56" goes out as
        // "123456". No validity check happens here, because both routes to this method, the button
        // and Enter, depend on the submit button being enabled.
        String smsCode = captchaInput.getText();
        String mobile = phoneInput.getText().replace(" ", "");
        // The country code from the drop-down (86 unless changed) is sent along with the number
        // and the typed code.
        presenter.sendSmsCodeBySms(interCodeValue, mobile, smsCode);
    }

    /**
     * 向给定的手机号码发送短信验证码
     */
    private void requestCaptcha() {
        // A blank number shows an error on the field and sends nothing.
        if (!checkPhoneValid(phoneInput)) {
            return;
        }
        String mobile = phoneInput.getText().replace(" ", "");
        presenter.sendSmsCode(interCodeValue, mobile);
    }

    public static RegisterFragment newInstance(String title, String subtitle, boolean showLoginLink) {
        RegisterFragment fragment = new RegisterFragment();

        // The values are set on the fields and also stored in the arguments, so onCreate can
        // restore them when the system recreates the fragment.
        fragment.setShowLogin(showLoginLink);
        fragment.setTitle(title);
        fragment.setSubtitle(subtitle);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putBoolean("showLoginLink", showLoginLink);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The label starts with the default string resource while interCodeValue starts at 86. Both
     * change together only when a SimpleDropDownItem is picked.
     */
    private View createInterCodeDropDown() {
        List<SimpleDropDownItem> data = CountryCodes.countryCodes;
        EPassportDropDown dropDown = new EPassportDropDown<SimpleDropDownItem>(getHostActivity());
        dropDown.setData(data);
        dropDown.setText(getString(R.string.epassport_phone_inter_code_default));
        dropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int size12 = DisplayUtils.dpToPx(getContext(), 12);

        //  设置 EPassportDropDown 的 width wrap_content
        dropDown.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Drawable drawable = ColorCompat.getDrawable(getContext(), R.drawable.epassport_dropdown_arrow);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the arrow must be sized
            // first, here to 12 dp square.
            drawable.setBounds(0, 0, size12, size12);
            dropDown.setCompoundDrawables(null, null, drawable, null);
        }
        int padding5 = DisplayUtils.dpToPx(getContext(), 5);
        dropDown.setPadding(padding5, padding5, padding5, padding5);

        dropDown.setOnClickListener(view -> onInterCodeDropClick(dropDown, view));
        dropDown.setOnItemClickListener(o -> onInterCodeSelected(dropDown, o));
        return dropDown;
    }

    @Override
    public void onSignUpSuccess(TokenBaseModel response) {
        if(ActivityUtils2.isActivityUnusable(getActivity())) return;
        String mobile = phoneInput.getText().replace(" ", "");

        // The notifier gets the result first, and if it handles the registration nothing more
        // happens. Otherwise the result is offered as a login success, and the success toast
        // appears only when that is not handled either.
        if (RefreshTokenNotifier.getInstance().handleRegisterSuccess(getActivity(), response, interCodeValue, mobile))
            return;
        if (!RefreshTokenNotifier.getInstance().handleLoginSuccess(getActivity(), response))
            ToastUtil2.showSafely(getContext(), getString(R.string.epassport_register_success));
    }

    @Override
    public void onSignUpError(Throwable e) {
        // 恢复按钮
        this.submitButton.setEnabled(true);
        // The submit button is re-enabled before this check, so it is restored even when
        // everything else is skipped.
        if(ActivityUtils2.isActivityUnusable(getActivity())) return;

        if (RefreshTokenNotifier.getInstance().handleRegisterError(getActivity(), e))
            return;

        // 手机号已经注册，需要登录的特殊处理
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            int code = serverException.getCode();
            // This server code gets a dialog whose positive button opens the login screen and
            // whose negative button only closes it. Other server codes show their message as a
            // toast, and errors that are not ServerException show nothing here.
            if (code == 1047) {
                new AlertDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage(serverException.getErrorMessage())
                        .setPositiveButton("去登录", (dialog, which) -> onLoginDialogConfirm(dialog, which))
                        .setNegativeButton("更换手机号", null)
                        .create().show();
            } else {
                ToastUtil2.showSafely(getContext(), serverException.getErrorMessage());
            }
        }
    }

    private static class CaptchaCountDownTimer extends CountDownTimer {

        /**
         * Held weakly so a running countdown does not keep a destroyed fragment alive. Each
         * callback stops if the fragment is gone.
         */
        private final WeakReference<RegisterFragment> fragmentRef;

        public CaptchaCountDownTimer(RegisterFragment fragment) {
            // Counts down 60 seconds in one-second ticks.
            super(60 * 1_000L, 1_000L);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            if (fragmentRef == null) {
                return;
            }
            RegisterFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // On finish the button is re-enabled and recoloured directly, without the phone check
            // that updateCaptchaState would apply.
            fragment.captchaCounting = false;
            fragment.captchaButton.setText(fragment.getString(R.string.epassport_sign_up_reget_mv));
            fragment.captchaButton.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.epassport_sign_up_color_get_captcha));
            fragment.captchaButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef == null) {
                return;
            }
            RegisterFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.captchaButton.setTextColor(ColorCompat.getColorStateList(fragment.getContext(), R.color.color_999999));
            fragment.captchaButton.setEnabled(false);
            // The label shows whole seconds left, so 45300 ms displays as 45.
            fragment.captchaButton.setText(String.format(fragment.getString(R.string.epassport_sign_up_reget_mv_time), millisUntilFinished / 1_000));

        }
    }

    @Override
    public void onSmsSent() {
        if(ActivityUtils2.isActivityUnusable(getActivity())) return;
        RefreshTokenNotifier.getInstance().onSmsSent(getActivity());
        if (getContext() != null) {
            // 成功，提示获取验证码成功
            ToastUtil2.showSafely(getContext(), ResourceUtils.getString(R.string.epassport_sms_send_success));
        }

        // Cancelling before replacing keeps two timers from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CaptchaCountDownTimer(this);
        captchaCounting = true;
        countDownTimer.start();
    }

    @Override
    public void onSmsError(Throwable e) {
        if(ActivityUtils2.isActivityUnusable(getActivity())) return;
        // If the notifier declines, server errors show their server message and other errors show
        // their exception message. A null error shows nothing.
        if (!RefreshTokenNotifier.getInstance().handleCaptchaError(getActivity(), e)) {
            if (e instanceof ServerException) {
                showToast(((ServerException) e).getErrorMessage());
            } else if (e != null) {
                showToast(e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The key check skips restoring when the fragment was built without newInstance, which
        // leaves the setter values and the defaults in place.
        if (args != null && args.containsKey("showLoginLink")) {
            titleText = args.getString("title");
            subtitleText = args.getString("subtitle");
            showLoginLink = args.getBoolean("showLoginLink", true);
        }
        this.presenter = new EpassportSignUpPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_sign_up_fragment_layout, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelled first so no tick touches the views after destruction. The presenter is
        // released after super.onDestroy.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void showLoading() {
        // Loading visibility goes through LoadingFragment, which lets the presenter toggle it
        // through the SignUpView interface.
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Supplies the activity for the presenter and the drop-down. It can be null once the
        // fragment is detached.
        return getActivity();
    }

    /**
     * 检查手机号码格式是否正确，如有异常，会显示错误信息
     *
     * @return true表示通过
     */
    boolean checkPhoneValid(EPassportFormEditText input) {
        if (input == null) {
            return false;
        }

        // Only blankness is checked after removing spaces: "  " fails with the need-phone error,
        // and any other text passes.
        String text = input.getText().replace(" ", "");
        if (StringUtils.isBlank(text)) {
            input.setErrorMsg(input.getContext().getString(R.string.epassport_register_error_need_phone));
            input.setErrorViewState();
            return false;
        }

        return true;
    }

    protected void initViews(View view) {
        SimpleActionBar titleBar = (SimpleActionBar) view.findViewById(R.id.title_bar);
        TextView titleView = (TextView) view.findViewById(R.id.title_view);
        TextView titleViewSmall = (TextView) view.findViewById(R.id.title_view_small);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (TextUtils.isEmpty(subtitleText)) {
            titleViewSmall.setVisibility(View.GONE);
        } else {
            titleViewSmall.setVisibility(View.VISIBLE);
            titleViewSmall.setText(subtitleText);
        }
        phoneInput = (EPassportFormEditText) view.findViewById(R.id.user_register_phone);
        captchaInput = (EPassportFormEditText) view.findViewById(R.id.user_register_captcha);
        submitButton = (TextView) view.findViewById(R.id.user_register_button_submit);
        submitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        TextView loginLink = (TextView) view.findViewById(R.id.user_register_login);
        privacyView = view.findViewById(R.id.privacy_view);


        String loginStr = getString(R.string.epassport_sign_up_submit_login);
        loginLink.setText(Html.fromHtml(loginStr));
        // showLoginLink decides whether the login link appears. It defaults to true or comes from
        // the arguments.
        if (showLoginLink) {
            loginLink.setVisibility(View.VISIBLE);
        } else {
            loginLink.setVisibility(View.GONE);
        }

        // The captcha button is built in code and starts disabled. onTextChanged enables it once
        // the phone text is valid and no countdown runs.
        captchaButton = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        captchaButton.setLayoutParams(params);
        captchaButton.setTextColor(ColorCompat.getColor(getContext(), R.color.epassport_sign_up_color_get_captcha));
        captchaButton.setEnabled(false);
        captchaButton.setTextSize(14);
        captchaButton.setText(R.string.epassport_retrieve_code);
        captchaInput.addRightView(captchaButton);
        captchaButton.setOnClickListener(this::onCaptchaClick);

        phoneInput.addLeftView(createInterCodeDropDown());
        submitButton.setOnClickListener(this::onSubmitClick);
        loginLink.setOnClickListener(this::onLoginClick);
        phoneInput.setTextChangeListener(this);
        captchaInput.setTextChangeListener(this);
        captchaInput.setOnKeyListener((v, keyCode, event) -> onKeyEnter(v, keyCode, event));

        titleBar.setupBackButton();

        // The submit button's enabled state is driven by the privacy view and both inputs through
        // ButtonEnabler. onKeyEnter relies on that same state.
        ButtonEnabler.create()
                .addChecker(privacyView)
                .addInput(phoneInput.getEditText())
                .addInput(captchaInput.getEditText())
                .bind(submitButton);
    }

    private void onCaptchaClick(View v) {
        requestCaptcha();
    }

    private void onSubmitClick(View v) {
        submitRegister();
    }

    // 去登录的处理
    private void onLoginDialogConfirm(DialogInterface dialog, int which) {
        EPassportSdkManager.startLoginActivity(this.getContext());
    }

    /**
     * The captcha button is enabled exactly when phoneInput holds valid text and no countdown runs.
     */
    private void updateCaptchaState() {
        // Runs on every text change in either input.
        captchaButton.setEnabled(phoneInput.isTextValid() && !captchaCounting);
    }

    @Override
    public void onTextChanged(Editable s) {
        updateCaptchaState();
    }

    public void setShowLogin(boolean showLogin) {
        this.showLoginLink = showLogin;
    }

    public void setSubtitle(String subtitle) {
        this.subtitleText = subtitle;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }
}
