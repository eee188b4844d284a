/*
 * Shows a full-screen dialog where the user logs in with a phone number and a code delivered by
 * voice call, acting as the view for a VoiceLoginPresenter. On a voice-code or login click it
 * builds a MobileLoginInfo from the inputs and hands it to the presenter. The presenter answers
 * through onSmsSent, onSmsError, onLoginSuccess and onLoginError. Each callback first checks that
 * the host activity is usable, then offers the outcome to a LoginResultHandler, falling back to
 * toasts (and finishing the activity after a login) when the handler is missing or declines.
 * Pause, destroy and hidden-state events go to the presenter, and dismissing the dialog drops the
 * handler.
 */
package com.meituan.epassport.libcore.modules.voice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.core.controller.extra.LoginMode;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.plugins.callbacks.LoginResultHandler;
import unnamed.ActivityUtils2;
import unnamed.FullScreenDialogFragment;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * description: 手机登录页面
 */

public class EPassportVoiceLoginFragment extends FullScreenDialogFragment implements VoiceLoginView {

    private static final String TAG = "EPassportVoiceLoginFragment";
    private Button loginButton;
    private TextView interCodeText;
    private TickerInputText phoneContainer;
    private InputClearText phoneNumberInput;
    private EditText smsCodeInput;

    private SimpleActionBar actionBar;

    private VoiceLoginPresenter presenter;

