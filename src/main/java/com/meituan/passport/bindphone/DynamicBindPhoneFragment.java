/*
 * Handles the SMS-code step of binding a phone number. initData builds one SMS-send request.
 * initView either sends a new code or resumes an earlier countdown, and the send button re-sends.
 * A verify callback from the six-digit code view drives the base class's bind request. A
 * successful send stores action and requestCode on bindRequestParams and in static fields, which
 * outlive the instance so a new one can resume; resetSmsState clears those static fields. An
 * SmsCountdown keyed by "BIND_PHONE_" plus the mobile drives the button through onTick and
 * onFinish.
 */
package com.meituan.passport.bindphone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.SmsCountdown;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.meituan.passport.view.VerificationFrameView;

import unnamed.AccountManager2;
import unnamed.ApiErrorHandler2;
import unnamed.AppContextHolder2;
import unnamed.Callback5;
import unnamed.ClickAction;
import unnamed.ColorParser2;
import unnamed.IdRes2;
import unnamed.ImLogBuffer;
import unnamed.LayoutRes3;
import unnamed.BindPhoneSmsPresenter;
import unnamed.CodeInfoRegistry;
import unnamed.PassportLoginView;
import com.meituan.passport.R;
import unnamed.LoginRequestType;
import unnamed.SafeNumberParser;
import unnamed.ValueHolder;

public class DynamicBindPhoneFragment extends BindPhoneBaseFragment implements SmsCountdown.CountdownListener {

    private TextButton sendButton;
    private TextView sendToText;
    /**
     * Static, so shared by every instance of this fragment in the process, and kept after it is
     * destroyed.
     */
    private static String lastRequestCode = "";
    private static int lastAction;
    /**
     * Hides the keyboard and passes the view's current code as verifyParam. It then calls
     * clearState on the shared bind request.
     */
    private VerificationFrameView.VerifyListener verifyCallback = new VerificationFrameView.VerifyListener() {
        @Override
        public void onVerify() {
            Utils.hideKeyboard(DynamicBindPhoneFragment.this);
            getBindPhoneRequest(verificationView.getParam()).clearState();
        }
    };
    /**
     * Created once in requestSmsCode. Its success handler is smsCallback.
     */
    private PassportLoginView<MobileParams, SmsResult> smsRequest;
    private Callback5<SmsResult> smsCallback =
            new Callback5<SmsResult>() {

                @Override
                public void onSuccess(SmsResult smsResult) {
                    sendToText.setText(Utils.getFormattedString(getContext(),
                            R.string.passport_sms_will_send_to_mobile, getMaskedMobileText()));
                    verificationView.requestFocus();

                    // Kept both on the live request params and in the static copies, so initView
                    // of a later instance can restore them.
                    lastAction = bindRequestParams.action = smsResult.action;
                    bindRequestParams.requestCode = ValueHolder.of(smsResult.requestCode);
                    lastRequestCode = smsResult.requestCode;

                    // Despite its name, removeSmsCode starts the countdown for cacheKey, and then
                    // the code view's own timer runs.
                    removeSmsCode();
                    verificationView.startTimer();
                }

            };

    /**
     * Built only once. Mobile, country code, ticket and login type are copied in here, so later
     * changes to those fields are not sent. Must run after the base initData has filled them.
     */
    private PassportLoginView requestSmsCode() {
        if (smsRequest == null) {
            smsRequest = new BindPhoneSmsPresenter();
            smsRequest.showFragment(this);

            MobileParams mobileParams = new MobileParams();
            mobileParams.requestType = LoginRequestType.TYPE_BP_SEND_SMS_CODE;
            mobileParams.mobile = ValueHolder.of(new Mobile(mobile, countryCode));
            mobileParams.addOptionalField("ticket", ValueHolder.of(ticket));
            mobileParams.addOptionalField("loginType", ValueHolder.of(loginType));

            smsRequest.startRequest(mobileParams);
            smsRequest.setTypedResultHandler(smsCallback);
            // Still shows the masked number and puts the error message into errorTips when there
            // is one. It does not change the tip's visibility and returns false.
            smsRequest.setCallback(new ApiErrorHandler2() {

                @Override
                public boolean handleApiError(ApiException e, boolean silent) {
                    sendToText.setText(Utils.getFormattedString(getContext(),
                            R.string.passport_sms_will_send_to_mobile, getMaskedMobileText()));
                    if (e != null) {
                        errorTips.setText(e.getMessage());
                    }
                    ImLogBuffer.log("三方绑定获取短信失败");
                    return false;
                }
            });
        }
        return smsRequest;
    }

    /**
     * Makes the next initView send a fresh code instead of restoring a previous one.
     */
    public static void resetSmsState() {
        lastAction = 0;
        lastRequestCode = "";
    }

    protected String getMaskedMobileText() {
        // The parsed number only selects the formatting entry. The prefix prints countryCode as
        // given, so "852" yields " +852 " followed by the mobile formatted by that entry.
        int countryCodeNumber = SafeNumberParser.parseIntOrDefault(countryCode, 86);
        return " +" + countryCode + " " + CodeInfoRegistry.find(countryCodeNumber).formatText(mobile);
    }


