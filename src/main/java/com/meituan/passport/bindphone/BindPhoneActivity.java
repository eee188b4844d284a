/*
 * Hosts the phone-binding flow inside one navigation container and picks which binding page opens
 * first. onCreate reads the ticket, page and login-type extras, attaches pageListener to the
 * container, then opens either the carrier one-tap page or the SMS page according to
 * resolveBindType. On each navigation, pageListener rewires the toolbar back button and help menu
 * for the page now shown. Back presses from the toolbar or the system go through a retain dialog
 * guarded by chinaMobileRetainEnabled and dynamicRetainEnabled. Showing the dialog clears its
 * flag, so the next back press leaves or steps back instead. The static loginTypeTag is shared
 * with the pages across instances.
 */
package com.meituan.passport.bindphone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportToolbar;
import com.sankuai.meituan.navigation.common.NavigationNode;

import unnamed.AccountManager2;
import unnamed.Analytics;
import unnamed.BindNodeType;
import unnamed.BindPage;
import unnamed.BundleBuilder;
import unnamed.CarrierUtils;
import unnamed.ConfigManager;
import unnamed.DisplayTypeResolver;
import unnamed.DrawableResIds;
import unnamed.NavigationController;
import unnamed.NavigationHelper;
import unnamed.OauthUtil;
import unnamed.PageLauncher;
import unnamed.PassportIdRes;
import unnamed.PassportLayoutRes;
import unnamed.PassportLogger;
import com.meituan.passport.R;
import unnamed.PassportStyleIds;
import unnamed.StatisticsReporter2;

