/*
 * Shows one recommended account (avatar, name, masked phone) and logs in with it by a method
 * chosen from an integer login type: 100 password, 300, 400 and 500 handled by
 * MobileLoginPresenter2, 600 and 700 third-party OAuth, and any other value SMS code. initData
 * picks the record from the arguments or the first stored recommendation, reads the type from
 * RecommendHelper and creates the matching handler. initView then binds the views, fills them by
 * type, sets the margins and terms, and reports the view. doLogin either starts OAuth or builds
 * request params and submits them to the handler, which answers through onSuccess and onError as
 * this fragment's ApiCallback3. MultipleRecommendFragment reuses loginType, privacyAgreementView
 * and the protected steps, while fromMulti marks pages opened from that list.
 */
package com.meituan.passport.login.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.login.LoginNavigateType;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.RecommendOauthItem;
import com.meituan.passport.pojo.request.RecommendMobileParams;
import com.meituan.passport.pojo.request.BaseParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.retrieve.RetrievePassportActivity;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportRoundImageView;
import com.meituan.passport.view.PwdInputView;

import unnamed.AccountInfoProvider;
import unnamed.AccountManager2;
import unnamed.Analytics4;
import unnamed.ActivityResultTracker;
import unnamed.ApiCallback3;
import unnamed.BundleBuilder;
import unnamed.ClickAction;
import unnamed.CodeInfoRegistry;
import unnamed.ColorRes;
import unnamed.ConfigManager;
import unnamed.DefaultAvatarTarget;
import unnamed.EnabledListener;
import unnamed.FeatureFlag;
import unnamed.ForgetPasswordDialogFragment;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.LoginPresenter6;
import unnamed.MobileLoginPresenter2;
import unnamed.MobilePasswordLogin;
import unnamed.NavigationBarUtils;
import unnamed.OAuthHelper;
import unnamed.OauthUtil;
import unnamed.PassportLogger;
import com.meituan.passport.R;
import unnamed.PassportView2;
import unnamed.RecommendHelper;
import unnamed.RecommendLoginTrack;
import unnamed.SafeNumberParser;
import unnamed.SmsCodePresenter;
import unnamed.StatisticsReporter2;
import unnamed.ValueHolder;

public class RecommendLoginFragment extends BasePassportFragment implements ApiCallback3 {
    private PassportRoundImageView avatarImage;
    private TextView avatarTitle;
    private TextView maskPhoneText;
    private PwdInputView passwordInput;
    private PassportButton loginButton;
    private TextView inputErrorHint;
    /**
     * Set only through setCurrentBean, which also stores it in RecommendHelper; buildLoginParams
     * dereferences it for the default SMS type.
     */
    private RecommendBean currentBean;
    protected int loginType;
    private TextView otherLoginView;
    /**
     * Updated on every text change of the password input and sent as-is for type 100.
     */
    private String password;
    /**
     * Null before createLoginHandler and for OAuth types, in which case doLogin submits nothing.
     */
    private PassportView2 loginHandler;
    private int countryCode = 86;
    /**
     * Filled by loadOauthItem and read by doLogin and setOauthButton only for types 600 and 700.
     */
    private RecommendOauthItem oauthItem;
    protected TextView privacyAgreementView;
    /**
     * Taken from the key.bundle.from.multi argument; it hides the other-login button, suppresses
     * the terms text and switches the click and page tracking.
     */
    private boolean fromMulti;

    /**
     * Positions the masked phone and the login button by fractions of the real screen height, or
     * by fixed dp when the height is unknown (zero or less). For example, at 2000 px type 100
     * gives a 400 px top margin with a title and 300 px without. Other types give 666 px for the
     * phone text and 280 px for the button. Type 100 leaves the button margin untouched.
     */
    private void adjustLayoutMargins(int loginType) {
        boolean hasTitle = avatarTitle.getVisibility() == View.VISIBLE;
        int realHeight = NavigationBarUtils.getRealScreenHeight(getContext());
        PassportLogger.warn("adJustUI", "screenHeight = " + realHeight, "");
        ViewGroup.MarginLayoutParams maskMarginParams = (ViewGroup.MarginLayoutParams) maskPhoneText
                .getLayoutParams();
        ViewGroup.MarginLayoutParams loginMarginParams = (ViewGroup.MarginLayoutParams) loginButton.getLayoutParams();
        if (loginType == 100) {
            if (realHeight <= 0) {
                maskMarginParams.topMargin = Utils.dpToPx(getContext(), 129f);
            } else {
                if (hasTitle) {
                    maskMarginParams.topMargin = realHeight / 5;
                } else {
                    maskMarginParams.topMargin = realHeight * 3 / 20;
                }
            }
        } else {
            if (realHeight <= 0) {
                maskMarginParams.topMargin = Utils.dpToPx(getContext(), 245f);
                loginMarginParams.topMargin = Utils.dpToPx(getContext(), 114f);
            } else {
                maskMarginParams.topMargin = realHeight / 3;
                loginMarginParams.topMargin = realHeight * 7 / 50;
            }
        }
    }

