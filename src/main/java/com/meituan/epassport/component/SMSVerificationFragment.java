/*
 * Shows a dialog that asks for an SMS code. It reads the login and part parameters from its
 * arguments, requests a code as soon as its view is set up, and starts the button countdown when
 * the request succeeds. The entered code is sent to paramsObserver as a map. The dialog dismisses
 * itself when paramsObserver is null on resume or submit, or when CLASS_NAME arrives on the shared
 * RxBus string stream. The presenter and the bus subscription live from onCreate until onDestroy.
 */
package com.meituan.epassport.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dianping.nvnetwork.util.RxBus;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.modules.password.model.PhoneResult;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SMSVerificationFragment extends SimpleDialogFragment {
    /**
     * Posting this exact string to RxBus dismisses any open instance.
     */
    public static final String CLASS_NAME = "com.meituan.epassport.component.SMSVerificationFragment";
    /**
     * These empty defaults apply only when there are no arguments. When a bundle lacks a key,
     * Bundle.getString returns null and the field becomes null.
     */
    String loginName = "";
    String partKey = "";
    String partType = "";
    String bgSource = "";
    String maskMobile = "";
    private CountdownButton captchaButton;
    private EditText captchaInput;
    private TextView phoneText;
    private Button commitButton;
    private SimpleActionBar actionBar;
    private SmsPresenter smsPresenter;
    private CompositeSubscription subscriptions;

    @Override
    public void onPostSuccess(Object response) {
        // Expects the presenter to pass a PhoneResult. The result's contents are not read; a
        // successful send simply starts the countdown.
        PhoneResult phoneResult = (PhoneResult) response;
        startCountdown(phoneResult);
    }

    /**
     * Failures are ignored here, so no countdown starts after a failed send.
     */
    @Override
    public void onPostFailure(EpassportException e) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.loginName = bundle.getString("login");
            this.partKey = bundle.getString("partKey");
            this.partType = bundle.getString("partType");
            this.bgSource = bundle.getString("mBgSource");
            this.maskMobile = bundle.getString("maskmobile");
        }
        subscriptions = new CompositeSubscription();
        smsPresenter = new SmsPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.epassport_v2_login_verify_sms, container, false);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        return root;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        captchaButton = (CountdownButton) view.findViewById(R.id.captcha_btn);
        captchaInput = (EditText) view.findViewById(R.id.captcha_edit);
        phoneText = (TextView) view.findViewById(R.id.captcha_phone);
        commitButton = (Button) view.findViewById(R.id.commit_btn);
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        ViewUtils.setupButton(commitButton);
        ViewUtils.setupRootView((ViewGroup) view.findViewById(R.id.sms_root));
        setupListeners();
    }

    private void setupListeners() {
        final SMSVerificationFragment fragment = this;
        if (!TextUtils.isEmpty(this.maskMobile)) {
            // Skipped for a null or empty masked number, which leaves the layout's own text.
            phoneText.setText(String.format(getString(R.string.epassport_phone_captcha), this.maskMobile));
        }

        captchaButton.setCompletionListener(fragment::enableCaptchaButton);
        // Events are observed on the main thread because dismissing touches the UI. The
        // subscription is kept in subscriptions so onDestroy can cancel it.
        subscriptions.add(RxBus.getInstance().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(fragment::dismissOnVerified));
        commitButton.setOnClickListener(fragment::submitCode);
        actionBar.setLeftClickListener(fragment::closeDialog);
        captchaButton.setOnClickListener(fragment::requestCaptcha);
        // Triggers requestCaptcha immediately, so a code is sent when the dialog opens. It must
        // come after setOnClickListener, or the click would have no handler.
        captchaButton.performClick();
    }

    private void enableCaptchaButton() {
        captchaButton.setButtonEnabled();
    }

    private void dismissOnVerified(String className) {
        if (CLASS_NAME.equals(className)) {
            dismissAllowingStateLoss();
        }
    }

    private void submitCode(View view) {
        // Empty input only shows a toast, and input with no paramsObserver closes the dialog.
        // Otherwise the observer receives sms_verify as "1" plus the typed code, for example
        // {sms_verify=1, sms_code=123456}.
        if (!TextUtils.isEmpty(captchaInput.getText())) {
            if (paramsObserver == null) {
                dismissAllowingStateLoss();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("sms_verify", "1");
            map.put("sms_code", captchaInput.getText().toString());
            paramsObserver.onChanged(map);
        } else {
            ToastUtils.show(getContext(), ResourceHelper.getString(R.string.epassport_error_captcha_blank));
        }
    }

    private void closeDialog(View view) {
        dismiss();
    }

    private void requestCaptcha(View view) {
        // The null check covers clicks after onDestroy has cleared the presenter.
        if (smsPresenter != null) {
            smsPresenter.sendSmsCode(loginName, partKey, partType, bgSource);
        }
    }

    public void startCountdown(PhoneResult response) {
        captchaButton.startCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paramsObserver == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        smsPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription is cancelled before the presenter is destroyed. The presenter and
        // observer references are then cleared, which is what the null checks in requestCaptcha,
        // submitCode and onResume rely on.
        subscriptions.unsubscribe();
        smsPresenter.destroy();
        smsPresenter = null;
        paramsObserver = null;
    }

    @Override
    public int mode() {
        return 0;
    }

}
