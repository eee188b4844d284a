/*
 * Runs a screen where the user enters an account and a phone number with a country code to request
 * an SMS code. The same screen serves phone login, forgot-password, modify-password and two
 * verification flows, chosen by the "intent_key_to" extra that is read into mode. onCreate reads
 * the extras, binds the views and attaches listeners, then setupModeUi sets the title, focus,
 * field order, agreement links and custom entrances for that mode. The get-code button sends the
 * fields to the presenter, whose callbacks open a captcha dialog, show errors or start
 * SmsCaptchaCodeActivity. A login result, whether from the presenter or passed in as a JSON extra,
 * ends in processLoginSuccess, which stores the tgc, writes it as a cookie and hands the result
 * on.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.entity.LoginInfo;
import com.meituan.ssologin.entity.LoginResult;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.view.widget.EntranceView;
import com.meituan.ssologin.view.widget.LoginEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics2;
import unnamed.DrawableResIds3;
import unnamed.ServiceEnvironment;
import unnamed.SsoUtils;
import unnamed.LoginClient;
import unnamed.ColoredClickableSpan;
import unnamed.ViewIds7;
import unnamed.SsoLoginPrefs;
import unnamed.DeviceIdCipher;
import unnamed.AccountLoginPresenter;
import unnamed.DialogManager;
import unnamed.LoginModeProvider;
import unnamed.SafeClickListener;
import unnamed.ResLayouts;
import unnamed.ColorResources4;
import unnamed.AnimRes3;
import unnamed.ActivityResultTracker;
import unnamed.CaptchaDialogFragment;
import unnamed.LoginView8;
import unnamed.ResourceIds17;

public class VerifyAccountAndPhoneActivity extends BaseActivity implements LoginView8 {

    private ConstraintLayout rootLayout;
    private TextView titleText;
    private LoginEditText accountEdit;
    private LoginEditText phoneEdit;
    private Button getCodeButton;
    private TextView accountLoginButton;
    private TextView backButton;
    private TextView unableAuthButton;
    private TextView authAccountText;
    private TextView feedbackButton;
    /**
     * Whether the layout listener last judged the keyboard to be open. The listener compares
     * against it so the slide animation runs once per open or close, not on every layout pass.
     */
    private boolean keyboardShown = false;
    // 授权协议相关
    private TextView agreementText;
    private View agreementWrap;
    private View agreementContainer;
    private ImageView agreementCheckbox;

    /**
     * mode selects the setupModeUi branch and the analytics page in onResume and onPause. The
     * start helpers set 0 for phone login, 1 for forgot password and 3 for modify password. Modes
     * 2 and 4 hide the account field.
     */
    private int mode, fromType;
    private String account;
    /**
     * When non-empty, replaces whatever title setupModeUi set for the mode, because it is applied
     * last.
     */
    private String titleOverride;
    /**
     * When both are present, setupListeners fills the phone field and locks it, and setupModeUi
     * keeps the keyboard closed.
     */
    private String phone, interCode;
    private String loginAccount;

    private DialogManager dialogHelper;
    private AccountLoginPresenter presenter;
    /**
     * Stays false until setupModeUi shows at least one agreement link. Once true, the get-code
     * button refuses to act until the checkbox is selected.
     */
    private boolean hasAgreement;

    /**
     * Opens the screen in mode 3 with the account prefilled. The caller's from value is stored
     * under "intent_key_from".
     */
    public static void startForModifyPassword(Activity activity, String account, int from) {
        Intent intent = new Intent(activity, VerifyAccountAndPhoneActivity.class);
        intent.putExtra("intent_key_account", account);
        intent.putExtra("intent_key_from", from);
        intent.putExtra("intent_key_to", 3);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in mode 1, the reset-password flow, with the account prefilled.
     */
    public static void startForForgetPassword(Activity activity, String account, int from) {
        Intent intent = new Intent(activity, VerifyAccountAndPhoneActivity.class);
        intent.putExtra("intent_key_account", account);
        intent.putExtra("intent_key_from", from);
        intent.putExtra("intent_key_to", 1);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in mode 0. No from extra is set, so readIntentExtras falls back to 2 for
     * fromType.
     */
    public static void startForPhoneLogin(Activity activity, String account) {
        Intent intent = new Intent(activity, VerifyAccountAndPhoneActivity.class);
        intent.putExtra("intent_key_account", account);
        intent.putExtra("intent_key_to", 0);
        activity.startActivity(intent);
    }

    /**
     * Persists the tgc in three places: LoginInfo in memory, an encrypted copy in prefs, and a
     * WebView cookie. It then builds a LoginResult JSON and either passes it to onLoginResultReady
     * or returns it to the caller. Both the presenter path in onLoginSuccess and the intent path
     * in handleBackFromLogin end here.
     */
    private void processLoginSuccess(String ssoid, String tgc, int tgcCookieExpireTime, String tgcCookieName,
            String loginAccount, String firstLoginType) {
        SsoUtils.logError(this, "VerifyAccountAndPhoneActivity   processLoginSuccess " + "走了processLoginSuccess");
        this.loginAccount = loginAccount;
        // 保存tgc，处理cookie
        LoginInfo.getInstance().setTgc(tgc);
        // Only the encrypted form is written to prefs. If encryption yields an empty string, no
        // tgc is stored, but the cookie name is still saved on the next line.
        String tenantsTgc = new DeviceIdCipher().encrypt(tgc);
        if (!TextUtils.isEmpty(tenantsTgc)) {
            SsoLoginPrefs.getInstance().putString("key_tgc", tenantsTgc);
        }
        SsoLoginPrefs.getInstance().putString("key_tgc_cookie", tgcCookieName);
        // Cookie errors are caught and printed, so a failed cookie write does not stop the result
        // from being delivered below.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The cookie is built as name=encodedTgc;Max-Age=encodedTime. For example, name "T",
            // tgc "a b" and time 3600 give "T=a+b;Max-Age=3600". URLEncoder writes spaces as '+'.
            String sb2 = tgcCookieName + "=" + URLEncoder.encode(tgc, "UTF-8") + ";" + "Max-Age=" +
                    URLEncoder.encode("" + tgcCookieExpireTime, "UTF-8");
            // The cookie is bound to the SSO host of the current service environment. flush writes
            // it to persistent storage rather than leaving it only in memory.
            cookieManager.setCookie(ServiceEnvironment.current.getSsoHost(), sb2);
            cookieManager.flush();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            Intent intent = new Intent();
            // An empty account becomes "" and an empty firstLoginType becomes null, so Gson writes
            // the account as an empty string but leaves firstLoginType out of the JSON.
            String json = new Gson().toJson(new LoginResult(ssoid, ServiceEnvironment.current.getAppId(),
                    TextUtils.isEmpty(loginAccount) ? "" : loginAccount,
                    TextUtils.isEmpty(firstLoginType) ? null : firstLoginType));
            // When the current client's dx client id matches this app's, the JSON goes to
            // onLoginResultReady and the activity is not finished here. Otherwise it goes back as
            // the activity result and the screen closes.
            if (isDxClientMatched()) {
                onLoginResultReady(json);
            } else {
                // 否则返回sso结果给调用方
                intent.putExtra("login_result", json);
                setResult(RESULT_OK, intent);
                finish();
            }
            // The fade transition is applied in both branches, including the one that does not
            // call finish.
            overridePendingTransition(AnimRes3.open_alpha, AnimRes3.close_alpha);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the result JSON when isDxClientMatched is true. The base version ignores it, so in
     * that case nothing is delivered and the screen stays open unless a subclass overrides this.
     */
    public void onLoginResultReady(String loginResult) {
        // No-op by default.
    }

    /**
     * False when no login client is current. Otherwise it compares the app's dx client id with the
     * current client's using equals.
     */
    public static boolean isDxClientMatched() {
        if (LoginClient.instance.current() == null) {
            return false;
        }
        return AppInfo.getInstance().getDxClientId().equals(LoginClient.instance.current().getDxClientId());
    }

    public static void startWithLoginResult(Activity context, String result) {
        Intent i = new Intent(context, VerifyAccountAndPhoneActivity.class);
        // CLEAR_TOP together with SINGLE_TOP means that if an instance is already in the task, the
        // activities above it are removed and that instance gets onNewIntent instead of being
        // recreated. Either way the extra reaches handleBackFromLogin.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("intent_key_back_from", "other_login_success");
        i.putExtra("login_result", result);
        context.startActivity(i);
    }

    public static void startWithLoginResultForResult(Activity context, String result, int requestCode) {
        Intent i = new Intent(context, VerifyAccountAndPhoneActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("intent_key_back_from", "other_login_success");
        i.putExtra("login_result", result);
        // A request code of zero or less falls back to a plain startActivity, so no result comes
        // back to the caller.
        if (requestCode > 0) {
            context.startActivityForResult(i, requestCode);
        } else {
            context.startActivity(i);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. The presenter and dialog helper must exist before any callback can
        // run. handleBackFromLogin runs before the views are bound and can finish the activity at
        // once. The extras must be read before setupListeners and setupModeUi use phone, interCode
        // and mode. The account text is set after the watchers are attached, so the get-code
        // button state follows it, and before setupModeUi, which in mode 3 picks focus from that
        // text.
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_verify_account_and_phone);
        presenter = new AccountLoginPresenter(this);
        dialogHelper = new DialogManager(this);
        handleBackFromLogin(getIntent());
        Intent intent = getIntent();
        readIntentExtras(intent);
        initView();
        setupListeners();
        accountEdit.setText(account);
        setupModeUi();
    }

    @Override
    public boolean handleLoginCallback(String callbackType, String successUrl, String errorMsg, String account) {
        // Returns true in every case but one. In modes other than 1, when callbackType is not
        // "sso" and successUrl is non-empty, it opens the web view and returns false. For example,
        // mode 0 with callbackType "web" and a URL gives false. In mode 1 a non-empty account only
        // fills the field.
        if (1 == mode) {
            if (!TextUtils.isEmpty(account)) {
                accountEdit.setText(account);
                return true;
            }
        } else {
            if (!"sso".equals(callbackType) && !TextUtils.isEmpty(successUrl)) {
                SsoUtils.hideKeyboard(this);
                CommonWebViewActivity.startForResultWithCode(this, successUrl);
                return false;
            }
            if (!TextUtils.isEmpty(account)) {
                accountEdit.setText(account);
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Automatic page views are turned off for this page, so the explicit logPageAppear below
        // is the only page event. Only modes 0 and 1 report one.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        super.onResume();
        if (mode == 0) {
            Analytics2.logPageAppear(this, "c_oa_e82mgbkk", Analytics2.getPageParams());
        } else if (1 == mode) {
            Analytics2.logPageAppear(this, "c_oa_2bhop9hs", Analytics2.getPageParams());
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: automatic page-disappear is turned off, and only modes 0 and 1 log a
        // manual disappear event with the same page ids.
        Statistics.disableAutoPD(AppUtil.generatePageInfoKey(this));
        super.onPause();
        if (mode == 0) {
            Analytics2.logPageDisappear(this, "c_oa_e82mgbkk", Analytics2.getPageParams());
        } else if (1 == mode) {
            Analytics2.logPageDisappear(this, "c_oa_2bhop9hs", Analytics2.getPageParams());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not stored with setIntent, and readIntentExtras is not run again. So
        // mode and the prefill values stay as first launched, and only a login-result extra is
        // acted on.
        handleBackFromLogin(intent);
    }

    private void handleBackFromLogin(Intent intent) {
        if (intent != null) {
            // Intents without "intent_key_back_from" are ignored, and "other_login_success" is the
            // only value handled.
            String from = intent.getStringExtra("intent_key_back_from");
            if (TextUtils.isEmpty(from)) {
                return;
            }
            switch (from) {
                case "other_login_success":
                    String loginResult = intent.getStringExtra("login_result");
                    SsoUtils.logError(this, "走了new intent中的 登录成功");
                    if (TextUtils.isEmpty(loginResult)) {
                        return;
                    }
                    try {
                        JSONObject ret = new JSONObject(loginResult);
                        // optString and optInt fall back to "" and 0 for missing keys. getString
                        // throws JSONException when tgcCookieName or account is absent, and then
                        // the catch skips processLoginSuccess entirely.
                        processLoginSuccess(ret.optString("ssoid"),
                                ret.optString("tgc"),
                                ret.optInt("tgcCookieExpireTime"),
                                ret.getString("tgcCookieName"),
                                ret.getString("account"),
                                ret.optString("firstLoginType"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * UI初始化
     */
    private void initView() {
        rootLayout = findViewById(ViewIds7.mRootLayout);
        titleText = findViewById(ViewIds7.mTitleText);
        accountEdit = findViewById(ViewIds7.mAccountEdit);
        phoneEdit = findViewById(ViewIds7.mPhoneEdit);
        getCodeButton = findViewById(ViewIds7.mGetCodeBtn);
        backButton = findViewById(ViewIds7.mBackBtn);
        unableAuthButton = findViewById(ViewIds7.mUnableAuthBtn);
        feedbackButton = findViewById(ViewIds7.mFeedbackBtn);
        // With no current client, both the feedback and back buttons keep the visibility set in
        // the layout.
        if (LoginClient.instance.current() != null) {
            if (!LoginClient.instance.current().isFeedbackEnabled()) {
                feedbackButton.setVisibility(View.GONE);
            }
            // The back button shows when the mode provider returns 1, or returns 2 and the client
            // enables back. For example, mode 2 with back disabled hides it.
            if ((2 == LoginModeProvider.getMode() && LoginClient.instance.current().isBackEnabled()) || LoginModeProvider.getMode() == 1) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
        authAccountText = findViewById(ViewIds7.mAuthAccountText);
        agreementText = findViewById(ViewIds7.agreement_tv);
        agreementContainer = findViewById(ViewIds7.agreenment_container);
        agreementWrap = findViewById(ViewIds7.agreement_wrap);
        agreementCheckbox = findViewById(ViewIds7.agreement_rb);
        // The checkbox state is only the view's selected flag. Tapping anywhere in the wrap area
        // toggles it, and the get-code handler reads it.
        agreementWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckbox.setSelected(!agreementCheckbox.isSelected());
            }
        });

        accountLoginButton = findViewById(ViewIds7.mAccountAndPassLoginBtn1);
        accountLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString();
                // Passes the account currently typed, not the one from the intent, along with the
                // fixed arguments 1, "" and 100.
                JTLoginActivity.launchLogin(VerifyAccountAndPhoneActivity.this, 1, account, "",
                        100);
            }
        });

    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 已有手机号和国家码时直接显示手机号，并禁用手机号输入框
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(interCode)) {
            // The phone field is locked and get-code is enabled straight away, even if the account
            // field is still empty. The country-code picker is wired only in the else branch, so a
            // prefilled code cannot be changed.
            phoneEdit.setEditEnabled(false);
            phoneEdit.setText(phone);
            phoneEdit.setCountryCode(interCode);
            getCodeButton.setEnabled(true);
        } else {

            phoneEdit.setOnCountryCodeClickListener(new LoginEditText.CountryCodeClickListener() {
                @Override
                public void onCountryCodeClick() {
                    // 选择国家码，调转到国家码列表界面
                    Intent intent = new Intent(VerifyAccountAndPhoneActivity.this, CountryCodeActivity.class);
                    // Request code 10 is the value onActivityResult checks before reading
                    // "country_code".
                    startActivityForResult(intent, 10);

                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        accountEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables get-code only when both fields hold text. The phone watcher below
                // applies the same rule, so an edit in either field re-checks both. For example,
                // typing into the phone field while the account is empty keeps the button
                // disabled.
                if (TextUtils.isEmpty(phoneEdit.getText()) || TextUtils.isEmpty(accountEdit.getText())) {
                    getCodeButton.setEnabled(false);
                } else {
                    getCodeButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phoneEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(phoneEdit.getText()) || TextUtils.isEmpty(accountEdit.getText())) {
                    getCodeButton.setEnabled(false);
                } else {
                    getCodeButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While agreements are shown and the box is unticked, only a toast appears and no
                // request is sent.
                if (hasAgreement && !agreementCheckbox.isSelected()) {
                    Toast.makeText(VerifyAccountAndPhoneActivity.this, "请勾选同意后再进行登录", Toast.LENGTH_SHORT).show();
                } else {
                    Analytics2.logClick(VerifyAccountAndPhoneActivity.this, "b_oa_ndvvzak7_mc", "c_oa_e82mgbkk", null);
                    // The presenter answers through the view callbacks below: showLoading opens
                    // the captcha, showError toasts, onRiskWarning shows a dialog, and hideLoading
                    // moves on to SMS entry.
                    presenter.checkAccountChannel(accountEdit.getText(), phoneEdit.getCountryCode(),
                            phoneEdit.getText(), SsoUtils.buildLoginContext(VerifyAccountAndPhoneActivity.this));
                }
            }
        });

        unableAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the fixed email-or-phone contact sheet. The feedback button below uses
                // the SsoUtils helper instead.
                showContactOptions();
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SsoUtils.showContactOptions(VerifyAccountAndPhoneActivity.this, dialogHelper);
            }
        });

        // 监听键盘显示和隐藏
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootLayout.getWindowVisibleDisplayFrame(r); // 获取当前可见区域

                        // The keyboard height is the root view's height minus the bottom of the
                        // visible frame. A value over one third of that height counts as the
                        // keyboard being open.
                        int screenHeight = rootLayout.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom; // 计算键盘高度

                        final int threshold = screenHeight / 3; // 判断键盘是否显示
                        int[] buttonLocation = new int[2];
                        getCodeButton.getLocationOnScreen(buttonLocation);
                        // The button's bottom edge on screen plus a 16dp margin. If the visible
                        // frame ends above this point, the keyboard covers the button.
                        int buttonBottom = (int) (buttonLocation[1] + getCodeButton.getHeight() +
                                SsoUtils.dipToPxInt(16, getResources().getDisplayMetrics()));
                        if (keypadHeight > threshold) {
                            // 键盘显示
                            if (!keyboardShown) {
                                // 键盘刚弹出时处理
                                int targetTranslation = 0;
                                // Example at density 3, where 16dp is 48px: a button at y 1376
                                // with height 144 gives buttonBottom 1568. With r.bottom 1400 the
                                // shift is -(168 + 48) = -216px. The margin is added once here and
                                // once again in the shift.
                                if (r.bottom < buttonBottom) {
                                    // 键盘遮挡了按钮,需要上移内容
                                    targetTranslation = (int) -(buttonBottom - r.bottom +
                                            SsoUtils.dipToPxInt(16, getResources().getDisplayMetrics()));
                                }
                                // The flag is set even when the target is 0, so the later close
                                // still runs resetRootTranslation, which animates back to 0.
                                keyboardShown = true;
                                animateRootTranslation(targetTranslation);
                            }
                        } else {
                            // 键盘隐藏
                            if (keyboardShown) {
                                // 键盘刚收起时处理
                                keyboardShown = false;
                                // Closing always animates back to 0, whatever shift was applied
                                // when the keyboard opened.
                                resetRootTranslation();
                            }
                        }
                    }
                }
        );
    }

    private void showContactOptions() {
        List<String> menuItems = new ArrayList<>();
        menuItems.add(getString(ResourceIds17.send_mail_to_6000));
        menuItems.add(getString(ResourceIds17.tel_to_6000));

        // Position 0 is the first item added, email, and position 1 is phone. The sheet is
        // dismissed before the action starts.
        dialogHelper.showBottomSheet(menuItems, new DialogManager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialogHelper.dismissDialogs();
                if (position == 0) {
                    SsoUtils.sendEmail(VerifyAccountAndPhoneActivity.this);
                } else if (position == 1) {
                    SsoUtils.dialPhone(VerifyAccountAndPhoneActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog or progress and detaches the presenter once the activity is
        // destroyed.
        dialogHelper.dismissDialogs();
        presenter.detach();
    }

    /**
     * Configures the screen for mode. Modes 0 and 1 move the phone field above the account field.
     * Only mode 0 adds agreement links and custom entrances. Modes 2 and 4 show the account as a
     * read-only label. A mode with no case keeps the layout's defaults, apart from titleOverride.
     */
    private void setupModeUi() {
        switch (mode) {
            case 0:
                if (1 == LoginModeProvider.getMode()) {
                    titleText.setText(ResourceIds17.sms_auth_code_login);
                    // INVISIBLE hides the account-login button but keeps its space in the layout.
                    accountLoginButton.setVisibility(View.INVISIBLE);
                } else if (2 == LoginModeProvider.getMode()) {
                    if (LoginClient.instance.current() != null) {
                        if (!LoginClient.instance.current().isLogoVisible()) {
                            titleText.setCompoundDrawables(null, null, null, null);
                        } else {
                            Drawable smsPicture = getResources().getDrawable(DrawableResIds3.ic_logo);
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so they are set to its minimum size.
                            smsPicture.setBounds(0, 0,
                                    smsPicture.getMinimumWidth(),
                                    smsPicture.getMinimumHeight());
                            titleText.setCompoundDrawables(smsPicture, null, null, null);
                        }
                        titleText.setText(LoginClient.instance.current().getTitle());
                        titleText.setTextColor(Color.parseColor("#222222"));
                        titleText.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    accountLoginButton.setVisibility(View.VISIBLE);
                }

                // When the phone number is prefilled and locked, focus goes to the title so the
                // keyboard does not open on a field that cannot be edited.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(interCode)) {
                    titleText.requestFocus();
                } else {
                    phoneEdit.requestFocusWithKeyboard();
                }
                // Each time the account field gains focus while a country code and phone number
                // are filled in, the presenter is asked for the login channel for that number.
                accountEdit.addOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isFocused) {
                        if (isFocused && !TextUtils.isEmpty(phoneEdit.getCountryCode()) &&
                                !TextUtils.isEmpty(phoneEdit.getText())) {
                            presenter.fetchLoginChannel(phoneEdit.getCountryCode(), phoneEdit.getText(),
                                    SsoUtils.buildLoginContext(VerifyAccountAndPhoneActivity.this));
                        }
                    }
                });
                // Reorders the fields: phone under the auth-account label, account under phone,
                // and the get-code container under the account. The phone field therefore comes
                // first in this mode.
                ConstraintSet set3 = new ConstraintSet();
                set3.clone(rootLayout);
                set3.connect(ViewIds7.mPhoneEdit, ConstraintSet.TOP, ViewIds7.mAuthAccountText, ConstraintSet.BOTTOM);
                set3.connect(ViewIds7.mAccountEdit, ConstraintSet.TOP, ViewIds7.mPhoneEdit, ConstraintSet.BOTTOM);
                set3.connect(ViewIds7.get_code_container, ConstraintSet.TOP, ViewIds7.mAccountEdit, ConstraintSet.BOTTOM);
                set3.applyTo(rootLayout);

                /** 授权协议 */
                Map<String, String> agreements = LoginClient.instance.current() != null
                        ? LoginClient.instance.current().getAgreements() : null;
                // Only entries with both a label and a URL are shown. For example, entries
                // "A"→url1, ""→url2 and "B"→url3 give the prefix, then "A", then "、", then "B".
                // The order follows the map's iteration order.
                if (agreements != null && agreements.size() > 0) {
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    // i counts only the entries that are shown. The first gets the prefix, and
                    // each later one is preceded by a separator.
                    int i = 0;
                    for (Map.Entry<String, String> entry : agreements.entrySet()) {
                        String txt = entry.getKey();
                        final String url = entry.getValue();
                        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(url)) {
                            continue;
                        }
                        i++;
                        if (i == 1) {
                            spannableBuilder.append("我已阅读并同意 ");
                        } else {
                            spannableBuilder.append("、");
                        }
                        int start = spannableBuilder.length();
                        spannableBuilder.append(txt);
                        // The span covers only the label text. Each span's click opens the url
                        // captured for its own entry.
                        spannableBuilder.setSpan(new ColoredClickableSpan(this, Color.parseColor("#0A70F5"), false) {
                            @Override
                            public void onClick(@NonNull View view) {
                                CommonWebViewActivity.start(VerifyAccountAndPhoneActivity.this, url);
                            }
                        }, start, spannableBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // hasAgreement is set only when at least one entry is shown. This flag gates
                    // the get-code button on the checkbox.
                    if (i > 0) {
                        hasAgreement = true;
                        // The cast requires the get-code button's parent to be a RelativeLayout.
                        // The 15dp top margin is applied only when agreement links are shown.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getCodeButton.getLayoutParams();
                        layoutParams.topMargin = (int) SsoUtils.dipToPxWithContext(this, 15f);
                        getCodeButton.setLayoutParams(layoutParams);

                        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                        agreementText.setText(spannableBuilder);
                        agreementText.setHighlightColor(Color.parseColor("#ffffff")); // 去掉ClickableSpan点击后的背景
                        agreementContainer.setVisibility(View.VISIBLE);
                    }
                }

                // 自定义入口
                String entranceText = LoginClient.instance.current() != null
                        ? LoginClient.instance.current().getEntranceText() : null;
                Map<String, SafeClickListener> entranceMap = LoginClient.instance.current() != null
                        ? LoginClient.instance.current().getEntranceMap() : null;
                // The custom entrance view is added to the bottom of its RelativeLayout. -1 is
                // RelativeLayout.TRUE for the ALIGN_PARENT_BOTTOM rule.
                if (null != entranceMap && entranceMap.size() > 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(ViewIds7.entrance_relative_layout1);
                    EntranceView entranceView = new EntranceView(this, entranceMap, entranceText);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    relativeLayout.addView(entranceView, layoutParams);
                }

                break;

            // 重置密码流程
            case 1:
                // Follows mode 0's focus rule, focus listener and field order, but adds no
                // agreements or entrances, so hasAgreement stays false.
                titleText.setText(ResourceIds17.forget_password);
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(interCode)) {
                    phoneEdit.requestFocusWithKeyboard();
                } else {
                    titleText.requestFocus();
                }
                accountEdit.addOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isFocused) {
                        if (isFocused && !TextUtils.isEmpty(phoneEdit.getCountryCode()) &&
                                !TextUtils.isEmpty(phoneEdit.getText())) {
                            presenter.fetchLoginChannel(phoneEdit.getCountryCode(), phoneEdit.getText(),
                                    SsoUtils.buildLoginContext(VerifyAccountAndPhoneActivity.this));
                        }
                    }
                });
                ConstraintSet set2 = new ConstraintSet();
                set2.clone(rootLayout);
                set2.connect(ViewIds7.mPhoneEdit, ConstraintSet.TOP, ViewIds7.mAuthAccountText, ConstraintSet.BOTTOM);
                set2.connect(ViewIds7.mAccountEdit, ConstraintSet.TOP, ViewIds7.mPhoneEdit, ConstraintSet.BOTTOM);
                set2.connect(ViewIds7.get_code_container, ConstraintSet.TOP, ViewIds7.mAccountEdit, ConstraintSet.BOTTOM);
                set2.applyTo(rootLayout);
                break;
            // Keeps the layout's field order. Focus goes to the account field when it is empty,
            // otherwise to the phone field.
            case 3:
                titleText.setText(ResourceIds17.sso_modify_password);
                if (TextUtils.isEmpty(accountEdit.getText())) {
                    accountEdit.requestFocusWithKeyboard();
                } else {
                    phoneEdit.requestFocusWithKeyboard();
                }
                break;
            case 2:
                titleText.setText(ResourceIds17.phone_sms_verify);
                // The account field is hidden but still holds the intent account set in onCreate,
                // so the get-code request and hideLoading still send it.
                accountEdit.setVisibility(View.GONE);
                authAccountText.setText("认证帐号:" + account);
                authAccountText.setVisibility(View.VISIBLE);
                unableAuthButton.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.GONE);
                break;
            // 设备验证
            case 4:
                // Same arrangement as mode 2, with the device-trust title instead.
                titleText.setText(ResourceIds17.phone_device_trust_verify);
                accountEdit.setVisibility(View.GONE);
                authAccountText.setText("认证帐号:" + account);
                authAccountText.setVisibility(View.VISIBLE);
                unableAuthButton.setVisibility(View.VISIBLE);
                feedbackButton.setVisibility(View.GONE);
                break;
        }
        // Applied after the switch, so a non-empty override wins over every mode's title.
        if (!TextUtils.isEmpty(titleOverride)) {
            titleText.setText(titleOverride);
        }
    }

    /**
     * 读取Intent参数
     */
    private void readIntentExtras(Intent intent) {
        // A missing extra gives mode 0 and fromType 2. The string extras are null when absent, and
        // later checks treat null as empty.
        mode = intent.getIntExtra("intent_key_to", 0);
        fromType = intent.getIntExtra("intent_key_from", 2);
        account = intent.getStringExtra("intent_key_account");
        titleOverride = intent.getStringExtra("intent_key_from_title");
        phone = intent.getStringExtra("intent_key_phone");
        interCode = intent.getStringExtra("intent_key_inter_code");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tracker calls bracket all result handling, including when no request code matches.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the country picker, or getting no data back, leaves the current code
        // unchanged.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String countryCode = data.getStringExtra("country_code");
                phoneEdit.setCountryCode(countryCode);
            }
        } else if (requestCode == 102 && data != null) {
            if (resultCode == RESULT_OK) {
                String token = data.getStringExtra("token");
                if (!TextUtils.isEmpty(token)) {
                    presenter.loginWithChannel(token, SsoUtils.buildLoginContext(VerifyAccountAndPhoneActivity.this));
                }
            }
        }
        ActivityResultTracker.traceEndActivity();
    }

    private void animateRootTranslation(int targetY) {
        // No animation is started when the keyboard leaves the button visible, which is a target
        // of 0.
        if (targetY == 0) {
            return;
        }
        rootLayout.animate().translationY(targetY).setDuration(200L)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    private void resetRootTranslation() {
        rootLayout.animate().translationY(0.0F).setDuration(200L)
                .setInterpolator(new DecelerateInterpolator()).start();
    }

    @Override
    public void needDegraded() {
        // Shows the degraded notice and then hands over to JTLoginActivity's degraded launch.
        Toast.makeText(this, ResourceIds17.degraded_info, Toast.LENGTH_SHORT).show();
        JTLoginActivity.launchDegraded(this);
    }

    @Override
    public void showLoading() {
        SsoUtils.logError(this, "检查手机号和mis是否匹配 需要图形验证码");
        // Opens the captcha dialog. When it is confirmed, the phone check is sent again as code +
        // "-" + number. For example, code 86 and number 12345 give "86-12345", together with the
        // account text.
        CaptchaDialogFragment dialogFragment = CaptchaDialogFragment.newInstance(accountEdit.getText());
        dialogFragment.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.checkPhoneAndMis(phoneEdit.getCountryCode() + "-" + phoneEdit.getText(),
                        accountEdit.getText(), SsoUtils.buildLoginContext(VerifyAccountAndPhoneActivity.this),
                        null);
            }

            @Override
            public void onCancel() {
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
        // at the cost of not restoring it.
        getFragmentManager().beginTransaction().add(dialogFragment,
                "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void showProgress() {
        // Shows the shared progress dialog through dialogHelper, and hideProgress below dismisses
        // it.
        dialogHelper.showProgress("请稍候");
    }

    @Override
    public void hideProgress() {
        dialogHelper.dismissProgress();
    }

    @Override
    public void onRiskWarning(@NonNull String message) {
        SsoUtils.logError(this, "检查手机号和mis是否匹配 错误次数过多，得到一个警告" + message);
        // The whole message is coloured with one span from index 0 to its length. The dialog has a
        // single dismiss button.
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new
                        ForegroundColorSpan(getResources().getColor(ColorResources4.color_333333)),
                0, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setMessage(spannableString);
        mDialog.setPositiveButton(getString(ResourceIds17.sso_know),
                new DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog.show();
    }

    @Override
    public void showError(String message) {
        // Logs the failure text and shows it unchanged in a short toast.
        SsoUtils.logError(this, "checkedPhoneAndMisFailed "
                + "检查手机号和mis是否匹配失败" + message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        SsoUtils.logError(this, "检查手机号和mis是否匹配成功");
        // Called after the phone and account check passes. Starts SMS code entry with the entered
        // phone, country code and account, and passes mode as the from value.
        Intent intent = new Intent(this, SmsCaptchaCodeActivity.class);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_PHONE_NUMBER, phoneEdit.getText());
        intent.putExtra(SmsCaptchaCodeActivity.KEY_COUNTRY_CODE, phoneEdit.getCountryCode());
        intent.putExtra(SmsCaptchaCodeActivity.KEY_ACCOUNT, accountEdit.getText());
        intent.putExtra(SmsCaptchaCodeActivity.KEY_FROM, mode);
        startActivity(intent);
    }

    @Override
    public boolean onForgetPassword(String account) {
        // Handled only in mode 1. There it shows a confirm dialog, whose next step opens the
        // password-recovery page, and it fills in the account. It returns true. Every other mode
        // returns false and does nothing.
        if (1 == mode) {
            dialogHelper.showConfirmDialog(getString(ResourceIds17.sso_forget_password_account_message),
                    new DialogManager.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            String url = "https://portal.example/home/nxPwdFind?redirect_url=https%3A%2F%2Fportal"
                                    + ".example%2Fhome%2FnxLogin%3Fredirect_url%3Dhttps%253A%252F%252Fportal.example";
                            ServiceEnvironment.EnvConfig2 currentHost = ServiceEnvironment.getConfig();
                            // The dev config and both test configs switch to the test-environment
                            // recovery page. Any other config keeps the default page.
                            if (currentHost instanceof ServiceEnvironment.DevConfig ||
                                    currentHost instanceof ServiceEnvironment.TestConfig
                                    || currentHost instanceof ServiceEnvironment.TestConfigAlt) {
                                url = "http://account.test.example/nxPwdFind?redirect_url=http%3A" +
                                        "%2F%2Faccount.test.example%2FnxLogin%3Fredirect_url%3Dhttp" +
                                        "%253A%252F%252Fim.test.example";
                            }
                            CommonWebViewActivity.start(VerifyAccountAndPhoneActivity.this, url);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, getString(ResourceIds17.sso_cancel), getString(ResourceIds17.sso_next_step));
            accountEdit.setText(account);
            return true;
        }
        return false;
    }

    /**
     * 登录成功回调
     */
    @Override
    public void onLoginSuccess(@NotNull LoginResponse response) {
        // Mode provider 1 packs the response into JSON using the same keys handleBackFromLogin
        // reads, hands it to JTLoginActivity and closes this screen. Mode 2 processes the result
        // here. Any other value does nothing.
        if (1 == LoginModeProvider.getMode()) {
            // 第三方 passport 登录，不走后面的流程
            SsoUtils.logError(this, "三方passport登录成功");
            try {
                JSONObject json = new JSONObject();
                json.put("ssoid", response.getData().getSsoid());
                json.put("tgc", response.getData().getTgc());
                json.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
                json.put("tgcCookieName", response.getData().getTgcCookieName());
                json.put("account", response.getData().getAccount());
                json.put("firstLoginType", response.getData().getFirstLoginType());
                JTLoginActivity.launchLoginResult(this, json.toString());
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (2 == LoginModeProvider.getMode()) {
            // Only the mode 2 path checks for missing data. In the mode 1 path, a missing data
            // object raises an exception that the catch prints, and the screen is not finished.
            if (response == null || response.getData() == null) {
                return;
            }
            processLoginSuccess(response.getData().getSsoid(),
                    response.getData().getTgc(),
                    response.getData().getTgcCookieExpireTime(),
                    response.getData().getTgcCookieName(),
                    response.getData().getAccount(),
                    response.getData().getFirstLoginType()
            );
        }
    }

}