    /**
     * Shared by every presenter callback and set to null in onDismiss, so each use checks for
     * null; ensureCallbackHandler recreates it when the view is built again.
     */
    private LoginResultHandler callbackHandler = new LoginResultHandler();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.epassport_v2_login_voice, container, false);
        // Runs on every inflation, so a recreated view gets a new presenter and a handler restored
        // after an earlier dismissal.
        init(view);
        ViewUtils.setupRootView((ViewGroup) view.findViewById(R.id.root));
        return view;
    }

    private void init(View rootView) {
        presenter = new VoiceLoginPresenter(this);
        bindViews(rootView);
        setupActionBar();
        ensureCallbackHandler();
    }

    private void ensureCallbackHandler() {
        if (callbackHandler == null) {
            callbackHandler = new LoginResultHandler();
        }
    }

    private void bindViews(View view) {
        loginButton = view.findViewById(R.id.mobile_controller_btn);
        interCodeText = view.findViewById(R.id.international_code);
        smsCodeInput = view.findViewById(R.id.sms_code);
        phoneContainer = view.findViewById(R.id.container_phone);
        phoneNumberInput = view.findViewById(R.id.phone_number);
        phoneContainer.setCountDownButtonText(R.string.epassport_retrieve_voice_code);
        actionBar = view.findViewById(R.id.weak_action_bar);
        // The country code field is shown only in international mode, which is also the only mode
        // in which buildLoginInfo reads it.
        int visibility = LoginMode.isInternational(getLoginMode()) ? View.VISIBLE : View.GONE;
        interCodeText.setVisibility(visibility);

        // The countdown button inside the phone container asks the presenter for a voice code,
        // built from the current inputs.
        phoneContainer.setOnButtonClickListener(this::onVoiceCodeClick);
        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // fast double tap sends one login request.
        com.jakewharton.rxbinding.view.RxView.clicks(loginButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onLoginClick(v));
        // The lambda gets the current phone and code texts, and its result drives setLoginEnabled
        // through ResourceHelper.isInputValid.
        Observable.combineLatest(com.jakewharton.rxbinding.widget.RxTextView.textChanges(phoneNumberInput), com.jakewharton.rxbinding.widget.RxTextView.textChanges(smsCodeInput), (CharSequence phoneNumber, CharSequence smsCode) -> {
            // combineLatest emits only after both streams have emitted; RxTextView.textChanges
            // emits the current text on subscription, so the button state is set at once and
            // recomputed after every edit to either field.
            return checkInputs(phoneNumber, smsCode);
        }).subscribe(b -> setLoginEnabled(b));
    }

    private void onVoiceCodeClick(View v) {
        presenter.sendVoiceCode(buildLoginInfo());
    }

    private void onLoginClick(Void v) {
        presenter.login(buildLoginInfo());
    }

    private static Boolean checkInputs(CharSequence phoneNumber, CharSequence smsCode) {
        return ResourceHelper.isAllNotEmpty(phoneNumber, smsCode);
    }

    private void setLoginEnabled(Boolean b) {
        loginButton.setEnabled(b);
    }

    protected MobileLoginInfo buildLoginInfo() {
        MobileLoginInfo loginInfo = new MobileLoginInfo();
        // Example: when the current mode disables part type the value is 0; otherwise a configured
        // part type of, say, 3 is sent as 3.
        int partType = (LoginMode.isPartTypeDisabled(getLoginMode())) ? 0 : ConfigManager.INSTANCE.getConfig().getPartType();
        if (LoginMode.isInternational(getLoginMode())) {
            // In international mode the code is parsed from the text the user sees; otherwise the
            // default country code is used.
            loginInfo.setInterCode(CountryCodes.parseCode(interCodeText.getText().toString()));
        } else {
            loginInfo.setInterCode(CountryCodes.getDefaultCode());
        }
        loginInfo.setSmsCode(smsCodeInput.getText().toString());
        loginInfo.setMobile(phoneContainer.getText());
        loginInfo.setPartType(partType);
        return loginInfo;
    }

    private void onBackClick(View view) {
        dismissDialog();
    }

    private void setupActionBar() {
        actionBar.setLeftClickListener(this::onBackClick);
    }

    private void dismissDialog() {
        // A detached fragment has nothing to dismiss. dismissAllowingStateLoss also works after
        // onSaveInstanceState, and any throwable is logged so that closing never crashes the
        // screen.
        if (getActivity() == null) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (Throwable e) {
            Log.e(TAG, "initViewAction: ", e);
        }
    }

    public int getLoginMode() {
        return LoginMode.getCurrentMode();
    }

    @Override
    public void onLoginSuccess(User user) {
        // With a finished or unusable activity only a toast is shown, and the handler is never
        // consulted.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_error_activity_finish));
            return;
        }
        // A handler returning true has taken over the result; otherwise the default path shows a
        // toast and closes the host activity.
        if (callbackHandler == null || !callbackHandler.handleLoginSuccess(user)) {
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_login_success));
            getActivity().finish();
        }
    }

    @Override
    public void onLoginError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_error_activity_finish));
            return;
        }
        // The throwable is mapped to an EpassportException that may be null, hence the null check
        // before showing its message.
        EpassportException error = ErrorHandler.getInstance().handle(e);
        if (callbackHandler == null || !callbackHandler.handleLoginError(error)) {
            if (error != null && error.isShow()) {
                ToastUtils.show(EPassportSdkManager.getContext(), error.getShowMessage());
            }
        }
    }

    @Override
    public void onSmsSent(SendSmsResult result) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_error_activity_finish));
            return;
        }
        // Only a result code of 1 counts as sent and starts the resend countdown; the handler is
        // told about the result either way.
        if (result != null && result.getResult() == 1) {
            phoneContainer.startCountDown();
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_retrieve_voice_code_send));
        } else {
            ToastUtils.show(EPassportSdkManager.getContext(), getString(R.string.epassport_retrieve_voice_code_fail));
        }
        if (callbackHandler != null) {
            callbackHandler.handleSmsSent(result);
        }
    }

    @Override
    public void onSmsError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            // Unlike the other callbacks, an unusable activity here gets no toast at all.
            return;
        }
        EpassportException error = ErrorHandler.getInstance().handle(e);
        if (callbackHandler == null || !callbackHandler.handleSmsError(error)) {
            if (error != null && error.isShow()) {
                ToastUtils.show(EPassportSdkManager.getContext(), error.getShowMessage());
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal, late presenter callbacks see no handler and use the default toasts.
        callbackHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }
}
