/*
 * Sends an SMS verification code to the phone given in the intent and checks the code the user
 * types. onCreate reads the phone, country code, account and fromType and creates the presenter
 * and the second-auth controller. It then either sends a code at once or resumes the resend
 * countdown from the last send time kept in SsoLoginPrefs. Each entered code goes through
 * verifyCaptchaCode, which picks login or plain verification by fromType, and the presenter
 * answers through the SmsCaptchaLoginView callbacks, which route to the login result, reset
 * password, second authentication or image captcha dialogs. countdownSeconds, countdownDisposable
 * and the stored send time are shared by onCreate, startCountdown, showSmsPage and onDestroy.
 */
package com.meituan.ssologin.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.view.widget.AuthCodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.SmsCaptchaLoginView;
import unnamed.ActivityResultTracker;
import unnamed.Analytics2;
import unnamed.CaptchaDialogFragment;
import unnamed.ColorResources4;
import unnamed.DialogManager;
import unnamed.LoginAuthController;
import unnamed.LoginClient;
import unnamed.LoginModeProvider;
import unnamed.LoginPresenter2;
import unnamed.LoginView;
import unnamed.ResLayouts;
import unnamed.ResourceIds17;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.ViewIds7;
import unnamed.CampaignDraftState;

public class SmsCaptchaCodeActivity extends BaseActivity implements SmsCaptchaLoginView {
    private TextView phoneText;
    private Button timerButton;
    private TextView backButton;
    private TextView feedbackButton;
    private AuthCodeView authCodeView;
    private String phoneNumber;
    private String countryCode;
    private String account;
    /**
     * Flow chosen by the caller, read from KEY_FROM with default 0: 0 logs in with the code, 1 to
     * 4 only verify it, 2 also shows the auth-failure link and checks assisted verification, and 4
     * always sends on entry and never stores the send time.
     */
    private int fromType;
    private DialogManager progressHelper;
    private LoginPresenter2 captchaPresenter;
    private Disposable countdownDisposable;
    /**
     * Resend cooldown in seconds; it is the full countdown length and the threshold for sending a
     * new code on entry.
     */
    public static long SEND_CAPTCHA_TIME = 60;
    public static String KEY_PHONE_NUMBER = "key_phone_number";
    public static String KEY_ACCOUNT = "key_account";
    public static String KEY_FROM = "key_from";
    public static String KEY_COUNTRY_CODE = "intent_key_country_code";
    /**
     * Preference key holding the millisecond time of the last send; it is written on each
     * successful send outside fromType 4 and reset to 0 after login or when second auth is
     * required, so the next entry sends immediately.
     */
    public static String SP_KEY_SEND_CAPTCHA_TIME = "sp_key_send_captcha_time";
    /**
     * Seconds the running countdown lasts; onCreate lowers it when resuming a partial cooldown,
     * and it goes back to SEND_CAPTCHA_TIME when a countdown ends.
     */
    private long countdownSeconds = SEND_CAPTCHA_TIME;
    private TextView authFailText;
    private LoginAuthController secondAuthPresenter;

    private void resetSendButton() {
        // Makes resend available again; called when a countdown ends, when sending fails and when
        // an image captcha must be solved before sending.
        timerButton.setText(getString(ResourceIds17.re_get));
        timerButton.setEnabled(true);
    }

