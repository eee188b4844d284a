package com.meituan.passport.login.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.PassportApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The dynamic (SMS code) log-in page: sends a code to the number it was opened for, and logs in
 * with the code the user types. Subclasses restyle it through the status hooks.
 * <p>
 * Arguments: "mobile", "countryCode" (86 when absent), "operation_type" and "sign_up_type" (3
 * marks a number that signs up on its first log-in).
 */
public class DynamicAccountLoginFragment extends BasePassportFragment {

    /** The code was sent: the hint says where to. */
    protected static final int STATUS_SMS_SENT = 21;
    /** The resend link counts down and cannot be tapped. */
    protected static final int STATUS_COUNTING_DOWN = 14;
    /** The resend link can be tapped. */
    protected static final int STATUS_CAN_SEND = 0;

    /** The code went out; a failed send; a rejected code (see onSmsResultChanged). */
    protected static final int SMS_SENT = 0;
    protected static final int SMS_SEND_FAILED = 1;
    protected static final int SMS_CODE_REJECTED = 2;

    private static final int COUNTDOWN_SECONDS = 60;

    protected TextView tipTextView;
    protected TextView smsHintTextView;
    protected TextView linkTextView;
    protected EditText codeEditText;
    protected DynamicLoginParams loginParams = new DynamicLoginParams();

    private CountDownTimer countDownTimer;

    /**
     * The dynamic log-in's parameters.
     */
    public static class DynamicLoginParams {
        public String mobile;
        public String countryCode = "86";
        public String requestCode;
        public int operationType;
        public int signUpType;
    }

    /**
     * The number got bound while its dynamic log-in (loginType 2) waited: the dynamic page that
     * shows in the activity logs in again with the code it holds.
     */
    public static void onBindPhoneLogin(int loginType, FragmentActivity activity, boolean bound) {
        if (loginType != 2 || !bound || activity == null || activity.isFinishing()) {
            return;
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DynamicAccountLoginFragment && fragment.isAdded()) {
                ((DynamicAccountLoginFragment) fragment).login();
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.passport_fragment_dynamiclogin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            loginParams.mobile = args.getString("mobile");
            if (!TextUtils.isEmpty(args.getString("countryCode"))) {
                loginParams.countryCode = args.getString("countryCode");
            }
            loginParams.operationType = args.getInt("operation_type", 0);
            loginParams.signUpType = args.getInt("sign_up_type", 0);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView mobileView = view.findViewById(R.id.passport_dynamic_mobile);
        smsHintTextView = view.findViewById(R.id.passport_dynamic_sms_hint);
        codeEditText = view.findViewById(R.id.passport_dynamic_code);
        linkTextView = view.findViewById(R.id.passport_dynamic_get_code);
        tipTextView = view.findViewById(R.id.passport_dynamic_tip);
        mobileView.setText(getMobile());
        linkTextView.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.passport_dynamic_login).setOnClickListener(v -> login());
        onLinkColorBlue(STATUS_CAN_SEND);
        onSmsResultChanged(SMS_SENT, 0);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /** The number the page logs in with, as "+country number". */
    protected String getMobile() {
        return "+" + loginParams.countryCode + " " + (loginParams.mobile == null ? "" : loginParams.mobile);
    }

    protected int getOperationType() {
        return loginParams.operationType;
    }

    /** Sends a code to the number and starts the resend countdown. */
    protected void sendCode() {
        if (linkTextView == null || !linkTextView.isEnabled()) {
            return;
        }
        PassportApiFactory.getApi().sendLoginSmsCode(loginParams.mobile, loginParams.countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCodeSent(result), e -> {
                    if (!isAdded()) {
                        return;
                    }
                    if (e instanceof ApiException) {
                        onSmsResultChanged(SMS_SEND_FAILED, ((ApiException) e).code);
                    } else {
                        showTip(e.getMessage());
                    }
                });
    }

    private void onCodeSent(SmsResult result) {
        if (!isAdded()) {
            return;
        }
        loginParams.requestCode = result != null ? result.requestCode : null;
        onStatusChanged(STATUS_SMS_SENT);
        onSmsResultChanged(SMS_SENT, 0);
        startCountdown();
    }

    private void startCountdown() {
        onLinkColorGray(STATUS_COUNTING_DOWN, 0);
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                linkTextView.setText(getString(R.string.passport_dynamic_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                linkTextView.setText(R.string.passport_mobile_get_verify_code);
                onLinkColorBlue(STATUS_CAN_SEND);
            }
        }.start();
    }

    /** Logs in with the typed code; the user is stored and the page answers RESULT_OK. */
    protected void login() {
        String code = codeEditText != null ? codeEditText.getText().toString().trim() : "";
        if (TextUtils.isEmpty(code)) {
            return;
        }
        PassportApiFactory.getApi().dynamicLogin(loginParams.mobile, loginParams.countryCode, code, loginParams.requestCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onLoggedIn(user), e -> onLoginFailed(e));
    }

    private void onLoggedIn(User user) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UserCenter.getInstance(activity).loginSuccess(user);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void onLoginFailed(Throwable e) {
        if (!isAdded()) {
            return;
        }
        if (e instanceof ApiException && (((ApiException) e).code == 121008 || ((ApiException) e).code == 121009)) {
            onSmsResultChanged(SMS_CODE_REJECTED, ((ApiException) e).code);
        } else {
            showTip(e.getMessage());
        }
    }

    private void showTip(String tip) {
        if (tipTextView != null) {
            tipTextView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
            tipTextView.setText(tip);
        }
    }

    /** The page's status changed; the code's hint says where it was sent once it is. */
    protected void onStatusChanged(int status) {
        if (status == STATUS_SMS_SENT && smsHintTextView != null) {
            smsHintTextView.setText(getString(R.string.passport_sms_will_send_to_mobile, getMobile()));
        }
    }

    /** The resend link can be tapped. */
    protected void onLinkColorBlue(int status) {
        if (linkTextView != null) {
            linkTextView.setEnabled(true);
            linkTextView.setTextColor(Color.BLUE);
        }
    }

    /** The resend link cannot be tapped (status 14: counting down). */
    protected void onLinkColorGray(int status, int error) {
        if (linkTextView != null) {
            linkTextView.setEnabled(false);
            linkTextView.setTextColor(Color.GRAY);
        }
    }

    /**
     * Tells the outcome of a send or a log-in: 0 sent (the sign-up tip for a new number), 1 the
     * server refused the send (too often), 2 the code was rejected (121008 wrong, else expired).
     */
    protected void onSmsResultChanged(int sendSmsEnum, int errorCode) {
        if (tipTextView == null) {
            return;
        }
        String tip;
        switch (sendSmsEnum) {
            case SMS_SEND_FAILED:
                tip = getString(R.string.passport_elder_sms_send_too_frequently);
                break;
            case SMS_CODE_REJECTED:
                tip = getString(errorCode == 121008 ? R.string.passport_sms_code_error : R.string.passport_sms_code_timeout);
                break;
            default:
                tip = loginParams.signUpType == 3 ? getString(R.string.passport_auto_sign_up_tips) : "";
                break;
        }
        showTip(tip);
    }
}
