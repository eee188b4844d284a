/*
 * Screen for binding a phone number: the user picks a country code, enters a phone number,
 * requests an SMS code and submits both values to BindPhonePresenter. Every Rx subscription made
 * while binding views goes into the presenter's subscription set, and presenter.destroy() releases
 * that set in onDestroy. The presenter reports back through the BindPhoneView methods.
 * resetCaptcha starts the countdown, and onAlreadyBound asks before a forced bind. The success and
 * failure paths notify the global bind callback, then let CallbackManager's handler take over
 * before the default toast, finish or error display.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.libcore.ui.DropDownFactory;
import com.meituan.epassport.libcore.utils.AreaCodes;
import com.meituan.epassport.network.RequestSchedulers;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;
import com.meituan.epassport.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.EPassportFormEditText;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EPassportBindPhoneFragment extends BaseFragment implements BindPhoneView {
    private BindPhonePresenter presenter;

    //views
    private SimpleActionBar actionBar;
    private EPassportFormEditText phoneInput;
    private EPassportFormEditText smsCodeInput;
    private Button bindButton;
    private EPassportDropDown countryDropDown;
    private CountdownButton captchaButton;

    /**
     * Dialing code sent with both SMS and bind requests. It stays 0 when there is no phone field,
     * because the default is only assigned in setupCountryDropDown.
     */
    private int countryCode;

    public static EPassportBindPhoneFragment newInstance() {
        return new EPassportBindPhoneFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, because bindViews adds subscriptions to the presenter's
        // set.
        presenter = new BindPhonePresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_bind_phone, container, false);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        phoneInput = (EPassportFormEditText) view.findViewById(R.id.phoneEt);
        smsCodeInput = (EPassportFormEditText) view.findViewById(R.id.smsCodeEt);
        bindButton = (Button) view.findViewById(R.id.bindBut);
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        // setupCaptchaButton must run before setupListeners. The phone text stream emits the
        // current text as soon as it is subscribed, and updateCaptchaEnabled then uses
        // captchaButton.
        setupCountryDropDown();
        setupCaptchaButton();
        setupListeners();
    }

    private void setupCaptchaButton() {
        if (smsCodeInput == null) {
            return;
        }
        // The countdown button is built in code and styled as text on a transparent background.
        captchaButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        captchaButton.setLayoutParams(params);
        ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha);
        captchaButton.setTextColor(colorStateList);
        captchaButton.setTextSize(14);
        captchaButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        captchaButton.setText(getString(R.string.epassport_retrieve_code));
        // throttleFirst passes the first tap and drops any others in the following second. For
        // example, taps at 0 ms, 400 ms and 1200 ms send two SMS requests.
        presenter.getSubscriptions().add(
                RxView.clicks(captchaButton).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(this::onCaptchaClick)
        );
        // The countdown's end re-enables the button; the countdown itself is started only from
        // resetCaptcha.
        captchaButton.setCompletionListener(this::enableCaptchaButton);
        smsCodeInput.a(captchaButton);
    }

    private void onCaptchaClick(Void aVoid) {
        presenter.requestSmsCode(countryCode, getPhoneText());
    }

    private void enableCaptchaButton() {
        captchaButton.setButtonEnabled();
    }

    private void setupCountryDropDown() {
        if (phoneInput == null) {
            return;
        }
        // Begins at AreaCodes.DEFAULT_CODE and is replaced by the code of the DropDownItem the
        // user taps, while the dropdown text changes to that item's display text.
        countryCode = AreaCodes.DEFAULT_CODE;
        countryDropDown = DropDownFactory.create(getActivity(),
                AreaCodes.LIST,
                getString(R.string.epassport_phone_inter_code_default),
                new DropDownFactory.DropDownItemClickListener() {
                    @Override
                    public void OnItemClick(Object itemView) {
                        if (itemView instanceof DropDownItem) {
                            DropDownItem dropDownItem = ((DropDownItem) itemView);
                            countryDropDown.setText(dropDownItem.getDisplayText());
                            countryCode = dropDownItem.getCode();
                        }
                    }
                });
        if (countryDropDown != null) {
            phoneInput.b(countryDropDown);
        }
    }

    private void setupListeners() {
        actionBar.setLeftImage(this::onBackClick);

        // The captcha button is enabled only while PhoneUtils.isPhoneValid accepts the phone text;
        // the first check runs at subscription.
        presenter.getSubscriptions().add(
                RxTextView.textChanges(phoneInput.getEditText())
                        .subscribe(this::updateCaptchaEnabled)
        );

        // Uses the same one-second throttle, so a quick double tap sends one bind request.
        presenter.getSubscriptions().add(
                RxView.clicks(bindButton)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBindClick)
        );

        // The bind button's enabled state is recomputed from both fields through
        // ResourceHelper.isValid.
        presenter.getSubscriptions().add(
                Observable.combineLatest(RxTextView.textChanges(phoneInput.getEditText()),
                        RxTextView.textChanges(smsCodeInput.getEditText()),
                        EPassportBindPhoneFragment::isInputValid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setBindButtonEnabled)
        );
    }

    private void onBackClick(View view) {
        getFragmentActivity().finish();
    }

    private void updateCaptchaEnabled(CharSequence phone) {
        captchaButton.setEnabled(PhoneUtils.isPhoneValid(phone.toString()));
    }

    private void onBindClick(Void aVoid) {
        presenter.bindPhone(countryCode, getPhoneText(), getSmsCodeText(), 1);
    }

    /**
     * combineLatest emits only after both fields have emitted. Both text streams emit at
     * subscription, so the bind button's state is set right away and again after each edit.
     */
    private static Boolean isInputValid(CharSequence phone, CharSequence smsCode) {
        return ResourceHelper.isValid(phone, smsCode);
    }

    private void setBindButtonEnabled(Boolean enabled) {
        bindButton.setEnabled(enabled);
    }

    @Override
    public void onSmsCodeSent() {
    }

    @Override
    public void onSmsCodeError(Throwable throwable) {
        RequestSchedulers.showError(this, throwable, 0);
    }

    @Override
    public void resetCaptcha() {
        // Null when there is no SMS field, in which case no countdown starts.
        if (captchaButton != null) {
            captchaButton.startCountdown();
        }
    }

    @Override
    public void onBindCancelled() {

    }

    @Override
    public void onBindError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // ErrorHandler sees every error, even one the custom handler takes over. The default
        // message appears only when the handler returns false and the exception is marked to be
        // shown.
        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        if (CallbackManager.getInstance().getBindPhoneHandler().onBindError(getFragmentActivity(), throwable)) {
            // disable default handle when you handle it yourself
            return;
        }

        if (exception != null && exception.isShow()) {
            RequestSchedulers.showError(this, throwable, 0);
        }
    }

    @Override
    public void onAlreadyBound(final Map<String, String> params, String userPhone) {
        EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", userPhone);
        dialog.setArguments(bundle);
        dialog.setCallback(new EPassportAlreadyBindPhoneDialog.Callback() {
            @Override
            public void onConfirm() {
                params.put("forcebind", "1");
                presenter.bindPhoneWithParams(params);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getChildFragmentManager(), EPassportAlreadyBindPhoneDialog.class.getSimpleName());
    }

    @Override
    public void onBindSuccess(String alreadyBoundPhone, String newBoundPhone) {
        // The global callback runs before the usability check, so it is told of success even when
        // the activity is unusable. It receives the two phone strings joined with no separator.
        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            bindPhoneCallback.onBindPhoneSuccess(getFragmentActivity(), AccountGlobal.INSTANCE.getBindPhoneData(), alreadyBoundPhone + newBoundPhone);
        }

        // The toast and finish are skipped when the activity is unusable or when the handler
        // returns true.
        if (ActivityUtils2.isActivityUnusable(getActivity()) || CallbackManager.getInstance().getBindPhoneHandler().onBindSuccess(getFragmentActivity())) {
            return;
        }

        ToastUtils.show(getFragmentActivity(), getString(R.string.epassport_bind_success));
        getFragmentActivity().finish();
    }

    @Override
    public void onBindFailure(Throwable throwable) {
        // As on success, the global callback hears first; the rest mirrors onBindError.
        EPassportSDK.IBindPhoneCallback bindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (bindPhoneCallback != null) {
            bindPhoneCallback.onBindPhoneFailure(getFragmentActivity(), throwable);
        }

        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        if (CallbackManager.getInstance().getBindPhoneHandler().onBindFailure(getFragmentActivity(), throwable)) {
            return;
        }

        if (exception != null && exception.isShow()) {
            RequestSchedulers.showError(this, throwable, 0);
        }
    }

    @Override
    public void onBindAborted(Throwable throwable) {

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
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    private String getPhoneText() {
        // Whitespace is trimmed only here, before the text reaches the presenter; the validity
        // checks above see the untrimmed text.
        return phoneInput.getText().trim();
    }

    private String getSmsCodeText() {
        return smsCodeInput.getText().trim();
    }
}