    private void showHelpOptions() {
        // When assisted verification is available a three-item sheet is shown and the tapped
        // position picks the action; otherwise the shared contact options are used.
        if (captchaPresenter.isAssistedVerified()) {
            List<SpannableStringBuilder> itemList = new ArrayList<>();
            itemList.add(new SpannableStringBuilder("    " + getString(ResourceIds17.assist_help)));
            itemList.add(new SpannableStringBuilder("    " + getString(ResourceIds17.send_mail_to_6000)));
            itemList.add(new SpannableStringBuilder("    " + getString(ResourceIds17.tel_to_6000)));
            progressHelper.showSpannableBottomSheet(itemList, new DialogManager.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    progressHelper.dismissDialogs();
                    if (position == 0) {
                        // Position 0 runs the assisted check again with false, while initView
                        // passes true for fromType 2.
                        captchaPresenter.checkAssisted(account, false);
                    } else if (position == 1) {
                        SsoUtils.sendEmail(SmsCaptchaCodeActivity.this);
                    } else if (position == 2) {
                        SsoUtils.dialPhone(SmsCaptchaCodeActivity.this);
                    }
                }
            });
        } else {
            SsoUtils.showContactOptions(SmsCaptchaCodeActivity.this, progressHelper);
        }
    }

    private void verifyCaptchaCode(String code) {
        switch (fromType) {
            case 0:
                // The phone reaches the presenter as countryCode + "-" + phoneNumber, so "86" and
                // "12345" give "86-12345"; every send and verify call in this class uses the same
                // format.
                captchaPresenter.smsLogin(account, countryCode + "-" + phoneNumber,
                        code, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                captchaPresenter.verifySmsCaptcha(account, countryCode + "-" + phoneNumber,
                        code, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
                break;
            // Any other fromType ignores the entered code.
            default:
                break;

        }
    }

    private void initView() {
        authFailText = (TextView) findViewById(ViewIds7.auth_fail);
        backButton = (TextView) findViewById(ViewIds7.mBackBtn);
        phoneText = (TextView) findViewById(ViewIds7.mPhoneText);
        timerButton = (Button) findViewById(ViewIds7.mTimerText);
        feedbackButton = (TextView) findViewById(ViewIds7.mFeedbackBtn);
        authCodeView = (AuthCodeView) findViewById(ViewIds7.mAuthCodeView);
        phoneText.setText("正在发送验证码至 +" + countryCode + "-" + phoneNumber);
        // fromType 2 opens with the auth-failure link in place of the feedback button and asks the
        // presenter about assisted verification right away.
        if (fromType == 2) {
            authFailText.setVisibility(View.VISIBLE);
            feedbackButton.setVisibility(View.GONE);
            captchaPresenter.checkAssisted(account, true);
        } else {
            feedbackButton.setVisibility(View.VISIBLE);
            if (LoginClient.SsoConfigInstance.getConfig() != null && !LoginClient.SsoConfigInstance.getConfig().isFeedbackEnabled()) {
                feedbackButton.setVisibility(View.GONE);
            }
            authFailText.setVisibility(View.GONE);
        }
    }

    private void startCountdown() {
        disableSendButton();
        // interval emits 0, 1, 2, ... once a second starting immediately; ticks are observed on
        // the main thread because they update the button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick n shows countdownSeconds - n; when n reaches countdownSeconds the
                        // button resets and the stream is disposed. Example: resuming with 15
                        // seconds left, ticks 0 to 14 show 15 down to 1 and tick 15 ends it.
                        if (!(aLong.longValue() == countdownSeconds)) {
                            timerButton.setText((countdownSeconds - aLong.longValue()) + "秒后重新获取");
                        } else {
                            resetSendButton();
                            // Restoring the full length means a countdown started later by
                            // showSmsPage runs the whole cooldown even after a shortened resume.
                            countdownSeconds = SEND_CAPTCHA_TIME;
                            if (countdownDisposable != null) {
                                countdownDisposable.dispose();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Kept at subscription so both the final tick and onDestroy can stop the
                        // stream.
                        countdownDisposable = disposable;
                    }
                });
    }

    private void disableSendButton() {
        timerButton.setEnabled(false);
    }

    private void bindListeners() {
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpOptions();
            }
        });

        authFailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpOptions();
            }
        });

        // Each code the view reports is sent for verification at once; there is no separate submit
        // button.
        authCodeView.setOnCodeInputDown(new AuthCodeView.OnCodeChangedListener() {
            @Override
            public void onCodeChanged(final String code) {
                verifyCaptchaCode(code);
            }
        });

        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resending only asks the presenter; the button is disabled and the countdown
                // starts only once showSmsPage reports success. The typed code is cleared
                // meanwhile.
                captchaPresenter.sendSmsCode(countryCode + "-" + phoneNumber,
                        account, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
                authCodeView.clear();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        SsoUtils.logError(this, "发送短信验证码失败 失败原因{" + msg + "}");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(SmsCaptchaCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
        phoneText.setText("验证码发送失败");
        resetSendButton();
    }

    @Override
    public void showErrorCode(int errorCode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String url) {
        CommonWebViewActivity.startWithBaseUrl(SmsCaptchaCodeActivity.this, url);
    }

    @Override
    public void showAccountError(String accountStr) {
        CommonWebViewActivity.startForResult(SmsCaptchaCodeActivity.this, accountStr);
    }

    @Override
    public void showLoginPage() {
        // Asks for an image captcha before verifying; fromType 1 and 3 build the dialog with the
        // default source. On confirm, the code currently in the view is verified again whatever
        // fromType is.
        CaptchaDialogFragment dialog = (fromType == 1 || fromType == 3) ? CaptchaDialogFragment.newInstanceWithFrom(account, CaptchaDialogFragment.defaultSource) : CaptchaDialogFragment.newInstance(account);
        dialog.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                captchaPresenter.verifySmsCaptcha(account, countryCode + "-" + phoneNumber,
                        authCodeView.getAuthCode(),
                        SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
            }

            @Override
            public void onCancel() {

            }
        });
        // commitAllowingStateLoss lets the dialog be added even when the callback arrives after
        // the activity state was saved, where a plain commit would throw; the dialog may then be
        // missing after restoration.
        getFragmentManager().beginTransaction().add(dialog, "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void showPasswordError(String msg) {
        SsoUtils.logError(this, "校验短信验证码失败 失败原因{" + msg + "}");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(SmsCaptchaCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
        // Clearing the code view lets the user type a fresh code after a rejected one.
        authCodeView.clear();
    }

    @Override
    public void showPhoneError(String msg) {
        // Login failure with the SMS code, handled like a verification failure apart from the log
        // text.
        SsoUtils.logError(this, "短信验证码登录失败" + msg);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(SmsCaptchaCodeActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
        authCodeView.clear();
    }

    @Override
    public void onAccountLocked(@NonNull String message) {
        SsoUtils.logError(this, "图形验证码页面  账号已被锁定 " + message);
        SpannableString spannableString = new SpannableString(message);
        // The whole message gets one color span; closing the dialog by either button, or any other
        // way, clears the typed code through the dismiss listener.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources4.color_333333)), 0, message.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(spannableString);
        alert.setPositiveButton(getString(ResourceIds17.call_6000), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SsoUtils.dialPhone(SmsCaptchaCodeActivity.this);
            }
        });
        alert.setNegativeButton(getString(ResourceIds17.sso_ignore), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                authCodeView.clear();
            }
        });
        alert.show();
    }

    @Override
    public void clearInput() {
        // Sending the SMS first needs an image captcha: resend is enabled again, and confirming
        // the dialog repeats the send.
        SsoUtils.logError(this, "发送短信验证码需要校验图形验证码");
        resetSendButton();
        CaptchaDialogFragment dialog;
        if (fromType == 1 || fromType == 3) {
            dialog = CaptchaDialogFragment.newInstanceWithFrom(account, CaptchaDialogFragment.defaultSource);
        } else {
            dialog = CaptchaDialogFragment.newInstance(account);
        }

        dialog.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                captchaPresenter.sendSmsCode(countryCode + "-" + phoneNumber,
                        account, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
            }

            @Override
            public void onCancel() {

            }
        });
        getFragmentManager().beginTransaction().add(dialog, "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void hideKeyboard() {
        // Opens the reset-password page with the account under the same extra key that page reads;
        // this page is not finished, so going back returns here.
        SsoUtils.logError(this, "跳转到重置密码");
        authCodeView.clear();
        SsoUtils.hideKeyboard(this);
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("intent_key_account", account);
        startActivity(intent);
    }

    @Override
    public void onLoginResponse(LoginResponse response) {
        Analytics2.reportClick(this, "b_oa_5dc63zuu_mc", "c_oa_e82mgbkk", Analytics2.commonParams());
        SsoUtils.logError(this, "短信验证码登录成功");
        // Clearing the stored send time lets the next visit send a code immediately rather than
        // wait out the cooldown.
        SsoLoginPrefs.getInstance().putLong(SP_KEY_SEND_CAPTCHA_TIME, 0);
        authCodeView.clear();
        SsoUtils.hideKeyboard(this);
        try {
            // Any exception while building the JSON, including one from missing response data, is
            // only printed, and the page then stays open.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ssoid", response.getData().getSsoid());
            jsonObject.put("tgc", response.getData().getTgc());
            jsonObject.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
            jsonObject.put("tgcCookieName", response.getData().getTgcCookieName());
            jsonObject.put("account", response.getData().getAccount());
            jsonObject.put("firstLoginType", response.getData().getFirstLoginType());
            // fromType 4 hands the result to DeviceTrustSuccessActivity and keeps this page. Other
            // flows pick the next screen first by the campaign flag and then by login mode 1 or 2,
            // and finish here even when none of them matches.
            if (fromType == 4) {
                DeviceTrustSuccessActivity.launch(SmsCaptchaCodeActivity.this, jsonObject.toString());
            } else {
                if (CampaignDraftState.INSTANCE.isSelected()) {
                    RenewalSsoActivity.launch(SmsCaptchaCodeActivity.this, jsonObject.toString());
                } else if (1 == LoginModeProvider.getMode()) {
                    JTLoginActivity.launchLoginResult(SmsCaptchaCodeActivity.this, jsonObject.toString());
                } else if (2 == LoginModeProvider.getMode()) {
                    VerifyAccountAndPhoneActivity.startWithLoginResult(SmsCaptchaCodeActivity.this, jsonObject.toString());
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAuthFactors(List<String> authFactorTypes, List<AuthFactor> authFactors) {
        SsoUtils.logError(this, "登录流程走完，但是需要二次认证");

        // 需重置发送验证码时间
        SsoLoginPrefs.getInstance().putLong(SP_KEY_SEND_CAPTCHA_TIME, 0L);
        // 清除已输入验证码
        authCodeView.clear();
        // Automatic second authentication needs a loaded config that enables it and at least one
        // factor; otherwise AuthActivity is opened with the factor lists.
        if (LoginClient.SsoConfigInstance.getConfig() != null && LoginClient.SsoConfigInstance.getConfig().isSecondAuthAutoEnabled()
                && authFactors != null && authFactors.size() > 0) {
            showProgress();
            secondAuthPresenter.startAuth(countryCode, phoneNumber, account, authFactors);
        } else {
            // 跳转二次认证页面
            AuthActivity.launch(this, account, (ArrayList) authFactorTypes, phoneNumber, countryCode, (ArrayList) authFactors);
        }
    }

    @Override
    public void showSmsPage() {
        SsoUtils.logError(this, "发送短信验证码成功");
        // Successful send: the time is stored so a later entry can resume the cooldown (skipped
        // for fromType 4), and the countdown starts from countdownSeconds.
        phoneText.setText("验证码已发送至 +" + countryCode + "-" + phoneNumber);
        if (fromType != 4) {
            SsoLoginPrefs.getInstance().putLong(SP_KEY_SEND_CAPTCHA_TIME, System.currentTimeMillis());
        }
        startCountdown();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress("请稍候");
    }

    @Override
    public void hideProgress() {
        progressHelper.dismissProgress();
        // Focus moves to the code input 500 ms after the progress closes, and any exception from
        // focusing is swallowed.
        authCodeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    authCodeView.focusFirstInput();
                } catch (Exception ignored) {

                }
            }
        }, 500);
    }

    @Override
    public void needDegraded() {
        Toast.makeText(this, ResourceIds17.degraded_info, Toast.LENGTH_SHORT).show();
        JTLoginActivity.launchDegraded(this);
    }

    @Override
    public void showNotice(String desc) {
        // Confirm opens the modify-password flow for the account with 2 as the last argument; the
        // two trailing strings label the dialog's buttons.
        progressHelper.showThemedConfirmDialog(desc,
                new DialogManager.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        VerifyAccountAndPhoneActivity.startForModifyPassword(SmsCaptchaCodeActivity.this,
                                account, 2);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "取消", "修改密码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tracker calls wrap the whole handler. Only request code 101 with RESULT_OK counts as
        // a successful assisted verification and triggers a ticket login.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            SsoUtils.logError(this, "同事辅助验证成功");
            captchaPresenter.loginWithTicket(account, SsoUtils.buildLoginContext(this));
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_sms_captcha);
        phoneNumber = getIntent().getStringExtra(KEY_PHONE_NUMBER);
        countryCode = getIntent().getStringExtra(KEY_COUNTRY_CODE);
        account = getIntent().getStringExtra(KEY_ACCOUNT);
        fromType = getIntent().getIntExtra(KEY_FROM, 0);
        progressHelper = new DialogManager(this);
        captchaPresenter = new LoginPresenter2(this, fromType);
        secondAuthPresenter = new LoginAuthController(this);
        initView();
        if (fromType == 4) {
            // 信任设备直接发送验证码不用判断
            captchaPresenter.sendSmsCode(countryCode + "-" + phoneNumber,
                    account, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
        } else {
            long lastSendTime = SsoLoginPrefs.getInstance().getLong(SP_KEY_SEND_CAPTCHA_TIME, 0);
            // Elapsed seconds since the last send; with nothing stored the base is 0, so the
            // elapsed value is huge and a code is sent. Example: a send 20 s ago gives 20, so the
            // countdown resumes at 40 without sending.
            long aLong = (System.currentTimeMillis() - lastSendTime) / 1000;
            // 本地时间可能早于上次发送时间，避免出现负数
            aLong = Math.max(0, aLong);
            if (aLong >= SEND_CAPTCHA_TIME) {
                captchaPresenter.sendSmsCode(countryCode + "-" + phoneNumber,
                        account, SsoUtils.buildLoginContext(SmsCaptchaCodeActivity.this));
            } else {
                countdownSeconds = SEND_CAPTCHA_TIME - aLong;
                startCountdown();
            }
        }
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHelper.dismissDialogs();
        // Disposing stops the interval so no tick reaches the views after destruction.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onImgCaptchaWarning(@NonNull String message) {
        // Shows the warning with one acknowledge button; the code is cleared by that button and
        // again by the dismiss listener, so a back-press dismissal clears it too.
        SsoUtils.logError(this, "输入图形验证码获得警告 " + message);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources4.color_333333)), 0, message.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(spannableString);
        alert.setPositiveButton(getString(ResourceIds17.sso_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                authCodeView.clear();
            }
        });
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                authCodeView.clear();
            }
        });
        alert.show();
    }
}