/**
 * 绑定手机号流程的容器Activity
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BindPhoneActivity extends BaseActivity {
    /**
     * Login-type extra, put into every page bundle and turned into a report label by
     * BindPhoneBaseFragment.getLoginTypeLabel.
     */
    private String loginType;
    private PassportToolbar toolbar;
    /**
     * Ticket extra; initIntentParams finishes the activity when it is empty, and
     * switchToFirstFragment forwards it to the first page.
     */
    private String ticket;
    private String currentPage;
    private int passportCode;
    /**
     * Display type read in applyTheme to choose between the two bind-phone themes.
     */
    private int themeStyle;
    /**
     * Navigation container set in onCreate; pageListener setup, back handling and the verify
     * page's step-back all reach the navigation stack through it.
     */
    private View fragmentContainer;
    private boolean enabled = true;
    /**
     * Runs on each navigation: installs a page-specific toolbar back handler, recolors the back
     * image and menu text with the theme color, and adds the help menu when third-party login is
     * shown.
     */
    private NavigationController.Listener pageListener = new NavigationController.Listener() {
        @Override
        public void onNavigate(@NonNull NavigationController navigationController, @NonNull NavigationNode currentNode) {
            // Pages other than the three cases below keep whatever back handler the toolbar
            // already has.
            final BindPage bindPage = BindPage.fromName(currentNode.getName().toString());
            switch (bindPage) {
                case BindDynamic:
                    toolbar.setBackImage(DrawableResIds.passport_actionbar_back,
                            view -> onBackBindInput(bindPage, view));
                    break;
                case BindChinaMobile:
                    toolbar.setBackImage(DrawableResIds.passport_actionbar_back,
                            view -> onBackChinaMobile(bindPage, view));
                    break;
                case BindDynamicVerify:
                    toolbar.setBackImage(DrawableResIds.passport_actionbar_back,
                            view -> onBackDynamicVerify(bindPage, view));
                    break;
                default:
                    break;
            }
            toolbar.setBackImageColor(Utils.getThemeColor(BindPhoneActivity.this));
            toolbar.setMenuTextColor(Utils.getThemeColor(BindPhoneActivity.this));
            // The help menu appears only when third-party login is shown; a host-supplied
            // agreement listener takes precedence over the built-in help page.
            if (PassportUIConfig.isShowThirdPartyLogin()) {
                if (PassportUIConfig.getAgreementClickListener() != null) {
                    toolbar.setMenu(R.string.passport_menu_help, PassportUIConfig.getAgreementClickListener());
                } else {
                    toolbar.setMenu(R.string.passport_menu_help, view -> onMenuHelp(bindPage, view));
                }
            }
        }

        // Toolbar back on the SMS phone-entry page reports the click, then shows the retain dialog
        // while allowed, otherwise takes the regular onBackPressed path.
        private void onBackBindInput(final BindPage bindPage, final View v) {
            reportClick("短信绑定输入手机号");
            if (dynamicRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content), Utils.getString(R.string.passport_bind_continue_login), bindPage);
            } else {
                onBackPressed();
            }
        }

        private void onBackChinaMobile(final BindPage bindPage, final View v) {
            reportClick("运营商绑定");
            if (chinaMobileRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content), Utils.getString(R.string.passport_bind_continue_login), bindPage);
            } else {
                onBackPressed();
            }
        }

        // On the code-entry page, once the dialog has been used, toolbar back steps one page back
        // in the container instead of closing the activity, matching handleBackNavigation for this
        // page.
        private void onBackDynamicVerify(final BindPage bindPage, final View v) {
            reportClick("短信绑定输入验证码");
            if (dynamicRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content_v2), Utils.getString(R.string.passport_bind_continue_wait_dynamic_code), bindPage);
            } else {
                NavigationHelper.of(fragmentContainer)
                        .goBack();
            }
        }

        // Opens the help page for the current page, labelled with the login type.
        private void onMenuHelp(final BindPage bindPage, final View view) {
            PageLauncher.launch(BindPhoneActivity.this, bindPage, BindPhoneBaseFragment.getLoginTypeLabel(loginType));
        }
    };
    /**
     * Retain flags stay true until showQuitDialog consumes them. The dynamic flag is shared by
     * both SMS pages, so a dialog shown on the phone-entry page also suppresses it on the code
     * page.
     */
    private boolean chinaMobileRetainEnabled = true;
    private boolean dynamicRetainEnabled = true;
    /**
     * Process-wide tag written by pages, for example the phone-entry fragment's onResume, and read
     * by isMobileBindPage; it starts as "-999".
     */
    private static String loginTypeTag = "-999";

    @Override
    protected void applyTheme() {
        // Display type 1 selects the elder theme; any other value selects the normal theme.
        themeStyle = DisplayTypeResolver.getDisplayType();
        if (themeStyle == 1) {
            setTheme(PassportStyleIds.BindPhoneThemeElder);
        } else {
            setTheme(PassportStyleIds.BindPhoneThemeNormal);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Automatic page-view reporting is turned off because initIntentParams reports the page
        // open itself.
        StatisticsReporter2.disableAutoPv(this);
        initIntentParams();
        setContentView(PassportLayoutRes.passport_activity_login_navigation_bindphone);
        // The toolbar must exist before pageListener fires, since onNavigate dereferences it.
        initToolbar();
        fragmentContainer = findViewById(PassportIdRes.fragment_container);
        NavigationHelper.of(fragmentContainer)
                .setListener(pageListener);
        switchToFirstFragment();
    }

    private void initIntentParams() {
        if (getIntent() == null) {
            finish();
        }
        ticket = getIntent().getStringExtra("ticket");
        currentPage = getIntent().getStringExtra("currentPage");
        loginType = getIntent().getStringExtra("loginType");
        // Falls back to 101155 when the intent has no "code" extra; the value goes to
        // reportPageOpen.
        passportCode = getIntent().getIntExtra("code", 101155);
        // 页面 PV
        AccountManager2.getInstance().reportPageOpen(this, loginType, "-999", passportCode);
        // The page open is reported before this check, so it is recorded even when the activity
        // closes for lacking a ticket.
        if (TextUtils.isEmpty(ticket)) {
            finish();
        }
    }

    /**
     * Carrier one-tap binding needs both the config flag and the carrier check; for example,
     * carrier true with config false yields DYNAMIC.
     */
    private BindNodeType resolveBindType() {
        boolean chinaMobileSuccess = ConfigManager.getInstance()
                .getConfig()
                .isChinaMobileEnabled();
        boolean chinaMobileCarrier = CarrierUtils.isChinaMobileCarrier();
        if (chinaMobileCarrier && chinaMobileSuccess) {
            return BindNodeType.CHINA_MOBILE;
        } else {
            return BindNodeType.DYNAMIC;
        }
    }

    private void initToolbar() {
        toolbar = (PassportToolbar) findViewById(PassportIdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * System back, and toolbar back once a retain flag is cleared, both end up here.
     */
    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Dispatches on the current page. After the dialog has been used, the SMS phone-entry page and
     * every page other than the two SMS pages close the activity and report a failed OAuth result.
     * The code-entry page steps back instead. With no current node or name, the press is ignored.
     */
    private void handleBackNavigation() {
        NavigationNode currentNode = NavigationHelper
                .of(fragmentContainer)
                .getCurrentNode();
        if (currentNode == null || currentNode.getName() == null) {
            return;
        }
        BindPage bindPage = BindPage.fromName(currentNode.getName().toString());
        if (bindPage == BindPage.BindDynamic) {
            if (dynamicRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                        Utils.getString(R.string.passport_bind_continue_login),
                        BindPage.BindDynamic);
            } else {
                // Calls the base implementation directly, because this class's onBackPressed would
                // re-enter handleBackNavigation.
                super.onBackPressed();
                OauthUtil.setOauthResult(false);
            }
        } else if (BindPage.fromName(currentNode.getName().toString()) == BindPage.BindDynamicVerify) {
            if (dynamicRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content_v2),
                        Utils.getString(R.string.passport_bind_continue_wait_dynamic_code),
                        BindPage.BindDynamicVerify);
            } else {
                NavigationHelper.of(fragmentContainer)
                        .goBack();
            }
        } else {
            // Every remaining page, including BindChinaMobile, is governed by the carrier flag.
            if (chinaMobileRetainEnabled) {
                showQuitDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                        Utils.getString(R.string.passport_bind_continue_login),
                        BindPage.BindChinaMobile);
            } else {
                super.onBackPressed();
                OauthUtil.setOauthResult(false);
            }
        }
    }

    /**
     * Consumes the page's retain flag before showing, so a second back press skips the dialog; if
     * the flag is already cleared, nothing is shown. Pages other than the three known ones show
     * the dialog without checking any flag.
     */
    private void showQuitDialog(String dialogContent, final String confirmText, final BindPage bindPage) {
        if (bindPage == BindPage.BindChinaMobile) {
            if (!chinaMobileRetainEnabled) {
                return;
            } else {
                setChinaMobileRetainEnabled(false);
            }
        } else if (bindPage == BindPage.BindDynamic || bindPage == BindPage.BindDynamicVerify) {
            if (!dynamicRetainEnabled) {
                return;
            } else {
                setDynamicRetainEnabled(false);
            }
        }
        // Hides the keyboard before the dialog opens so it does not sit over the dialog.
        Utils.hideKeyboard(this);
        int fragmentRes = PassportLayoutRes.passport_fragment_privacy_agreement_dialog;
        final String cancelText = Utils.getString(R.string.passport_bind_phone_retain_dialog_cancel_btn);
        final ConfirmDialog dialog = ConfirmDialog.Builder.newBuilder()
                .setCancelable(true)
                .setTitle(dialogContent)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm only reports the click; no navigation happens, so the user stays
                        // on the current page.
                        AccountManager2.getInstance().reportDialogClick(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeLabel(loginType), confirmText, bindPage);
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager2.getInstance().reportDialogClick(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeLabel(loginType), cancelText, bindPage);
                        // The flag was cleared when the dialog was shown, so this call performs
                        // the actual exit or step back rather than showing the dialog again.
                        onBackPressed();
                    }
                })
                .setButtonStyle(2)
                .setLayoutRes(fragmentRes)
                .setShowCloseButton(true)
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(getSupportFragmentManager(), "quitAlertDialog");
        // The show is reported with the same label and page as the button-click reports.
        AccountManager2.getInstance().reportDialogShow(BindPhoneActivity.this, BindPhoneBaseFragment.getLoginTypeLabel(loginType), bindPage);
    }

    public void switchToFirstFragment() {
        BindNodeType bindNodeType = resolveBindType();
        if (bindNodeType == null) {
            return;
        }
        PassportLogger.warn("switchToFirstFragment", "node:" + bindNodeType.getNodeName(), "");
        // The first page's bundle carries the ticket, currentPage and loginType from the intent.
        final Bundle bundle = new BundleBuilder()
                .putTicket(ticket)
                .build();
        bundle.putString("currentPage", currentPage);
        bundle.putString("loginType", loginType);
        switch (bindNodeType) {
            case CHINA_MOBILE:
                Utils.openPage(this, BindPage.BindChinaMobile.getPageName(), bundle);
                break;
            case DYNAMIC:
            // Any other type falls through to the SMS page.
            default:
                // Resets DynamicBindPhoneFragment's static SMS state before each fresh SMS flow
                // starts.
                DynamicBindPhoneFragment.resetSmsState();
                Utils.openPage(this, BindPage.BindDynamic.getPageName(), bundle);
                break;
        }
    }

    /**
     * Records a back-button click, labelled by the page passed in from the toolbar handlers.
     */
    private void reportClick(String lab) {
        Analytics.recordPageClick("返回", lab);
    }

    public static boolean isMobileBindPage() {
        // Compares by reference, so this is true when the tag was set from the identical string
        // literal, which Java interns, as BindPhoneMobileIndexFragment.onResume passes.
        return "输入手机号绑定" == loginTypeTag;
    }

    public static void setLoginTypeTag(String loginTypeTag) {
        BindPhoneActivity.loginTypeTag = loginTypeTag;
    }

    public static String getLoginTypeTag() {
        return loginTypeTag;
    }

    /**
     * Also cleared by showQuitDialog; the SMS flag covers both SMS pages.
     */
    public void setDynamicRetainEnabled(boolean dynamicRetainEnabled) {
        this.dynamicRetainEnabled = dynamicRetainEnabled;
    }

    public void setChinaMobileRetainEnabled(boolean chinaMobileRetainEnabled) {
        this.chinaMobileRetainEnabled = chinaMobileRetainEnabled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