    /**
     * Updates only the live params and not the static copies, so a later instance will not restore
     * this code. A null argument or missing params does nothing.
     */
    public void applySmsRequestCode(SmsRequestCode smsRequestCode) {
        if (bindRequestParams != null && smsRequestCode != null) {
            bindRequestParams.action = smsRequestCode.action;
            bindRequestParams.requestCode = ValueHolder.of(smsRequestCode.value);
        }
    }

    @Override
    public void onFinish() {
        // isAdded keeps countdown callbacks from touching views after the fragment is detached.
        if (isAdded()) {
            sendButton.setText(R.string.passport_bindmobile_message_send);
            sendButton.setTextColor(ColorParser2.parse("#ff0A77F5", Color.BLACK));
            sendButton.setClickable(true);
            smsCodeCache.markFinished(cacheKey);
        }
    }

    @Override
    public void onTick(int seconds) {
        if (isAdded()) {
            // Any value above 59 is treated as ready: the button is enabled with the send label.
            // From 0 to 59 the formatted delay shows, and the button is disabled. For example, 30
            // shows the retry text with 30 and blocks clicks.
            if (seconds > 59) {
                sendButton.setText(R.string.passport_bindmobile_message_send);
                sendButton.setClickable(true);
                sendButton.setTextColor(ColorParser2.parse("#ff0A77F5", Color.BLACK));
            } else {
                String time = String.format(Utils.getString(
                        R.string.passport_bindmobile_retry_delay_certain_seconds), seconds);
                sendButton.setText(time);
                sendButton.setClickable(false);
                sendButton.setTextColor(ColorParser2.parse("#ff999999", Color.BLACK));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer but does not mark cacheKey finished. onStop does that only for a
        // logged-in user.
        smsCodeCache.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountManager2.getInstance().reportPageView(getLoginTypeLabel(loginType), "c_group_y20tkrhr");
    }

    @Override
    public void onStop() {
        super.onStop();
        Utils.hideKeyboard(this);
        // A logged-out user keeps the countdown entry across a stop, so returning can still resume
        // it.
        if (UserCenter.getInstance(AppContextHolder2.getAppContext()).isLogin()) {
            smsCodeCache.markFinished(cacheKey);
            smsCodeCache.stopTimer();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_fragment_dynamic_code_input_bindphone;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Must follow super.initData, since requestSmsCode copies the fields it fills. initView
        // and the send button use the smsRequest created here.
        requestSmsCode();
    }

    @Override
    protected void initView(View view, Bundle bundle) {

        sendButton = (TextButton) view.findViewById(IdRes2.send_code_and_time_btn);
        sendButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(View view) {
                AccountManager2.getInstance()
                        .reportClick(getContext(), BindPhoneBaseFragment.getLoginTypeLabel(loginType));
                // Clears the tip and resets the label before the request runs again.
                errorTips.setText("");
                sendButton.setText(R.string.passport_bindmobile_message_send);
                // smsRequest comes from initData, so that must run before any click.
                smsRequest.clearState();
            }
        });

        verificationView = (VerificationFrameView) view.findViewById(IdRes2.input_dynamic_code);
        verificationView.setLoginType(loginType, "验证码", "短信绑定输入验证码");
        verificationView.setVerifyListener(verifyCallback);
        verificationView.setTextChangeListener(new PassportEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                FragmentActivity activity = getActivity();
                // Only when hosted by BindPhoneActivity, any non-empty input turns off its dynamic
                // retain setting.
                if (activity instanceof BindPhoneActivity && !TextUtils.isEmpty(s)) {
                    ((BindPhoneActivity) activity).setDynamicRetainEnabled(false);
                }
            }
        });
        // The code view is fixed at six characters.
        verificationView.setLength(6);

        errorTips = (TextView) view.findViewById(IdRes2.passport_error_tips);
        sendToText = (TextView) view.findViewById(IdRes2.phone_number);

        // Keyed per mobile, so the countdown of one number is never resumed for another.
        cacheKey = "BIND_PHONE_" + mobile;
        smsCodeCache = new SmsCountdown(mobile, this);
        // Request a new code unless a previous request is still pending
        if (smsCodeCache.canSend(cacheKey) || TextUtils.isEmpty(lastRequestCode)) {
            smsCodeCache.stopTimer();

            // The static copies are cleared before sending, so a failed send leaves nothing stale
            // for a later instance to restore.
            lastAction = 0;
            lastRequestCode = "";

            errorTips.setText("");
            smsRequest.clearState();
        } else {
            // Restores the action and request code from the static copies into the new params. It
            // restarts the countdown and resumes the code view's timer instead of starting a new
            // one.
            bindRequestParams.action = lastAction;
            bindRequestParams.requestCode = ValueHolder.of(lastRequestCode);
            removeSmsCode();

            sendToText.setText(Utils.getFormattedString(getContext(),
                    R.string.passport_sms_will_send_to_mobile, getMaskedMobileText()));
            verificationView.resumeTimer();
        }

        // The masked text always begins with " +", so setupLoginTypeView runs on every call.
        if (!TextUtils.isEmpty(getMaskedMobileText())) {
            setupLoginTypeView(sendToText, loginType, "短信绑定输入验证码");
        }

    }

    /**
     * Called after a successful send and on the resume path of initView.
     */
    private void removeSmsCode() {
        smsCodeCache.startCountdown(cacheKey);
    }

}