    /**
     * Type 100 sends the typed password with the ticket; 300 to 700 get null params; every other
     * type sends the phone number and country code split from the bean's phoneNum, plus the
     * ticket.
     */
    private BaseParams buildLoginParams() {
        String biometricsToken = RecommendHelper.getInstance().getTicket();
        switch (loginType) {
            case 100:
                // 推荐用户的密码登录
                MobilePasswordLogin mobilePasswordLogin = new MobilePasswordLogin();
                mobilePasswordLogin.password = ValueHolder.of(password);
                mobilePasswordLogin.loginAuthTicket = ValueHolder.of(biometricsToken);
                return mobilePasswordLogin;
            case 300:
            case 400:
            case 500:
            case 600:
            case 700:
                return null;
            default:
                RecommendMobileParams recommendMobileParams = new RecommendMobileParams();
                recommendMobileParams.mobile = ValueHolder
                        .of(new Mobile(Utils.getPhoneNumber(currentBean.phoneNum), Utils.getCountryCode(currentBean.phoneNum)));
                recommendMobileParams.authTicket = ValueHolder.of(biometricsToken);
                return recommendMobileParams;
        }
    }

    /**
     * A click on the login button goes straight to doLogin; the button's enabled state is driven
     * separately by validityListener for type 100.
     */
    private void initLoginButton() {
        loginButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });
        bindOtherLoginButton();
    }

    /**
     * Only the password type makes the input visible, so populateView must set visibility before
     * calling this.
     */
    private void bindPasswordWatcher() {
        if (passwordInput.getVisibility() != View.VISIBLE) {
            return;
        }
        passwordInput.addTextChangeListener(editable -> onPasswordChanged(editable));
    }

    /**
     * With no current bean nothing is filled and neither margins nor button text are set.
     */
    private void populateView() {
        if (currentBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentBean.avatarUrl)) {
            ConfigManager.getInstance().getImageLoader().dispatch(currentBean.avatarUrl, new DefaultAvatarTarget(avatarImage));
        }
        // A system-generated user name hides the title, which later makes adjustLayoutMargins use
        // the no-title ratio.
        if (TextUtils.isEmpty(currentBean.userName) || currentBean.isSystemUsername == 1) {
            avatarTitle.setVisibility(View.GONE);
        } else {
            avatarTitle.setText(currentBean.userName);
        }
        if (!TextUtils.isEmpty(currentBean.phoneNum)) {
            // The country code is parsed from phoneNum with 86 as the fallback and selects the
            // code info that masks the number.
            maskPhoneText.setText(CodeInfoRegistry.find(SafeNumberParser.parseIntOrDefault(Utils.getCountryCode(currentBean.phoneNum), 86))
                    .parseText(Utils.getPhoneNumber(currentBean.phoneNum)));
        }

        switch (loginType) {
            case 100:
                passwordInput.requestFocus();
                passwordInput.setVisibility(View.VISIBLE);
                loginButton.setText(R.string.passport_password_login);
                // Lets the input's validity enable or disable the login button.
                passwordInput.addListener(validityListener);
                break;
            case 600:
            case 700:
                // The item must be loaded before setOauthButton, whose posted runnable reads
                // oauthItem.
                loadOauthItem(loginType);
                passwordInput.setVisibility(View.GONE);
                setOauthButton();
                break;
            case 300:
            case 400:
            case 500:
                passwordInput.setVisibility(View.GONE);
                loginButton.setText(R.string.passport_recommend_mobile_login);
                break;
            default:
                passwordInput.setVisibility(View.GONE);
                loginButton.setText(R.string.passport_sms_login);
                break;
        }
        // Runs after the title visibility is decided, because the margin ratio for type 100
        // depends on it.
        adjustLayoutMargins(loginType);
        bindPasswordWatcher();
    }

    /**
     * Any edit stores the new password and clears a previous inline error.
     */
    private void onPasswordChanged(Editable editable) {
        password = editable.toString();
        if (inputErrorHint != null) {
            inputErrorHint.setText("");
            inputErrorHint.setVisibility(View.GONE);
        }
    }

    private void reportRecommendShow() {
        // Pages opened from the multi list skip this page-view log; onResume reports them with the
        // multi tracking instead.
        if (fromMulti) {
            return;
        }
        Analytics4.logPageView(RecommendUserManager.getInstance().getApiTypeName(loginType));
    }

    /**
     * Offers password retrieval or dynamic-code login; both callbacks check isAdded because they
     * can fire after the fragment is detached.
     */
    private void showAccountErrorDialog() {
        ForgetPasswordDialogFragment dialogFragment = new ForgetPasswordDialogFragment();
        dialogFragment.setListener(new ForgetPasswordDialogFragment.ForgetPasswordListener() {
            @Override
            public void onRetrievePassword() {
                if (!isAdded()) {
                    return;
                }
                RetrievePassportActivity.launch(getActivity(), "", "");
            }

            @Override
            public void onDynamicLogin() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                RecommendHelper.getInstance().jumpToTargetByNavigation(getActivity(), LoginNavigateType.DynamicAccount.navigationId(), new Bundle());
            }
        }).show(getFragmentManager(), "errorMessageTv");
    }

    @Override
    public void onError(@NonNull ApiException e) {
        // Only code 101005 is handled here: without extra message the plain message goes to the
        // inline hint, otherwise the account error dialog is shown; other codes are ignored.
        if (e.code == 101005) {
            if (TextUtils.isEmpty(e.getExtraMessage())) {
                if (inputErrorHint != null && !TextUtils.isEmpty(e.getMessage())) {
                    inputErrorHint.setText(e.getMessage());
                    inputErrorHint.setVisibility(View.VISIBLE);
                }
            } else {
                showAccountErrorDialog();
            }
        }
    }

    protected void loadOauthItem(int loginType) {
        // Maps the API type name of the given login type to the OAuth item that supplies type,
        // name, icon and label.
        oauthItem = RecommendOauthItem.from(RecommendUserManager.getInstance().getApiTypeName(loginType));
    }

    protected void bindOtherLoginButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, and no listener is
        // attached.
        if (fromMulti) {
            otherLoginView.setVisibility(View.INVISIBLE);
            return;
        }
        otherLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountManager2.getInstance().reportOtherLoginClick(getActivity(), false);
                RecommendLoginTrack.reportLoginFailed();
                RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
                Analytics4.logClick(RecommendUserManager.getInstance().getApiTypeName(loginType), "登录其他账号");
            }
        });
    }

    /**
     * OAuth types leave loginHandler as it was; doLogin checks the type first, so OAuth never
     * reaches the handler.
     */
    protected void createLoginHandler() {
        switch (loginType) {
            case 100:
                loginHandler = new LoginPresenter6(this, this);
                break;
            case 600:
            case 700:
                // 走第三方登录
                break;
            case 300:
            case 400:
            case 500:
                loginHandler = new MobileLoginPresenter2(this, this);
                break;
            default:
                loginHandler = new SmsCodePresenter(this, this);
                break;
        }
    }

    protected void updateTermsText(int loginType) {
        // Shown only with the feature flag on, the view bound and the page not opened from the
        // multi list; any type other than 300, 400 and 500, including -999, gets the default term.
        if (FeatureFlag.isEnabled() && privacyAgreementView != null && !fromMulti) {
            privacyAgreementView.setVisibility(View.VISIBLE);
            int res = R.string.passport_recommend_login_term;
            switch (loginType) {
                case 300:
                    res = R.string.passport_recommend_mobile_term;
                    break;
                case 500:
                    res = R.string.passport_recommend_unicom_term;
                    break;
                case 400:
                    res = R.string.passport_recommend_telecom_term;
                    break;
            }
            if (res != 0) {
                privacyAgreementView.setText(res);
            }
            // The link movement method makes the links in the term text clickable.
            privacyAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableHelper.applyLinkColor(privacyAgreementView, getResources().getColor(ColorRes.textColorSecondary));
        }
    }

    protected void setCurrentBean(RecommendBean currentBean) {
        this.currentBean = currentBean;
        // RecommendHelper keeps its own copy so other login steps can read the same record.
        RecommendHelper.getInstance().setRecommendBean(currentBean);
    }

    /**
     * Resets the skipped flag and reports before branching; for OAuth, oauthItem must already be
     * loaded or this dereferences null.
     */
    protected void doLogin() {
        Analytics4.logClick(RecommendUserManager.getInstance().getApiTypeName(loginType), "点击");
        RecommendHelper.getInstance().setRecommendSkipped(false);
        RecommendLoginTrack.reportLoginFailed();
        if (loginType == 600 || loginType == 700) {
            // 第三方授权登录
            OauthUtil.startOauthLogin(this, oauthItem.type, oauthItem.name);
        } else if (loginHandler != null) {
            BaseParams params = buildLoginParams();
            // Params are submitted before onLoad is called on the handler; with a null handler
            // nothing is submitted and no click is reported.
            loginHandler.submit(params);
            loginHandler.onLoad();
            if (fromMulti) {
                StatisticsReporter2.recordModelClickWithMap(this, "b_group_p299y58u_mc", "c_group_e84oft53", null);
            } else {
                AccountManager2.getInstance().reportLoginClick(getActivity(), true, "-999");
                AccountManager2.getInstance().reportLoginAction(getActivity(), "-999", "login");
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it is ready when populateView attaches it.
     */
    private EnabledListener validityListener = (valid) -> setLoginEnabled(valid);

    @Override
    public void onSuccess(Object result) {
        // Only an SMS code result leads anywhere; it opens the dynamic verify page with the mobile
        // number and country code.
        if (result instanceof SmsRequestCode) {
            SmsRequestCode smsRequestCode = (SmsRequestCode) result;
            if (!isAdded()) {
                return;
            }
            String mobile = "";
            String code = "";
            boolean loginAuthConfirm = false;
            // Mobile, country code and the auth-confirm flag come from the SMS presenter's params;
            // with any other handler they stay empty strings and false.
            if (loginHandler instanceof SmsCodePresenter) {
                SmsCodePresenter codePresenter = (SmsCodePresenter) loginHandler;
                if (codePresenter.getMobileParams() instanceof RecommendMobileParams) {
                    loginAuthConfirm = ((RecommendMobileParams) codePresenter.getMobileParams()).loginAuthConfirm;
                }
                mobile = codePresenter.getMobileParams().mobile.getValue().number;
                code = codePresenter.getMobileParams().mobile.getValue().countryCode;
            }
            PassportLogger.warn("RecommendLoginFragment.handleLoginSuccess", "mobile = " + mobile, "countryCode = " + code);
            // The type flag is true only when the response type equals 1.
            Bundle bundle = new BundleBuilder().setMobile(mobile).setCountryCode(code).setAction(smsRequestCode.action).setValue(smsRequestCode.value).setTypeFlag(smsRequestCode.type == 1).build();
            bundle.putBoolean("loginAuthConfirm", loginAuthConfirm);
            Utils.jumpToPage(getActivity(), LoginNavigateType.DynamicVerify.navigationId(), bundle);
        }
    }

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    private void setOauthButton() {
        // Posted so the button has been laid out and getWidth returns its real size. For example,
        // at 1000 px width and a 40 px text size, dx is 480 px minus 46 dp. The icon is a 28 dp
        // square shifted right by dx.
        loginButton.post(new Runnable() {
            @Override
            public void run() {
                int width = loginButton.getWidth() - (int) loginButton.getTextSize();
                int dx = width / 2 - Utils.dpToPx(getContext(), 46f);
                Drawable drawable = getContext().getDrawable(oauthItem.imageRes);
                int marginTop = Utils.dpToPx(getContext(), 28f);
                int marginLeft = Utils.dpToPx(getContext(), 28f);
                drawable.setBounds(dx, 0, marginLeft + dx, marginTop);
                loginButton.setCompoundDrawables(drawable, null, null, null);
                loginButton.setText(oauthItem.desc);
            }
        });
    }

    protected void setLoginType(int type) {
        loginType = type;
    }

    /**
     * Lets callers replace the handler created by createLoginHandler; doLogin uses whichever was
     * set last.
     */
    public void setLoginHandler(PassportView2 loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_fragment_recommend;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        // Request code 1 is the OAuth result and goes to OAuthHelper in recommend mode; any other
        // code goes to the base fragment, and both paths sit between the trace start and end
        // calls.
        if (requestCode == 1) {
            OAuthHelper.onActivityResult(this, AccountInfoProvider.LoginMode.RECOMMEND.getValue(), requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler gets its destroy callback, and the keyboard opened for the password is
        // hidden.
        if (loginHandler != null) {
            loginHandler.onDestroy();
        }
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        // The page view is logged first on every resume, whatever the other branches do.
        Analytics4.logPageView(AccountManager2.pageKey);
        super.onResume();
        if (fromMulti) {
            StatisticsReporter2.recordPageView(this, "c_group_e84oft53", null);
            return;
        }
        // The multi list fragment returns here because it reports its page show in its own
        // onResume.
        if (this instanceof MultipleRecommendFragment) {
            return;
        }
        String cacheTime = ConfigManager.getInstance().getConfig() == null ? "" : ConfigManager.getInstance().getConfig().getCacheTime();
        switch (loginType) {
            case 300:
            case 400:
            case 500:
                // Only types 300, 400 and 500 report the config cache time, parsed with -999 as
                // the fallback; all others report -999.
                AccountManager2.getInstance().reportPageShow(getActivity(), AccountManager2.pageKey, SafeNumberParser.parseIntOrDefault(cacheTime, -999));
                break;
            default:
                AccountManager2.getInstance().reportPageShow(getActivity(), AccountManager2.pageKey, -999);
                break;
        }
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        RecommendBean recommendBean = null;
        Bundle bundle = getArguments();
        // If reading the parcelable throws, the catch falls back to the first stored record and
        // returns early, so fromMulti stays false.
        if (bundle != null && bundle.containsKey("key.bundle.bean")) {
            try {
                recommendBean = bundle.getParcelable("key.bundle.bean");
            } catch (Exception e) {
                if (recommendBean == null) {
                    recommendBean = RecommendUserManager.getInstance().getFirstRecommendUser();
                }
                setCurrentBean(recommendBean);
                setLoginType(RecommendHelper.getInstance().getRecommendShowType());
                createLoginHandler();
                return;
            }

            try {
                fromMulti = bundle.getBoolean("key.bundle.from.multi");
            } catch (Exception e) {
                // ignore
            }
        }
        // A missing or null bean argument also falls back to the first stored recommendation.
        if (recommendBean == null) {
            recommendBean = RecommendUserManager.getInstance().getFirstRecommendUser();
        }
        setCurrentBean(recommendBean);
        // The type comes from RecommendHelper's show type, not from the bean itself.
        setLoginType(RecommendHelper.getInstance().getRecommendShowType());
        createLoginHandler();
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        avatarImage = view.findViewById(IdRes2.avatar_image);
        avatarTitle = view.findViewById(IdRes2.avatar_title);
        maskPhoneText = view.findViewById(IdRes2.mask_phone_num_text);
        passwordInput = view.findViewById(IdRes2.password_input_area);
        String loginTypeDesc = RecommendUserManager.getInstance().getApiTypeName(loginType);
        // Passes the type name and the two labels to the input view.
        passwordInput.setLoginType(loginTypeDesc, "密码", "账号密码登录");
        // A page opened from the multi list focuses the password input straight away.
        if (fromMulti) {
            passwordInput.requestInputFocus();
        }
        loginButton = view.findViewById(IdRes2.login_button_area);
        inputErrorHint = view.findViewById(IdRes2.input_error_hint);
        otherLoginView = view.findViewById(IdRes2.layout_other_login_type);
        // Must be bound before updateTermsText, which checks this view for null.
        privacyAgreementView = view.findViewById(IdRes2.privacy_agreement_message);
        // populateView fills the views first, then the button is wired and the terms set for the
        // same loginType.
        populateView();
        initLoginButton();
        updateTermsText(loginType);
        reportRecommendShow();
        // Both report helpers take the same type name, and the view report also takes the report
        // info looked up for it.
        initViewReport(maskPhoneText, loginTypeDesc, AccountManager2.getInstance().getReportInfo(loginTypeDesc));
        initButtonReport(loginButton, loginTypeDesc);
    }
}
