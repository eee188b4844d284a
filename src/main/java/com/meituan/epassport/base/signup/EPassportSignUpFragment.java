/*
 * Runs a phone-number sign-up screen. The user picks a country code from a drop-down, types a
 * phone number and an SMS captcha, then submits. Clicks and the Enter key call
 * SignUpPresenter.sendSmsCode or signUp, and the presenter answers through the SignUpView
 * callbacks onCaptchaSent, onSignUpSuccess, onSignUpError and onError. Most of these callbacks
 * first offer the event to the ErrorHandler singleton, then fall back to toasts, a dialog or the
 * login activity. Title, subtitle and login-link visibility go into the argument Bundle in
 * newInstance, are read back in onCreate and are applied in initViews. After each captcha send, a
 * 60-second CaptchaCountDownTimer counts down on the captcha button.
 */
package com.meituan.epassport.base.signup;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.lang.ref.WeakReference;
import java.util.List;

import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.ErrorHandler;
import unnamed.ResourceHelper;
import com.meituan.epassport.base.signup.SignUpPresenter;
import com.meituan.epassport.base.signup.SignUpView;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ActivityUtils2;
import unnamed.DensityUtils3;

public class EPassportSignUpFragment extends BaseFragment implements
        EPassportFormEditText.OnTextChangeListener, SignUpView {
    /**
     * Sent as the country code until a SimpleDropDownItem is picked; the drop-down's initial label
     * comes from a resource and is never read back into this field.
     */
    private int countryCode = 86;

    /**
     * Created in onCreate with this fragment as its view. onPause and onDestroy forward to it.
     */
    private SignUpPresenter signUpPresenter;

    private String title;
    private String subtitle;
    /**
     * Defaults to true, so the login link shows when the arguments lack the "loginEntryVisible"
     * key.
     */
    private boolean loginEntryVisible = true;

    private EPassportFormEditText phoneInput;
    private EPassportFormEditText captchaInput;
    /**
     * Built in code in initViews rather than taken from the layout, and placed on the right side
     * of captchaInput. It starts disabled.
     */
    private TextView captchaButton;
    private TextView submitButton;
    private PrivacyView privacyView;

    /**
     * Holds at most one running countdown. onCaptchaSent cancels any earlier one before starting a
     * new one, and onDestroy cancels it.
     */
    private CaptchaCountDownTimer countDownTimer;

    /**
     * Works from the view's selected state: a selected view is only deselected, and an unselected
     * one opens the popup.
     */
    private static void onRegionDropDownClick(final EPassportDropDown regionDropDown,
                                              final View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            regionDropDown.showPopup();
        }
    }

    private void onRegionSelected(final EPassportDropDown regionDropDown, final Object data) {
        // Data that is not a SimpleDropDownItem changes neither the label nor countryCode.
        if (data instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) data;
            regionDropDown.setText(item.getName());
            countryCode = item.getId();
        }
    }

    /**
     * Only the phone has its spaces removed; the captcha is sent as typed. For example, "138 0000
     * 0000" becomes "13800000000". isPhoneValid is not called on this path.
     */
    private void submitSignUp() {
        String captcha = captchaInput.getText();
        String phone = phoneInput.getText().replace(" ", "");
        signUpPresenter.signUp(countryCode, phone, captcha);
    }

    /**
     * isPhoneValid marks phoneInput with an error and stops here when the number is empty after
     * its spaces are removed.
     */
    private void requestCaptcha() {
        if (!isPhoneValid(phoneInput)) {
            return;
        }
        String phone = phoneInput.getText().replace(" ", "");
        signUpPresenter.sendSmsCode(countryCode, phone);
    }

    /**
     * Values are set both directly on the fields and in the arguments. onCreate reads them back
     * from the arguments, so a fragment recreated from its arguments keeps them.
     */
    public static EPassportSignUpFragment newInstance(final String title, final String subtitle,
                                                      final boolean loginEntryVisible) {
        final EPassportSignUpFragment signUpFragment = new EPassportSignUpFragment();
        signUpFragment.setLoginEntryVisible(loginEntryVisible);
        signUpFragment.setTitle(title);
        signUpFragment.setSubtitle(subtitle);
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putBoolean("loginEntryVisible", loginEntryVisible);
        signUpFragment.setArguments(args);
        return signUpFragment;
    }

    private View createRegionDropDown() {
        // The shared static list from CountryCodes is passed straight to the drop-down.
        final List<SimpleDropDownItem> data = CountryCodes.countryCodes;
        final EPassportDropDown regionDropDown = new EPassportDropDown<>(getFragmentActivity());
        regionDropDown.setData(data);
        // The label starts from a resource string, while countryCode stays 86 until
        // onRegionSelected receives an item.
        regionDropDown.setText(getString(R.string.epassport_phone_inter_code_default));
        regionDropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The arrow is drawn 12dp square and the drop-down gets 5dp padding on every side.
        final int arrowLength = DensityUtils3.dp2px(getContext(), 12);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        regionDropDown.setLayoutParams(params);
        @SuppressWarnings("deprecation")
        final Drawable drawable = ContextCompat.getDrawable(getContext(),
                R.drawable.epassport_dropdown_arrow);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
            // would have no size.
            drawable.setBounds(0, 0, arrowLength, arrowLength);
            regionDropDown.setCompoundDrawables(null, null, drawable, null);
        }
        final int padding = DensityUtils3.dp2px(getContext(), 5);
        regionDropDown.setPadding(padding, padding, padding, padding);
        regionDropDown.setOnClickListener(view -> {
            onRegionDropDownClick(regionDropDown, view);
        });
        regionDropDown.setOnItemClickListener(data1 -> {
            onRegionSelected(regionDropDown, data1);
        });
        return regionDropDown;
    }

    /**
     * Does nothing when the activity is unusable. When ErrorHandler.handleLoginClick returns true
     * it has taken the click; otherwise the login activity is started.
     */
    private void onLoginLinkClick(View view) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!ErrorHandler.getInstance().handleLoginClick(getActivity())) {
            EPassportSdkManager.startLoginActivity(getContext());
        }
    }

    /**
     * Acts only on the key-down of Enter while submitButton is enabled. The key-up and any other
     * key return false, so the view's default handling still runs.
     */
    private boolean onCaptchaKey(final View view, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                && submitButton.isEnabled()) {
            // 回车提交注册请求
            submitSignUp();
            return true;
        }
        return false;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onCaptchaSent() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        ErrorHandler.getInstance().onSendSmsSuccess(getActivity());
        if (getContext() != null) {
            ToastUtils.show(getContext(),
                    ResourceHelper.getString(R.string.epassport_sms_send_success));
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A fresh timer is made for each send, because the old one was cancelled above.
        countDownTimer = new CaptchaCountDownTimer(this);
        countDownTimer.start();
    }

    @Override
    public void onSignUpSuccess(final TokenBaseModel result) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        final String phone = phoneInput.getText().replace(" ", "");
        if (ErrorHandler.getInstance().interceptSignUpSuccess(getActivity(), result, countryCode, phone)) {
            return;
        }

        if (!ErrorHandler.getInstance().handleSignUpSuccess(getActivity(), result)) {
            ToastUtils.show(getContext(), getString(R.string.epassport_register_success));
        }
    }

    @Override
    public void onSignUpError(final Throwable e) {
        // Runs before the activity check, so the button is re-enabled even when the rest of this
        // method returns early.
        submitButton.setEnabled(true);
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ErrorHandler.getInstance().handleSignUpError(getActivity(), e)) {
            return;
        }

        if (e instanceof ServerException) {
            final ServerException serverException = (ServerException) e;
            // Code 1047 opens a dialog whose positive button starts the login activity and whose
            // negative button, with no listener, only closes it. Other ServerException codes toast
            // the message field. Throwables that are not ServerException show nothing here.
            if (serverException.getErrorCode() == 1047) {
                new AlertDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage(serverException.message)
                        .setPositiveButton("去登录", this::onLoginDialogConfirm)
                        .setNegativeButton("更换手机号", null)
                        .create()
                        .show();
            } else {
                ToastUtils.show(getContext(), serverException.message);
            }
        }
    }

    private void onLoginDialogConfirm(DialogInterface dialog, int which) {
        EPassportSdkManager.startLoginActivity(getContext());
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onError(final Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ErrorHandler.getInstance().handleSendSmsError(getActivity(), e)) {
            return;
        }

        if (e instanceof ServerException) {
            final ServerException serverException = (ServerException) e;
            showToast(serverException.getErrorMsg());
        } else if (e != null) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Arguments are applied only when they hold "loginEntryVisible". Without it, the values
        // from the setters or the field defaults stay.
        if (args != null && args.containsKey("loginEntryVisible")) {
            title = args.getString("title");
            subtitle = args.getString("subtitle");
            loginEntryVisible = args.getBoolean("loginEntryVisible", true);
        }
        signUpPresenter = new SignUpPresenter(this);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, so no tick or finish reaches this fragment after
        // destruction. The presenter is told after super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        signUpPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        signUpPresenter.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        @SuppressWarnings("ConstantConditions")
        final View v = inflater.inflate(
                R.layout.epassport_sign_up_fragment_layout,
                container,
                false);
        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * A null field returns false without marking any error. A field that is empty after its spaces
     * are removed gets the need-phone message and the error state.
     */
    boolean isPhoneValid(EPassportFormEditText phoneEditText) {
        if (phoneEditText == null) {
            return false;
        }
        if (ResourceHelper.isEmpty(phoneEditText.getText().replace(" ", ""))) {
            phoneEditText.setErrorMsg(
                    phoneEditText.getContext()
                            .getString(R.string.epassport_register_error_need_phone));
            phoneEditText.setErrorViewState();
            return false;
        }
        return true;
    }

    /**
     * Assigns the view fields that the click, key, text and presenter callbacks all read, so it
     * has to run before any of them fire.
     */
    protected void initViews(final View view) {
        final SimpleActionBar titleBar = view.findViewById(R.id.title_bar);
        final TextView titleView = view.findViewById(R.id.title_view);
        final TextView titleViewSmall = view.findViewById(R.id.title_view_small);
        // An empty title keeps the layout's own text, and an empty subtitle hides the small title
        // line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)) {
            titleViewSmall.setVisibility(View.GONE);
        } else {
            titleViewSmall.setVisibility(View.VISIBLE);
            titleViewSmall.setText(subtitle);
        }

        phoneInput = view.findViewById(R.id.user_register_phone);
        captchaInput = view.findViewById(R.id.user_register_captcha);
        submitButton = view.findViewById(R.id.user_register_button_submit);
        submitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        final TextView loginLink = view.findViewById(R.id.user_register_login);
        privacyView = view.findViewById(R.id.privacy_view);
        // The login link's resource string is parsed with Html.fromHtml, so markup in it is
        // rendered rather than shown as text.
        loginLink.setText(Html.fromHtml(
                getString(R.string.epassport_sign_up_submit_login)));
        if (loginEntryVisible) {
            loginLink.setVisibility(View.VISIBLE);
        } else {
            loginLink.setVisibility(View.GONE);
        }
        captchaButton = new TextView(getContext());
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        captchaButton.setLayoutParams(params);
        captchaButton.setTextColor(ContextCompat.getColorStateList(getContext(),
                R.color.epassport_sign_up_color_get_captcha));
        captchaButton.setEnabled(false);
        captchaButton.setTextSize(14);
        captchaButton.setText(R.string.epassport_retrieve_code);
        captchaInput.addRightView(captchaButton);
        captchaButton.setOnClickListener(this::onCaptchaButtonClick);
        phoneInput.addLeftView(createRegionDropDown());
        submitButton.setOnClickListener(this::onSubmitButtonClick);
        loginLink.setOnClickListener(this::onLoginLinkClick);
        phoneInput.setTextChangeListener(this);
        captchaInput.setTextChangeListener(this);
        captchaInput.setOnKeyListener(this::onCaptchaKey);
        titleBar.initDefaultStyle();
        // submitButton's enabled state is handed to ButtonEnabler, which is built from privacyView
        // and the edit texts of both inputs.
        ButtonEnabler.create()
                .addChecker(privacyView)
                .addInput(phoneInput.getEditText())
                .addInput(captchaInput.getEditText())
                .bind(submitButton);
    }

    /**
     * Enabled exactly when phoneInput is not empty. It does not look at the countdown, but onTick
     * disables the button again on its next tick.
     */
    private void updateCaptchaButton() {
        captchaButton.setEnabled(!phoneInput.isEmpty());
    }

    @Override
    public void onPhoneTextChanged(Editable s) {
        updateCaptchaButton();
    }

    private void onCaptchaButtonClick(final View view) {
        requestCaptcha();
    }

    private void onSubmitButtonClick(final View view) {
        submitSignUp();
    }

    public void setLoginEntryVisible(boolean loginEntryVisible) {
        this.loginEntryVisible = loginEntryVisible;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so the running timer does not
     * keep the fragment from being collected.
     */
    private static class CaptchaCountDownTimer extends CountDownTimer {
        private final WeakReference<EPassportSignUpFragment> fragmentRef;

        public CaptchaCountDownTimer(final EPassportSignUpFragment fragment) {
            // 60000 ms in total with a tick every 1000 ms, so the button counts down about 60
            // times before onFinish.
            super(60000, 1000);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            if (fragmentRef == null) {
                return;
            }
            final EPassportSignUpFragment registerFragment = fragmentRef.get();
            if (registerFragment == null) {
                return;
            }
            // When the countdown ends, the button shows the retry label, gets its normal color
            // state list back and is enabled again.
            registerFragment.captchaButton.setText(registerFragment.getString(
                    R.string.epassport_sign_up_reget_mv));
            registerFragment.captchaButton.setTextColor(ContextCompat.getColorStateList(registerFragment.getContext(),
                    R.color.epassport_sign_up_color_get_captcha));
            registerFragment.captchaButton.setEnabled(true);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            if (fragmentRef == null) {
                return;
            }
            final EPassportSignUpFragment registerFragment = fragmentRef.get();
            if (registerFragment == null) {
                return;
            }
            // Greys out and disables the button on every tick, so it stays disabled through the
            // whole countdown.
            registerFragment.captchaButton.setTextColor(ContextCompat.getColor(registerFragment.getContext(),
                    R.color.color_999999));
            registerFragment.captchaButton.setEnabled(false);
            // Integer division drops the remainder: for example, 59400 ms left shows 59 in the
            // formatted string.
            registerFragment.captchaButton.setText(String.format(registerFragment.getString(
                    R.string.epassport_sign_up_reget_mv_time),
                    millisUntilFinished / 1000));
        }
    }
}
