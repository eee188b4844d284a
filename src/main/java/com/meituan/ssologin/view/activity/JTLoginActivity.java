/*
 * Runs a native single-sign-on login screen. It reads launch extras to choose one of several login
 * types, lays out the account form with optional agreement and entrance views, and passes
 * credentials to a presenter whose outcomes come back through the view callbacks implemented here.
 * A successful login stores the ticket (tgc) in LoginInfo, in encrypted preferences and as a
 * WebView cookie for the SSO host, then delivers a result as an activity result, through
 * onLoginResult, or by relaunching this screen or the verify screen. Web, channel and degraded
 * logins return through onActivityResult; follow-up flows return through onNewIntent with an
 * intent_key_back_from marker that the static launch helpers set.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.meituan.ssologin.entity.AppInfo;
import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.LoginInfo;
import com.meituan.ssologin.entity.LoginResult;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.view.widget.EntranceView;
import com.meituan.ssologin.view.widget.LoginEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityResultTracker;
import unnamed.Analytics2;
import unnamed.CaptchaDialogFragment;
import unnamed.ColoredClickableSpan;
import unnamed.DeviceIdCipher;
import unnamed.DialogManager;
import unnamed.DrawableResIds3;
import unnamed.ServiceEnvironment;
import unnamed.LoginAuthController;
import unnamed.LoginClient;
import unnamed.LoginModeProvider;
import unnamed.LoginPresenter4;
import unnamed.LoginView5;
import unnamed.AnimRes3;
import unnamed.ResLayouts;
import unnamed.ResourceIds17;
import unnamed.SafeClickListener;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

/**
 * Implements LoginView5 so the presenter created in onCreate can report progress, errors, auth
 * requirements and success to this screen; most callbacks only route to a dialog, a toast or
 * another activity.
 */
public class JTLoginActivity extends BaseActivity implements LoginView5 {

	/**
	 * Created in onCreate and detached in onDestroy; every presenter call in this class depends on
	 * onCreate having run first.
	 */
	private LoginPresenter4 presenter;
    private DialogManager dialogManager;
    /**
     * Login type from the intent_key_type extra, 1 by default. In handleIntent, 1 is the editable
     * account and password form, 2 a fixed-account form with an auth phone label, 3 and 5 open the
     * forget or modify password flow at once, and 4 starts factor authentication; submitLogin and
     * the success handlers branch on it too.
     */
    private int loginType = 1;

	protected LoginEditText accountEdit;
	protected LoginEditText passwordEdit;
    private TextView titleView;
    private TextView smsLoginButton;
    private TextView moreButton;
    private TextView unableAuthButton;
    private TextView authPhoneText;
    private TextView forgetButton;
    private TextView backButton;
    private Button actionButton;
    private RelativeLayout rootLayout;
    /**
     * Account of the last successful login, copied into the serialized LoginResult; an empty
     * string replaces null there.
     */
    private String account;
    /**
     * True while the soft keyboard is judged open, so the global layout listener animates the root
     * once per open and once per close instead of on every layout pass.
     */
    private boolean keyboardShown;
    /**
     * Set once at least one agreement link has been rendered; while true, the action button will
     * not log in until the agreement checkbox is selected.
     */
    private boolean agreementShown;
    private View loginBtns;
    private View agreementWrap;
    /**
     * Runs the multi-factor authentication flow when the provider enables it and a non-empty
     * factor list is available.
     */
    private LoginAuthController loginAuthController;

    private View agreementContainer;  //协议的层
    private TextView agreementText;
    /**
     * The selected state of this image view is the agreement flag; tapping agreementWrap toggles
     * it.
     */
    private ImageView agreementCheckbox;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Paired with traceEndActivity at the end, so the tracker covers all handling of the
		// returned result.
		ActivityResultTracker.traceStartActivity();

		super.onActivityResult(requestCode, resultCode, data);

