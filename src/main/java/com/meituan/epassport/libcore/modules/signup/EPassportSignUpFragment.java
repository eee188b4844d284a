/*
 * Runs a registration form: a phone field with an area-code dropdown, a captcha field with an
 * inline send button, a privacy checkbox whose protocol name can be tapped, and submit and login
 * buttons. User actions are checked here and then handed to SignUpPresenter as captcha or register
 * requests. The presenter reports back through the SignUpView methods. Each result and each link
 * tap goes first to the CallbackManager account or SMS callback, then to signUpHandler, and only
 * when both decline does the fragment's own toast or navigation run. The areaCode picked in the
 * dropdown and the captchaCounting flag set by the countdown timer are shared by the request
 * methods and by updateButtonState. The setters must be called before the view is created, because
 * initViews reads their values.
 */
package com.meituan.epassport.libcore.modules.signup;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.libcore.utils.AreaCodes;
import com.meituan.epassport.libcore.utils.DensityUtils;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;
import com.meituan.epassport.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.widgets.v2.EPassportTitleBar;

import java.lang.ref.WeakReference;
import java.util.List;

public class EPassportSignUpFragment extends BaseFragment
        implements SignUpView, EPassportFormEditText.TextChangeListener {
    private EPassportTitleBar titleBar;
    private TextView smallTitleView;
    private TextView titleView;
    private EPassportFormEditText phoneInput;
    private EPassportFormEditText captchaInput;
    private TextView captchaButton;
    private TextView submitButton;
    private TextView loginButton;
    private CheckBox privacyCheckBox;
    private TextView privacyTextView;
    private TextView privacyErrorView;
    private SignUpPresenter presenter;
    /**
     * This starts at the default code, is replaced whenever a dropdown item is picked, and is sent
     * with both the captcha request and the register request.
     */
    private int areaCode = AreaCodes.DEFAULT_AREA_CODE;
    private CaptchaCountDownTimer captchaTimer;
    /**
     * This is true from onCaptchaSent until the timer's onFinish; while it is set,
     * updateButtonState keeps the captcha button disabled even if the phone field has text.
     */
    private boolean captchaCounting;
    /**
     * Because of the default instance, the handler chain has an object to call even when
     * setSignUpHandler is never used.
     */
    private SignUpHandler signUpHandler = new SignUpHandler();
    /**
     * The span start hard-coded in initViews depends on this text being exactly 8 characters long,
     * so changing the prefix also means changing that offset.
     */
    private String privacyPrefix = "我已阅读并同意 ";
    private String protocolName;
    private String title;
    private String subtitle;
    private boolean showLoginButton = true;

    /**
     * The values are stored straight into fields rather than in an arguments Bundle, and they only
     * take effect when initViews runs.
     */
    public static EPassportSignUpFragment newInstance(
            String protocolName, String title, String subtitle, boolean showLoginButton) {
        EPassportSignUpFragment signUpFragment = new EPassportSignUpFragment();
        signUpFragment.setProtocolName(protocolName);
        signUpFragment.setShowLoginButton(showLoginButton);
        signUpFragment.setTitle(title);
        signUpFragment.setSubtitle(subtitle);

        return signUpFragment;
    }

    public void setSignUpHandler(SignUpHandler signUpHandler) {
        this.signUpHandler = signUpHandler;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setShowLoginButton(boolean showLoginButton) {
        this.showLoginButton = showLoginButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, paused in onPause and destroyed in
        // onDestroy, so the view callbacks it drives all run between those points.
        presenter = new SignUpPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_sign_up_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The view must already be inflated here. When the title is empty, the layout's own title text
     * is kept; when the subtitle is empty, the small title view is hidden entirely.
     */
    private void initViews(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleView = rootView.findViewById(R.id.title_view);
        smallTitleView = rootView.findViewById(R.id.title_view_small);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(subtitle)) {
            smallTitleView.setVisibility(View.GONE);
        } else {
            smallTitleView.setVisibility(View.VISIBLE);
            smallTitleView.setText(subtitle);
        }

        phoneInput = rootView.findViewById(R.id.user_register_phone);
        captchaInput = rootView.findViewById(R.id.user_register_captcha);
        submitButton = rootView.findViewById(R.id.user_register_button_submit);
        loginButton = rootView.findViewById(R.id.user_register_login);
        privacyCheckBox = rootView.findViewById(R.id.cb_privacy_check);
        privacyTextView = rootView.findViewById(R.id.tv_privacy_check_text);
        privacyErrorView = rootView.findViewById(R.id.tv_privacy_error_msg);
        loginButton.setText(Html.fromHtml(getString(R.string.epassport_sign_up_submit_login)));

        if (showLoginButton) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }

        // The captcha button is built in code and placed as the right-hand view of the captcha
        // input. It starts disabled and is enabled only by updateButtonState once the phone field
        // has text.
        captchaButton = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        captchaButton.setLayoutParams(layoutParams);
        captchaButton.setTextColor(
                ContextCompat.getColorStateList(
                        getContext(), R.color.epassport_sign_up_color_get_captcha));
        captchaButton.setEnabled(false);
        captchaButton.setTextSize(14);
        captchaButton.setText(R.string.epassport_retrieve_code);
        captchaInput.setRightView(captchaButton);

        captchaButton.setOnClickListener(this::onCaptchaClick);
        phoneInput.setLeftView(createAreaCodeDropDown());

        submitButton.setOnClickListener(this::onSubmitClick);
        loginButton.setOnClickListener(this::onLoginClick);
        phoneInput.setTextChangeListener(this);
        captchaInput.setTextChangeListener(this);

        // When protocolName is empty, the text is just the prefix and the span below covers the
        // range 8 to 8, so no text can be tapped.
        String privacyText = privacyPrefix;
        if (!TextUtils.isEmpty(protocolName)) {
            privacyText = privacyPrefix + protocolName;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(privacyText);
        ClickableSpan privacyClickSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Taps are ignored while the activity is unusable. Otherwise the account
                        // callback gets the first chance, and signUpHandler is asked only if the
                        // callback returns false.
                        if (ActivityUtils2.isActivityUnusable(getActivity())) {
                            return;
                        }
                        if (!CallbackManager.getInstance().getAccountCallback().onPrivacyClick(getActivity())) {
                            if (!signUpHandler.handlePrivacyClick()) {
                                return;
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set and super is not called, so the link text is not
                        // underlined the way a default ClickableSpan would be.
                        ds.setColor(Color.parseColor("#555555"));
                    }
                };
        // Only the protocol name after the fixed 8-character prefix is clickable
        builder.setSpan(
                privacyClickSpan, 8, privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(builder);
        privacyCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking the box hides the error that submitRegister showed; unchecking
                        // it does not bring the error back until the next submit attempt.
                        if (isChecked && privacyErrorView != null) {
                            privacyErrorView.setVisibility(View.GONE);
                        }
                        updateButtonState();
                    }
                });

        // The Enter key on the captcha field submits the form in the same way as the submit
        // button.
        captchaInput.setOnKeyListener(this::onEnterKey);

        titleBar.setLeftOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow finishes the whole host activity, not only this fragment.
                        getFragmentActivity().finish();
                    }
                });
    }

    private void onSubmitClick(View view) {
        submitRegister();
    }

    private void onCaptchaClick(View v) {
        requestCaptcha();
    }

    /**
     * The SDK's own fallback, which starts the login screen and finishes the host activity, runs
     * only when both the account callback and signUpHandler return false.
     */
    private void onLoginClick(View v) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getAccountCallback().onLoginClick(getActivity())) {
            if (!signUpHandler.handleLoginRedirect()) {
                EPassportSDK.getInstance().startLoginActivityV2(getContext());
                getFragmentActivity().finish();
            }
        }
    }

    /**
     * Only the ACTION_DOWN half of an Enter press submits; the matching ACTION_UP returns false,
     * so one key press sends only one request.
     */
    private boolean onEnterKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitRegister();
            return true;
        }
        return false;
    }

    /**
     * The dropdown starts with the default code label. Picking an item replaces both the visible
     * text and areaCode, while areaCode itself starts from its field default.
     */
    private View createAreaCodeDropDown() {
        List<DropDownItem> areaCodeList = AreaCodes.AREA_CODE_LIST;
        EPassportDropDown<DropDownItem> dropDown = new EPassportDropDown<>(getFragmentActivity());
        dropDown.setData(areaCodeList);
        dropDown.setText(getString(R.string.epassport_phone_inter_code_default));
        dropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        int dropDownDrawableSize = DensityUtils.dpToPx(getContext(), 12f);
        dropDown.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable dropDownDrawable =
                ContextCompat.getDrawable(getContext(), R.drawable.epassport_dropdown_arrow);
        if (dropDownDrawable != null) {
            // Explicit bounds are needed because setCompoundDrawables draws the drawable at its
            // current bounds. Here they give a 12dp square arrow to the right of the text.
            dropDownDrawable.setBounds(0, 0, dropDownDrawableSize, dropDownDrawableSize);
            dropDown.setCompoundDrawables(null, null, dropDownDrawable, null);
        }
        int padding = DensityUtils.dpToPx(getContext(), 5f);
        dropDown.setPadding(padding, padding, padding, padding);
        dropDown.setOnClickListener(v -> toggleDropDown(dropDown, v));

        dropDown.setOnItemClickListener(
                new EPassportDropDown.OnItemSelectedListener() {
                    @Override
                    public void OnItemClick(Object obj) {
                        if (obj instanceof DropDownItem) {
                            DropDownItem item = (DropDownItem) obj;
                            dropDown.setText(item.getName());
                            areaCode = item.getAreaCode();
                        }
                    }
                });

        return dropDown;
    }

    /**
     * A selected view is only deselected; an unselected one opens the list, so the dropdown is
     * never closed from here.
     */
    private static void toggleDropDown(EPassportDropDown<DropDownItem> dropDown, View v) {
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            dropDown.show();
        }
    }

    private void updateButtonState() {
        // Submit needs both fields filled and the box checked. The captcha button depends on the
        // phone field and stays disabled while the countdown runs.
        if (phoneInput.isEmpty() || captchaInput.isEmpty() || !privacyCheckBox.isChecked()) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }

        if (phoneInput.isEmpty() || captchaCounting) {
            captchaButton.setEnabled(false);
        } else {
            captchaButton.setEnabled(true);
        }
    }

    /**
     * All three checks run before any return, so every field error appears together with a single
     * toast. For example, an empty phone and an unchecked box show both errors and one message.
     */
    private void submitRegister() {
        boolean isValid = validatePhone(phoneInput);

        if (!privacyCheckBox.isChecked()) {
            privacyErrorView.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            privacyErrorView.setVisibility(View.GONE);
        }

        String captcha = captchaInput.getText();
        if (ResourceHelper.isEmpty(captcha)) {
            captchaInput.setErrorMsg(getString(R.string.epassport_register_error_need_captcha));
            captchaInput.setErrorViewState();
            isValid = false;
        }

        if (!isValid) {
            ToastUtils.showToast(getContext(), getString(R.string.epassport_sign_up_info_error));
            return;
        }

        // Spaces are stripped before sending, so "138 0000 0000" is sent as "13800000000". Submit
        // stays disabled until onRegisterError turns it back on.
        String phone = phoneInput.getText().replace(" ", "");
        submitButton.setEnabled(false);
        presenter.register(areaCode, phone, captcha);
    }

    /**
     * This only rejects a phone that is empty after spaces are removed; it does no format or
     * length check. It returns false when the field itself is null.
     */
    boolean validatePhone(EPassportFormEditText phoneInput) {
        if (phoneInput != null) {
            String phone = phoneInput.getText();
            phone = phone.replace(" ", "");
            if (ResourceHelper.isEmpty(phone)) {
                phoneInput.setErrorMsg(
                        phoneInput.getContext().getString(R.string.epassport_register_error_need_phone));
                phoneInput.setErrorViewState();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The captcha request uses the same emptiness check as submit, so an empty phone shows the
     * field error instead of sending a request.
     */
    private void requestCaptcha() {
        if (!validatePhone(phoneInput)) {
            return;
        }

        String phone = phoneInput.getText().replace(" ", "");
        presenter.requestCaptcha(areaCode, phone);
    }

    @Override
    public void onCaptchaSent() {
        // Once the activity is unusable, neither the SMS callback, the toast nor the countdown
        // runs.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        CallbackManager.getInstance().getSmsCallback().onSmsSent(getActivity());
        if (getContext() != null) {
            ToastUtils.showToast(
                    getContext(), ResourceHelper.getString(R.string.epassport_sms_send_success));
        }
        // Any running timer is cancelled first, so two countdowns never write to the button at the
        // same time.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        captchaTimer = new CaptchaCountDownTimer(this);
        captchaCounting = true;
        captchaTimer.start();
    }

    /**
     * This uses the same chain as registration errors. A ServerException shows getErrorMsg, any
     * other error shows its getMessage, and a null error shows nothing.
     */
    @Override
    public void onRequestError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getAccountCallback().onRequestError(getActivity(), e)) {
            if (!signUpHandler.handleRequestError(e)) {
                if (e instanceof ServerException) {
                    ServerException se = (ServerException) e;
                    if (se != null) {
                        String msg = se.getErrorMsg();
                        showToast(msg);
                    }
                } else {
                    if (e != null) {
                        showToast(e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onRegisterSuccess(TokenBaseModel model) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        String phone = phoneInput.getText().replace(" ", "");
        // The area-aware callback is tried first with areaCode and the phone without spaces; if it
        // returns true, neither the plain success callback, the handler nor the toast runs.
        boolean gateProcessed =
                CallbackManager.getInstance()
                        .getAccountCallback()
                        .onRegisterSuccessWithArea(getActivity(), model, areaCode, phone);
        if (gateProcessed) {
            return;
        }
        if (!CallbackManager.getInstance().getAccountCallback().onRegisterSuccess(getActivity(), model)) {
            if (!signUpHandler.handleRegisterSuccess(model)) {
                // The success toast is only a fallback. Nothing here re-enables the submit button
                // or leaves the screen after success.
                ToastUtils.showToast(getContext(), getString(R.string.epassport_register_success));
            }
        }
    }

    @Override
    public void onRegisterError(Throwable e) {
        // The button is re-enabled before the activity check, so it recovers even when the rest of
        // the handling is skipped.
        submitButton.setEnabled(true);
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (!CallbackManager.getInstance().getAccountCallback().onRegisterError(getActivity(), e)) {
            if (!signUpHandler.handleRegisterError(e)) {
                if (e instanceof ServerException) {
                    ServerException se = (ServerException) e;
                    if (se != null) {
                        // A ServerException with an empty message shows no toast at all, while any
                        // other kind of error shows the generic failure text.
                        if (!TextUtils.isEmpty(se.message)) {
                            ToastUtils.showToast(getContext(), se.message);
                        }
                    }
                } else {
                    ToastUtils.showToast(getContext(), getString(R.string.epassport_register_failed));
                }
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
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
    public void onPause() {
        super.onPause();
        // The presenter is told about the pause after the fragment's own pause handling has run.
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled here, so no further tick or finish call reaches the captcha
        // button after the fragment is destroyed.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onTextChanged(Editable editable) {
        updateButtonState();
    }

    /**
     * A static class with a weak reference keeps the running timer from holding the fragment in
     * memory. Each callback returns early once the fragment is gone.
     */
    private static class CaptchaCountDownTimer extends CountDownTimer {
        private WeakReference<EPassportSignUpFragment> fragmentRef;

        public CaptchaCountDownTimer(EPassportSignUpFragment fragment) {
            // The countdown lasts 60000 ms with a tick every 1000 ms.
            super(60 * 1000L, 1000);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            if (fragmentRef == null) {
                return;
            }
            EPassportSignUpFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Clearing the flag before enabling the button lets later calls to updateButtonState
            // enable it again, as long as the phone field is not empty.
            fragment.captchaCounting = false;
            fragment.captchaButton.setText(fragment.getString(R.string.epassport_sign_up_reget_mv));
            fragment.captchaButton.setTextColor(
                    ContextCompat.getColorStateList(
                            fragment.getContext(), R.color.epassport_sign_up_color_get_captcha));
            // This enables the button even if the phone field was emptied during the countdown,
            // until the next text change runs updateButtonState again.
            fragment.captchaButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef == null) {
                return;
            }
            EPassportSignUpFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.captchaButton.setTextColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
            fragment.captchaButton.setEnabled(false);
            // The seconds shown use integer division; for example, 59400 ms left shows as 59. Each
            // tick also re-applies the grey colour and the disabled state.
            fragment.captchaButton.setText(
                    String.format(
                            fragment.getString(R.string.epassport_sign_up_reget_mv_time),
                            String.valueOf(millisUntilFinished / 1000)));
        }
    }
}