		// 10001 is the request code used when the web login page is opened from onDegradedLogin or
		// showDialog.
		if (requestCode == 10001) {
			// A null data intent counts as a cancel whatever the resultCode; non-null data with a
			// non-OK code is ignored.
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					SsoUtils.logError(this, "onActivityResult i版登录成功");
					// With isDxClient() the screen stays open and passes the login_result string
					// to onLoginResult; otherwise the returned intent becomes this activity's
					// result unchanged and the screen closes.
					if (isDxClient()) {
						onLoginResult(data.getStringExtra("login_result")); // do callback
					} else {
						setResult(Activity.RESULT_OK, data);
						finish();
					}

                    // Records the success event with type i, apart from the event the native
                    // success handlers send.
                    Map<String, String> param = Analytics2.newParams();
                    param.put("type", "i");
                    Analytics2.track(this, "b_oa_494xqigx_mc", param);
				}
			} else {
				// Only outside the isDxClient() case does a cancelled web login close this screen.
				SsoUtils.logError(this, "i版取消登录");
				if (!isDxClient()) {
					finish();
				}
			}
		} else if (requestCode == 102) {
			//渠道登录
			if (data != null && resultCode == Activity.RESULT_OK) {
				// Request code 102 returns a channel token; a missing or empty token is dropped
				// silently, otherwise the presenter logs in with it.
				String token = data.getStringExtra("token");
				if (!TextUtils.isEmpty(token)) {
					presenter.loginWithChannel(token, SsoUtils.buildLoginContext(this));
				}
			}
		}

		ActivityResultTracker.traceEndActivity();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_jt_login);

        overridePendingTransition(AnimRes3.open_alpha, AnimRes3.close_alpha);
        presenter = new LoginPresenter4(this);
		dialogManager = new DialogManager(this);
        loginAuthController = new LoginAuthController(this);

		// Views must be bound before the next two steps, which read and change them.
		initView();

        // Acts only on a creation intent whose marker is other_login_success; any other marker or
        // none leaves it without effect.
        handleOtherLoginResult(getIntent());

		// Runs before setupListeners, so an auto-login started from setupAccountFields happens
		// before the text watchers and click listeners are attached.
		handleIntent(getIntent());

		setupListeners();

        // Records screen entry with the loginType resolved by handleIntent, which is why it comes
        // last.
        Map<String, String> param = Analytics2.newParams();
        param.put("type", "" + loginType);
        Analytics2.track(this, "b_oa_14z7281q_mc", param);
	}

	/**
	 * Binds every view field and applies the mode-dependent title icon and SMS button visibility;
	 * handleIntent later refines these per login type.
	 */
	private void initView() {
		rootLayout = ((RelativeLayout) findViewById(ViewIds7.mRootView));

		titleView = ((TextView) findViewById(ViewIds7.mLoginTitle));
        // Mode 1 shows the logo left of the title only when a provider exists and asks for it;
        // mode 2 always clears it; any other mode keeps the layout default.
        if (LoginModeProvider.getMode() == 1) {
            if (LoginClient.provider.get() != null) {
                if (LoginClient.provider.get().isLogoShown()) {
                    Drawable loginTitleDrawable = getResources().getDrawable(DrawableResIds3.ic_logo);
                    // Compound drawables need explicit bounds; the drawable's minimum width and
                    // height are used here.
                    loginTitleDrawable.setBounds(0, 0, loginTitleDrawable.getMinimumWidth(),
                        loginTitleDrawable.getMinimumHeight());
                    titleView.setCompoundDrawables(loginTitleDrawable, null, null, null);
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                }
            }
        } else if (LoginModeProvider.getMode() == 2) {
            titleView.setCompoundDrawables(null, null, null, null);
        }

		accountEdit = ((LoginEditText) findViewById(ViewIds7.mUserNameEdit));
		passwordEdit = ((LoginEditText) findViewById(ViewIds7.mPasswordEdit));

        smsLoginButton = ((TextView) findViewById(ViewIds7.mSmsLoginBtn));
        if (LoginModeProvider.getMode() == 2) {
            smsLoginButton.setVisibility(View.INVISIBLE);
        } else if (LoginModeProvider.getMode() == 1) {
            smsLoginButton.setVisibility(View.VISIBLE);
        }
        moreButton = ((TextView) findViewById(ViewIds7.mMore));

        unableAuthButton = ((TextView) findViewById(ViewIds7.mUnableAuthBtn));
        authPhoneText = ((TextView) findViewById(ViewIds7.mAuthPhoneText));

        agreementText = ((TextView) findViewById(ViewIds7.agreement_tv));

        agreementContainer = findViewById(ViewIds7.agreenment_container);
        agreementCheckbox = (ImageView) findViewById(ViewIds7.agreement_rb);
        agreementWrap = findViewById(ViewIds7.agreement_wrap);
        // The whole wrap area toggles the checkbox's selected state, which the action button reads
        // as consent.
        agreementWrap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				agreementCheckbox.setSelected(!agreementCheckbox.isSelected());
			}
		});

        forgetButton = ((TextView) findViewById(ViewIds7.mForgetBtn));
        actionButton = (Button) findViewById(ViewIds7.mActionBtn);
        backButton = ((TextView) findViewById(ViewIds7.mBackBtn));
        loginBtns = findViewById(ViewIds7.mLoginBtns);
	}

	/**
	 * Attaches click, text and layout listeners; SafeClickListener subclasses receive their clicks
	 * through onSafeClick.
	 */
	private void setupListeners() {
		moreButton.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				SsoUtils.showContactOptions(JTLoginActivity.this, dialogManager);
			}
		});

		smsLoginButton.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				// An all-digit account is not passed on, so the phone-login screen starts empty:
				// "12345" becomes "" while "abc12" is passed as is. isNumeric also matches the
				// empty string.
				VerifyAccountAndPhoneActivity.startForPhoneLogin(JTLoginActivity.this, isNumeric(accountEdit.getText()) ? "" :
						accountEdit.getText());
			}
		});

        forgetButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                // Opens the forget-password flow with mode 2, filtering an all-digit account the
                // same way as the SMS button.
                VerifyAccountAndPhoneActivity.startForForgetPassword(JTLoginActivity.this, isNumeric(accountEdit.getText()) ? "" :
                        accountEdit.getText(), 2);
            }
        });
        actionButton.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				// The keyboard is hidden first only when the focused view is a plain text password
				// field; every path that reaches submitLogin hides it again afterwards.
				View inputView = getWindow().getDecorView().findFocus();
				if (inputView instanceof EditText) {
					EditText editText = (EditText) inputView;
					if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
						SsoUtils.hideKeyboard(JTLoginActivity.this);
					}
				}

				// With agreements shown and the box unticked, a toast is shown and no login
				// starts.
				if (agreementShown && !agreementCheckbox.isSelected()) {
					Toast.makeText(JTLoginActivity.this, "请勾选同意后再进行登录", Toast.LENGTH_SHORT).show();
					return;
				}
				submitLogin();

				SsoUtils.hideKeyboard(JTLoginActivity.this);
			}
		});

		unableAuthButton.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				showContactOptions();
			}
		});

		// Both watchers only keep the action button's enabled state in step with the two fields.
		accountEdit.addTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateActionButton();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		passwordEdit.addTextWatcher(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateActionButton();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		backButton.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				finish();
			}
		});

		// Detects the soft keyboard by comparing the visible window frame with the root view
		// height, then slides the root up so the login buttons stay above the keyboard.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootLayout.getWindowVisibleDisplayFrame(r);
				int screenHeight = rootLayout.getRootView().getHeight();
				int rectHeight = r.bottom;   //代表软解盘上方的页面高度，包括了登录按钮
				int loginBtnsHeight = (int) (loginBtns.getBottom() + SsoUtils.dipToPxInt(16, getResources()
								.getDisplayMetrics()));
				// Height hidden below the visible frame; more than a third of the screen height
				// counts as an open keyboard.
				int deltaHeight = screenHeight - rectHeight;
				// Example: a screen height of 2000 px and a visible bottom of 1200 px give 800,
				// above 666, so the keyboard counts as open; a 100 px bar alone would not.
				if (deltaHeight > (screenHeight / 3)) {
					int upLayout = 0;
					if (!keyboardShown) {
						// The root shifts only when the buttons' bottom plus 16 dp passes the
						// visible bottom. At density 3 (16 dp = 48 px), a buttons bottom of 1300
						// gives 1348; against 1200 the shift is -(1348 - 1200 + 48) = -196 px.
						if (rectHeight < loginBtnsHeight) {
							upLayout = -(int) (loginBtnsHeight - rectHeight + SsoUtils.dipToPxInt(16, getResources()
											.getDisplayMetrics()));
						}

						// Set even when upLayout stays 0, so the following close still runs
						// resetRootPosition.
						keyboardShown = true;
						slideRootLayout(upLayout);
					}
				} else {
					if (keyboardShown) {
						keyboardShown = false;
						resetRootPosition();
					}
				}
			}
		});
	}

	/**
	 * Enabled only when both fields are non-empty; whitespace counts, so blank-only input enables
	 * the button and submitLogin then rejects it.
	 */
	private void updateActionButton() {
		if (!TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(passwordEdit.getText())) {
			actionButton.setEnabled(true);
		} else {
			actionButton.setEnabled(false);
		}
	}

	/**
	 * Validates both fields, then starts the login that matches loginType; the outcome returns
	 * through the LoginView5 callbacks. Both values are sent trimmed.
	 */
	private void submitLogin() {
		String username = accountEdit.getText().trim();
		if (username == null || TextUtils.isEmpty(username.trim())) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String password = passwordEdit.getText();
		if (password == null || TextUtils.isEmpty(password.trim())) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// Types 1, 3, 4 and 5 show the progress dialog and let the presenter check the account's
		// channel before logging in; type 2 logs in by password directly with no progress dialog;
		// any other type does nothing.
		switch (loginType) {
            case 1:
            case 3:
            case 4:
            case 5: {
                showProgress();
                presenter.checkChannelThenLogin(username.trim(), password.trim(), SsoUtils
                    .buildLoginContext(this));
            }
            break;
            case 2:
                presenter.loginByPassword(username.trim(), password.trim(), SsoUtils.buildLoginContext(this));
			break;
		}
	}

	/**
	 * Reads the login type, fills and possibly auto-submits the form, then configures the views or
	 * launches another flow for that type. Called from onCreate and again from onNewIntent for a
	 * back_from_pwd_auth marker.
	 */
	private void handleIntent(Intent intent) {
		// Must be set before setupAccountFields, whose title choice and auto-login both depend on
		// loginType.
		loginType = intent.getIntExtra("intent_key_type", 1);

		setupAccountFields(intent);

		final String username = intent.getStringExtra("intent_key_username");
		final int type = loginType;
		switch (type) {
			case 1:
                {
                    forgetButton.setVisibility(View.VISIBLE);
                    if (LoginModeProvider.getMode() == 2) {
                        smsLoginButton.setVisibility(View.INVISIBLE);
                    } else if (LoginModeProvider.getMode() == 1) {
                        smsLoginButton.setVisibility(View.VISIBLE);
                    }
                    moreButton.setVisibility(View.VISIBLE);
                    // The more button stays visible when no provider exists; only a provider that
                    // declines it hides the button.
                    if (LoginClient.provider.get() != null && !LoginClient.provider.get().isMoreShown()) {
                        moreButton.setVisibility(View.GONE);
                    }
                    unableAuthButton.setVisibility(View.GONE);
                    accountEdit.setEditEnabled(true);
                    // All provider-driven layout below, including agreements and entrances, is
                    // skipped when no provider is registered.
                    if (LoginClient.provider.get() != null) {
                        // Back button: visible in mode 1 only if the provider allows it, always
                        // visible in mode 2, hidden in any other mode.
                        if (LoginModeProvider.getMode() == 1
                        && LoginClient.provider.get().isBackShown()) {
                                backButton.setVisibility(View.VISIBLE);
                            } else if (LoginModeProvider.getMode() == 2) {
                                backButton.setVisibility(View.VISIBLE);
                            } else {
                                backButton.setVisibility(View.GONE);
                            }
                        // 添加uihook
                        Map<String, String> uiHooks = LoginClient.provider.get().getAgreements();
                        // Each agreement is a title and link pair; the titles are joined into one
                        // clickable sentence under the form.
                        if (uiHooks != null && uiHooks.size() > 0) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();

                            int index = 0;
                            for (Map.Entry<String, String> entry : uiHooks.entrySet()) {
                                final String title = entry.getKey();
                                final String link = entry.getValue();
                                // Entries with an empty title or link are skipped and not counted,
                                // so a map of only such entries leaves the agreement hidden.
                                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) {
                                    continue;
                                }
                                index ++;

                                // The first valid entry is preceded by the agreement prefix and
                                // each later one by a separator; titles A and B give prefix, A,
                                // separator, B, with A and B clickable.
                                if (index == 1) {
                                    ssb.append("我已阅读并同意 ");
                                } else {
                                    ssb.append("、");
                                }
                                // The span covers exactly the title just appended and opens its
                                // link in a web view, using that title as the page title.
                                int spanStart = ssb.length();
                                ssb.append(title);
                                ssb.setSpan(new ColoredClickableSpan(this, Color.parseColor("#0A70F5"),
                                    false) {
                                    @Override
                                    public void onClick(View widget) {
                                        CommonWebViewActivity.startWithTitle(JTLoginActivity.this, link, title);
                                    }
                                }, spanStart, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            // Only when at least one link was rendered is the agreement shown and
                            // enforced at submit; the action button's top margin then becomes 15
                            // dp.
                            if (index > 0) {
                                agreementShown = true;
                                agreementContainer.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
                            lp.topMargin = (int) SsoUtils.dipToPxWithContext(this, 15);
                                actionButton.setLayoutParams(lp);
                                // LinkMovementMethod is what lets the clickable spans receive
                                // taps; the highlight colour sets how a tapped span is drawn.
                                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                                agreementText.setText(ssb);
                                agreementText.setHighlightColor(Color.parseColor("#ffffff"));
                            }
                        }

                        // 添加二级入口
                        String entranceTitle = LoginClient.provider.get().getEntranceTitle();
                        Map<String, SafeClickListener> entranceUrlMap = LoginClient.provider.get().getEntrances();

                        // When the provider supplies entrances, an EntranceView with the entrance
                        // title is added at the bottom of the entrance container.
                        if (entranceUrlMap != null && entranceUrlMap.size() > 0) {
                            RelativeLayout frameLayout = (RelativeLayout) findViewById(ViewIds7
                                .entrance_relative_layout1);
                            EntranceView mEntranceView = new EntranceView(this, entranceUrlMap,
                                entranceTitle);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            frameLayout.addView(mEntranceView, lp);
                        }
                    }
				}
				// For type 1, focusing the password field with a non-empty account asks the
				// presenter to check that account's channel.
				passwordEdit.addOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus && !TextUtils.isEmpty(accountEdit.getText())) {
							presenter.checkAccountChannel(accountEdit.getText(), SsoUtils.buildLoginContext
									(JTLoginActivity.this));
						}
					}
				});
				break;
			// Type 5 opens the modify-password flow at once for the passed username; this screen
			// is not finished.
			case 5:
                {
                    VerifyAccountAndPhoneActivity.startForModifyPassword(JTLoginActivity.this, username,
                        2);
                }
                break;
			// Type 3 likewise opens the forget-password flow straight away.
			case 3:
                {
                    VerifyAccountAndPhoneActivity.startForForgetPassword(JTLoginActivity.this, username,
                        2);
                }
                break;
			// Type 2 fixes the account as not editable, hides recovery, SMS and more options, and
			// offers the unable-to-authenticate contact button instead.
			case 2:
                {
                    forgetButton.setVisibility(View.GONE);
                    smsLoginButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                    unableAuthButton.setVisibility(View.VISIBLE);
                    accountEdit.setEditEnabled(false);
                    authPhoneText.setVisibility(View.INVISIBLE);

                    // The auth phone label appears only when the intent_key_phone extra is
                    // non-empty.
                    final String phone = intent.getStringExtra("intent_key_phone");
                    if (TextUtils.isEmpty(phone)) {
                        authPhoneText.setVisibility(View.INVISIBLE);
                    } else {
                        authPhoneText.setVisibility(View.VISIBLE);
                        authPhoneText.setText("认证手机号：" + phone);
                    }
                }
                break;
			// Type 4 goes straight to factor authentication with the passed extras, through the
			// controller when the provider enables it and the factor list is non-empty, otherwise
			// through AuthActivity.
			case 4: {
                ArrayList<String> authWays = intent.getStringArrayListExtra("intent_key_authways");
                final String phone = intent.getStringExtra("intent_key_mobile");
                final String interCode = intent.getStringExtra("intent_key_inter_code");

                // Unchecked cast: the extra must have been stored as an ArrayList of AuthFactor,
                // or this throws ClassCastException.
                ArrayList<AuthFactor> authFactorList = (ArrayList<AuthFactor>) intent.getSerializableExtra("intent_key_factor_list");
                if (LoginClient.provider.get() != null && LoginClient.provider.get().isFactorAuthEnabled() &&
                    authFactorList != null && authFactorList.size() > 0) {
                    showProgress();
                    loginAuthController.startAuth(interCode, phone, username, authFactorList);
                } else {
                    AuthActivity.launch(this, username, authWays, phone, interCode, authFactorList);
                }
            }
            break;
		}
	}

    /**
     * Sets the title for the type, copies the username and password extras into the fields, then
     * either logs in at once or focuses the first empty field.
     */
    private void setupAccountFields(Intent intent) {
        // Type 2 uses the fixed account-auth title with no icon; other types take the provider's
        // title in mode 1 or a fixed title in mode 2, and keep the layout title when no provider
        // exists.
        if (loginType == 2) {
           	//获取的title内容
            titleView.setText(ResourceIds17.account_auth);

            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            if (LoginClient.provider.get() != null) {
                if (LoginModeProvider.getMode() == 1) {
                    titleView.setText(LoginClient.provider.get().getLoginTitle());
                    titleView.setTextColor(Color.parseColor("#222222"));
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (LoginModeProvider.getMode() == 2) {
                    titleView.setText(ResourceIds17.login_by_account_pass);
                    titleView.setTextColor(Color.parseColor("#DE000000"));
                }
            }
        }


        // Missing extras become empty strings so the fields never receive null.
        String username = intent.getStringExtra("intent_key_username");
        if (username == null) {
            username = "";
        }
        accountEdit.setText(username);

        String password = intent.getStringExtra("intent_key_pass");
        if (password == null) {
            password = "";
        }
        passwordEdit.setText(password);

        //自动登录
        if (!TextUtils.isEmpty(accountEdit.getText()) && !TextUtils.isEmpty(passwordEdit.getText())) {
            // Both fields filled from the intent means an immediate login without user input, as
            // when launchLogin is given a password.
            submitLogin();
        } else {
            // An account without a password focuses the password field; an empty account focuses
            // the account field; either way the presenter then checks for degraded login.
            if (!TextUtils.isEmpty(accountEdit.getText()) && TextUtils.isEmpty(passwordEdit.getText())) {
                passwordEdit.requestFocusWithKeyboard();
            } else if (TextUtils.isEmpty(accountEdit.getText())) {
                accountEdit.requestFocusWithKeyboard();
            }
            presenter.checkDegradedLogin();
        }
    }

    /**
     * Matches zero or more ASCII digits, so "" and "0123" give true and "12a" false; the pattern
     * is compiled on every call.
     */
    private boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

    /**
     * Handles intents delivered to this existing instance, as the CLEAR_TOP and SINGLE_TOP helpers
     * produce; the intent_key_back_from marker picks the action. setIntent is not called, so
     * getIntent() still returns the creating intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            final String backFrom = intent.getStringExtra("intent_key_back_from");

            if (TextUtils.isEmpty(backFrom)) {
                return;
            }
            if ("back_from_reset_password".equals(backFrom)) {
                // 密码重置后重新输入密码
                String username = intent.getStringExtra("intent_key_username");
                // After a password reset, the returned username is shown, the old password
                // cleared, the password field focused and the button state refreshed.
                accountEdit.setText(username);
                passwordEdit.setText("");
                passwordEdit.requestFocusWithKeyboard();
				updateActionButton();
            } else if ("back_from_pwd_auth".equals(backFrom)) {
				// Returning from password authentication shows the back button and reruns the
				// whole intent setup with the new extras.
				findViewById(ViewIds7.mBackBtn).setVisibility(View.VISIBLE);
				loginType = intent.getIntExtra("intent_key_type", 1);
				handleIntent(intent);
			} else if ("back_from_degraded".equals(backFrom)) {
				// Only asks the presenter to check degraded login again.
				presenter.checkDegradedLogin();
			} else if ("other_login_success".equals(backFrom)) {
                // Processes a login result handed over through launchLoginResult.
                handleOtherLoginResult(intent);
            }
        }
    }

	@Override
	public void showCallDialog(@NonNull String content) {
		dialogManager.showCallDialog(content);
	}

	/**
	 * Both URL callbacks open the URL in the common web view; onOpenUrl ignores its name, schema
	 * and JSON arguments and returns false.
	 */
	@Override
	public void onMessage(String url) {
		CommonWebViewActivity.start(this, url);
	}

	@Override
	public boolean onOpenUrl(String name, String url, String schema, String mlogev3Json) {
		CommonWebViewActivity.start(this, url);
		return false;
	}

	/**
	 * Native-form login success; a response without data is ignored.
	 */
	@Override
	public void onLoginSuccess(@NotNull LoginResponse loginResponse) {
		SsoUtils.logError(this, "原生登录页面登录成功");
		if (loginResponse != null && loginResponse.getData() != null) {
			// 登录成功处理
			handleLoginSuccessData(loginResponse.getData());
		}
	}

    /**
     * 处理外部传入的登录结果
     */
    private void handleLoginSuccess(String ssoid, String tgc, int tgcCookieExpireTime, String tgcCookieName,
                                    String loginAccount, String firstLoginType) {
        // Stores the ticket from a handed-over JSON result, sets the SSO cookies, then delivers
        // the result the same way as handleLoginSuccessData. A failure in the cookie step is
        // printed and does not stop delivery.
        SsoUtils.logError(this, "processLoginSuccess 走了processLoginSuccess");
        account = loginAccount;

        // The ticket goes to LoginInfo as is and to preferences only in encrypted form; an empty
        // cipher result leaves any stored value untouched.
        LoginInfo.getInstance().setTgc(tgc);
        DeviceIdCipher cipher = new DeviceIdCipher();
        String encrypted = cipher.encrypt(tgc);
        if (!TextUtils.isEmpty(encrypted)) {
            SsoLoginPrefs.getInstance().putString("key_tgc", encrypted);
        }
        // The cookie name is stored unencrypted alongside.
        SsoLoginPrefs.getInstance().putString("key_tgc_cookie", tgcCookieName);

        try {
            final CookieManager cookieManager = CookieManager.getInstance();
            // 允许接收cookie
            cookieManager.setAcceptCookie(true);

            // The same cookie is set for both http and https on the current SSO host; the value is
            // URL-encoded and Max-Age is in seconds, so an expiry of 3600 gives
            // name=value;Max-Age=3600.
            cookieManager.setCookie("http://" + ServiceEnvironment.current.getSsoHost(),
                tgcCookieName + "=" + URLEncoder.encode(tgc, "UTF-8") + ";" +
                    "Max-Age=" + URLEncoder.encode("" + tgcCookieExpireTime, "UTF-8"));

            cookieManager.setCookie("https://" + ServiceEnvironment.current.getSsoHost(),
                tgcCookieName + "=" + URLEncoder.encode(tgc, "UTF-8") + ";" +
                    "Max-Age=" + URLEncoder.encode("" + tgcCookieExpireTime, "UTF-8"));

            // flush writes the cookie store to persistent storage immediately.
            cookieManager.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            Intent data2 = new Intent();
            Gson gson = new Gson();
            // Two payloads are built: a Gson-serialised LoginResult with the app id, where an
            // empty firstLoginType becomes null so Gson omits it, and a JSONObject of the raw
            // ticket fields for the type 2 and mode 2 paths.
            String result = gson.toJson(new LoginResult(ssoid,
                    ServiceEnvironment.current.getAppId(),
                    account != null ? account : "",
                    TextUtils.isEmpty(firstLoginType) ? null : firstLoginType));

            JSONObject object = new JSONObject();
            object.put("ssoid", ssoid);
            object.put("tgc", tgc);
            object.put("tgcCookieExpireTime", tgcCookieExpireTime);
            object.put("tgcCookieName", tgcCookieName);
            object.put("account", loginAccount);
            object.put("firstLoginType", firstLoginType);
            // For type 2 the JSON goes back to a login screen through launchLoginResult in mode 1,
            // or to the verify screen in mode 2; this screen then closes unless isDxClient().
            if (loginType == 2) {
                if (LoginModeProvider.getMode() == 1) {
                    launchLoginResult(this, object.toString());
                } else if (LoginModeProvider.getMode() == 2) {
                    VerifyAccountAndPhoneActivity.startWithLoginResult(this, object.toString());
                }
                if (!isDxClient()) {
                    finish();
                }
            } else {
                // Other types: with isDxClient() the result string goes to onLoginResult and the
                // screen stays; otherwise mode 1 returns it under login_result and closes, while
                // mode 2 forwards the JSON to the verify screen without closing.
                if (isDxClient()) {
                    onLoginResult(result); // do callback
                } else {
                    if (LoginModeProvider.getMode() == 1) {
                        data2.putExtra("login_result", result);
                        setResult(Activity.RESULT_OK, data2);
                        finish();
                    } else if (LoginModeProvider.getMode() == 2) {
                        VerifyAccountAndPhoneActivity.startWithLoginResult(this, object.toString());

                    }
                }

                // The transition and the success event apply only to types other than 2.
                overridePendingTransition(AnimRes3.open_alpha, AnimRes3.close_alpha);

                Analytics2.track(this, "b_oa_494xqigx_mc", Analytics2.newParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same storage and delivery steps as handleLoginSuccess, with every value read from the login
     * response data rather than a parsed JSON string.
     */
    private void handleLoginSuccessData(LoginResponse.Data data) {
        SsoUtils.logError(this, "processLoginSuccess 走了processLoginSuccess");
        account = data.getAccount();

        LoginInfo.getInstance().setTgc(data.getTgc());
        DeviceIdCipher cipher = new DeviceIdCipher();
        String encrypted = cipher.encrypt(data.getTgc());
        if (!TextUtils.isEmpty(encrypted)) {
            SsoLoginPrefs.getInstance().putString("key_tgc", encrypted);
        }
        SsoLoginPrefs.getInstance().putString("key_tgc_cookie", data
            .getTgcCookieName());

        try {
            final CookieManager cookieManager = CookieManager.getInstance();
            // 允许接收cookie
            cookieManager.setAcceptCookie(true);

            cookieManager.setCookie("http://" + ServiceEnvironment.current.getSsoHost(),
                data.getTgcCookieName() + "=" + URLEncoder.encode(data.getTgc(), "UTF-8") + ";" +
                    "Max-Age=" + URLEncoder.encode("" + data.getTgcCookieExpireTime(), "UTF-8"));

            cookieManager.setCookie("https://" + ServiceEnvironment.current.getSsoHost(),
                data.getTgcCookieName() + "=" + URLEncoder.encode(data.getTgc(), "UTF-8") + ";" +
                    "Max-Age=" + URLEncoder.encode("" + data.getTgcCookieExpireTime(), "UTF-8"));

            cookieManager.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            Intent data2 = new Intent();
            Gson gson = new Gson();
            String result = gson.toJson(new LoginResult(data.getSsoid(),
                    ServiceEnvironment.current.getAppId(),
                    account != null ? account : "",
                    TextUtils.isEmpty(data.getFirstLoginType()) ? null : data.getFirstLoginType()));

            JSONObject object = new JSONObject();
            object.put("ssoid", data.getSsoid());
            object.put("tgc", data.getTgc());
            object.put("tgcCookieExpireTime", data.getTgcCookieExpireTime());
            object.put("tgcCookieName", data.getTgcCookieName());
            object.put("account", data.getAccount());
            object.put("firstLoginType", data.getFirstLoginType());
            if (loginType == 2) {
                if (LoginModeProvider.getMode() == 1) {
                    launchLoginResult(this, object.toString());
                } else if (LoginModeProvider.getMode() == 2) {
                    VerifyAccountAndPhoneActivity.startWithLoginResult(this, object.toString());
                }
                if (!isDxClient()) {
                    finish();
                }
            } else {
                if (isDxClient()) {
                    onLoginResult(result); // do callback
                } else {
                    if (LoginModeProvider.getMode() == 1) {
                        data2.putExtra("login_result", result);
                        setResult(Activity.RESULT_OK, data2);
                        finish();
                    } else if (LoginModeProvider.getMode() == 2) {
                        VerifyAccountAndPhoneActivity.startWithLoginResult(this, object.toString());

                    }
                }

                overridePendingTransition(AnimRes3.open_alpha, AnimRes3.close_alpha);

                Analytics2.track(this, "b_oa_494xqigx_mc", Analytics2.newParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both failure callbacks open the warning screen; a server error has no code string, so its
     * message fills that slot and the last argument is empty.
     */
    @Override
	public void onServerError(int errorCode, String message) {
		IAMWarningActivity.launchWarning(JTLoginActivity.this, errorCode, message, "");
	}

	@Override
	public void onLoginFailure(int errorCode, @NotNull String code, @NotNull String message) {
		IAMWarningActivity.launchWarning(JTLoginActivity.this, errorCode, code, message);
	}

	/**
	 * Login needs extra factors. The event carries the error code. When the provider enables
	 * factor auth and the factor list is non-empty, the controller runs the flow and the progress
	 * dialog stays; otherwise progress is hidden and AuthActivity opens.
	 */
	@Override
	public void onAuthFactorsRequired(int errorCode, String errorMsg,
									  List<String> authFactors,
									  String phone,
									  String interCode,
									  List<AuthFactor> factorList) {
		// Trimmed account text, or empty when the field is empty.
		String username = "";
		if (!TextUtils.isEmpty(accountEdit.getText())) {
			username = accountEdit.getText().trim();
		}

		Map<String, String> params = Analytics2.newParams();
		params.put("code", errorCode + "");
		Analytics2.track(this, "b_oa_mwwxant7_mc", params);
		if (LoginClient.provider.get() != null && LoginClient.provider.get().isFactorAuthEnabled() && factorList != null && factorList.size() > 0) {
            loginAuthController.startAuth(interCode, phone, username, factorList);
        } else {
            hideProgress();
            // Both lists must be ArrayList instances at runtime or these casts throw
            // ClassCastException.
            AuthActivity.launch(this, username, (ArrayList<String>) authFactors, phone, interCode, (ArrayList<AuthFactor>) factorList);
        }
	}

	/**
	 * Shows a captcha dialog for the current account; confirming reruns submitLogin with the field
	 * values, cancelling does nothing. A blank account shows nothing.
	 */
	@Override
	public void onLoginStart() {
		SsoUtils.logError(this, "onNeedImgCaptcha 登录需要输入图形验证码");
		String username = accountEdit.getText();
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(username.trim())) {
			CaptchaDialogFragment captchaDialogFragment = CaptchaDialogFragment.newInstance(username);
			captchaDialogFragment.setListener(new DialogManager.ConfirmListener() {
				@Override
				public void onConfirm() {
					submitLogin();
				}

				@Override
				public void onCancel() {

				}
			});
			// commitAllowingStateLoss lets the dialog be added even after state has been saved, at
			// the cost of losing it on restore.
			getFragmentManager().beginTransaction().add(captchaDialogFragment, "LoginActivity")
					.commitAllowingStateLoss();
		}
	}

	/**
	 * A zero offset is skipped, so nothing moves when the buttons already fit above the keyboard.
	 */
	private void slideRootLayout(int translationY) {
		if (translationY == 0) {
			return;
		}

		rootLayout.animate()
				.translationY(translationY)
				.setDuration(200)
				.setInterpolator(new DecelerateInterpolator())
				.start();
	}

	/**
	 * Animates back to the resting position with the same 200 ms decelerating curve.
	 */
	private void resetRootPosition() {
		rootLayout.animate()
				.translationY(0)
				.setDuration(200)
				.setInterpolator(new DecelerateInterpolator())
				.start();
	}


	/**
	 * Any error hides the progress dialog and shows its message as a short toast.
	 */
	@Override
	public void onError(int errorType, String message) {
		hideProgress();
		Toast.makeText(JTLoginActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Tells the user, then asks the presenter to check degraded login again.
	 */
	@Override
	public void needDegraded() {
		SsoUtils.logError(this, "登录被降级了");
		Toast.makeText(this, ResourceIds17.degraded_info, Toast.LENGTH_SHORT).show();
		presenter.checkDegradedLogin();
	}

	/**
	 * The degraded log-in is the web log-in page; its result comes back to onActivityResult under
	 * request code 10001. The second URL is not used here.
	 */
	@Override
	public void onDegradedLogin(String loginUrl, String secondLoginUrl) {
		// Pre-fills the web page with the current account text.
		WebViewActivity.start(this, loginUrl, 10001, accountEdit.getText(), null);
	}

	/**
	 * Sets a result flagged Degraded and closes the screen unless isDxClient(), in which case the
	 * result is set but the screen stays.
	 */
	@Override
	public void hideLoading() {
        // 降级处理
		SsoUtils.logError(this, "降级到旧版大象登录流程");
		Intent data2 = new Intent();
		data2.putExtra("Degraded", true);
		setResult(Activity.RESULT_OK, data2);
		if (!isDxClient()) {
			finish();
		}
	}

    @Override
    public void hideProgress() {
        dialogManager.dismissProgress();
    }

    /**
     * Opens the web login page with the title argument as its URL under request code 10001, so the
     * result returns to onActivityResult; message is unused.
     */
    @Override
    public void showDialog(final String title, String message) {
        // 降级
		SsoUtils.logError(this, "降级到新版大象登录流程");
		WebViewActivity.start(JTLoginActivity.this, title, 10001, "", "");
	}

	/**
	 * Receives the serialized login result when isDxClient() is true; the body is empty here, so a
	 * subclass must override it to act on the result.
	 */
	public void onLoginResult(String result) {

	}

    @Override
    public void showProgress() {
        // No progress dialog is shown on a finishing activity.
        if (!isFinishing()) {
            dialogManager.showProgress(getString(ResourceIds17.sso_login_loading));
        }
    }

    @Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Open dialogs are dismissed whenever the screen leaves the foreground.
		dialogManager.dismissDialogs();
	}

	@Override
	protected void onDestroy() {
		dialogManager.dismissDialogs();
		// Dialogs are dismissed and the presenter detached before the superclass teardown.
		presenter.detach();
		super.onDestroy();
	}

    /**
     * Shows a confirm dialog with the message; confirming opens the modify-password flow for the
     * current account text, cancelling does nothing.
     */
    @Override
	public void showToast(String message) {
		dialogManager.showThemedConfirmDialog(message, new DialogManager.ConfirmListener() {
			@Override
			public void onConfirm() {
                VerifyAccountAndPhoneActivity.startForModifyPassword(JTLoginActivity.this, accountEdit.getText(),
                    2);
			}

			@Override
			public void onCancel() {

			}
		}, "取消", "修改密码");
	}

	/**
	 * Wrong password: the dialog offers re-entry or the forget-password flow for the current
	 * account text.
	 */
	@Override
	public void onPasswordError(@NonNull String message) {
		dialogManager.showThemedConfirmDialog(message, new DialogManager.ConfirmListener() {
			@Override
			public void onConfirm() {
                VerifyAccountAndPhoneActivity.startForForgetPassword(JTLoginActivity.this, accountEdit.getText(),
                    2);
			}

			@Override
			public void onCancel() {

			}
		}, getString(ResourceIds17.re_input), getString(ResourceIds17.forget_password));
	}

    /**
     * 处理外链的登录成功，如弹窗的登录
     */
    private void handleOtherLoginResult(Intent intent) {
        // Acts only on an other_login_success marker with a non-empty login_result; anything else
        // returns quietly.
        if (intent != null) {
            final String backFrom = intent.getStringExtra("intent_key_back_from");
            if (TextUtils.isEmpty(backFrom)) {
                return;
            }

            if ("other_login_success".equals(backFrom)) {
                String loginResult = intent.getStringExtra("login_result");
                SsoUtils.logError(this, "走了new intent中的 登录成功");
                if (TextUtils.isEmpty(loginResult)) {
                    return;
                }
                try {
                    // ssoid, tgc and firstLoginType default to empty and the expiry to 0 when
                    // absent, but a missing tgcCookieName or account throws, which is caught and
                    // drops the whole result.
                    JSONObject object = new JSONObject(loginResult);
                    handleLoginSuccess(object.optString("ssoid"), object.optString("tgc"),
                        object.optInt("tgcCookieExpireTime"), object.getString("tgcCookieName"),
                        object.getString("account"), object.optString("firstLoginType"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	 * Opens the login screen for a type with optional prefilled credentials; a non-empty username
	 * and password make it log in at once.
	 */
	public static final void launchLogin(Activity activity, int loginType, String username, String pass,
										 int requestCode) {
		Intent intent = null;
		// With isDxClient() the intent targets a view URI inside this package instead of this
		// class directly; each launch helper below does the same.
		if (isDxClient()) {
			intent = new Intent(Intent.ACTION_VIEW);

			Uri data = Uri.parse("ssoapp://sso.example/sso/newlogin");
			intent.setPackage(activity.getPackageName());
			intent.setData(data);
		} else {
			intent = new Intent(activity, JTLoginActivity.class);
		}
		// CLEAR_TOP with SINGLE_TOP clears activities above an existing instance and delivers the
		// intent to its onNewIntent instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("intent_key_type", loginType);
		intent.putExtra("intent_key_username", username);
		intent.putExtra("intent_key_pass", pass);

		// Only a positive request code asks for a result; 0 or less starts the screen without one.
		if (requestCode > 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
        activity.overridePendingTransition(AnimRes3.open_alpha, AnimRes3.close_alpha);
    }

	/**
	 * Unlike the other helpers this sets no CLEAR_TOP or SINGLE_TOP flags; onNewIntent reads the
	 * back_from_pwd_auth marker when the intent reaches an existing instance.
	 */
	public static void launchPwdAuth(Activity activity, int type, String username, String phone) {
		Intent intent = null;
        if (isDxClient()) {
            intent = new Intent(Intent.ACTION_VIEW);

            Uri data = Uri.parse("ssoapp://sso.example/sso/newlogin");
            intent.setPackage(activity.getPackageName());
            intent.setData(data);
        } else {
            intent = new Intent(activity, JTLoginActivity.class);
        }
        intent.putExtra("intent_key_back_from", "back_from_pwd_auth");
		intent.putExtra("intent_key_type", type);
		intent.putExtra("intent_key_phone", phone);
		intent.putExtra("intent_key_username", username);
		activity.startActivity(intent);
	}

    /**
     * Hands a JSON login result to a login screen, which processes it in handleOtherLoginResult.
     */
    public static void launchLoginResult(Activity activity, String loginResult) {
        Intent intent = null;
        if (isDxClient()) {
            intent = new Intent(Intent.ACTION_VIEW);

            Uri data = Uri.parse("ssoapp://sso.example/sso/newlogin");
            intent.setPackage(activity.getPackageName());
            intent.setData(data);
        } else {
            intent = new Intent(activity, JTLoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_key_back_from", "other_login_success");
        intent.putExtra("login_result", loginResult);
        activity.startActivity(intent);
    }

    /**
     * General return helper: any marker onNewIntent knows, plus a username that the reset-password
     * branch shows.
     */
    public static void launchBackFrom(Activity activity, String backFrom, String username) {
        Intent intent = null;
        if (isDxClient()) {
            intent = new Intent(Intent.ACTION_VIEW);

            Uri data = Uri.parse("ssoapp://sso.example/sso/newlogin");
            intent.setPackage(activity.getPackageName());
            intent.setData(data);
        } else {
            intent = new Intent(activity, JTLoginActivity.class);
        }
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("intent_key_back_from", backFrom);
        intent.putExtra("intent_key_username", username);
        activity.startActivity(intent);
    }

    /**
     * Returns to the login screen to recheck degraded login; the calling activity is closed unless
     * isDxClient().
     */
    public static void launchDegraded(Activity activity) {
        Intent intent = null;
        if (isDxClient()) {
            intent = new Intent(Intent.ACTION_VIEW);

            Uri data = Uri.parse("ssoapp://sso.example/sso/newlogin");
            intent.setPackage(activity.getPackageName());
            intent.setData(data);
        } else {
            intent = new Intent(activity, JTLoginActivity.class);
        }
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("intent_key_back_from", "back_from_degraded");
		activity.startActivity(intent);

        if (!isDxClient()) {
            activity.finish();
        }
    }

	/**
	 * Bottom sheet with two contact options; the sheet is dismissed first, then position 0 sends
	 * email and position 1 dials.
	 */
	private void showContactOptions() {
		List<String> optionsList = new ArrayList<>();
		optionsList.add(getString(ResourceIds17.send_mail_to_6000));
		optionsList.add(getString(ResourceIds17.tel_to_6000));

		dialogManager.showBottomSheet(optionsList, new DialogManager.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				dialogManager.dismissDialogs();
				if (position == 0) {
                    SsoUtils.sendEmail(JTLoginActivity.this);
				} else if (position == 1) {
                    SsoUtils.dialPhone(JTLoginActivity.this);
				}
			}
		});
	}

    /**
     * True only when a provider is registered and its client id equals the one AppInfo holds; it
     * decides intent targets, whether screens close and whether results go to onLoginResult.
     */
    public static boolean isDxClient() {
        return LoginClient.provider.get() != null && AppInfo.getInstance().getDxClientId().equals(LoginClient.provider.get().getClientId());
    }
}
