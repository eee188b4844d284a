/*
 * Launch screen that decides where the app goes after the signature check. onCreate attaches
 * observers to SplashViewModel and calls checkProtocol. The observer on protocolConfirmed either
 * calls checkLaunchState or asks for protocol consent. The observers on newVersionFlag and
 * bizAccount then route to the user guide, the login page or the main screen. Consent comes from a
 * dialog or from SafetyProtocolActivity with request code 1. Both paths record the confirmation,
 * rerun Application.onCreate and repeat checkLaunchState.
 */
package com.sankuai.ngboss.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.app.safety.SafetyProtocolActivity;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityResultTracker;
import unnamed.BuildVerifier;
import unnamed.DialogCallback;
import unnamed.JumpEntry;
import unnamed.LoginFlowManager;
import unnamed.MetricsHelper;
import unnamed.NgBoxUtils;
import unnamed.ProtocolDialog;
import unnamed.SignWarningDialog;
import unnamed.StoreType2;
import unnamed.StringUtils2;
import unnamed.UserGuideFragment;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Assigned only when the signature check passes. Every handler that uses it is reached only
     * through that path.
     */
    private SplashViewModel viewModel;
    /**
     * Owned by this activity; onDestroy calls logout on it.
     */
    private LoginFlowManager orgChecker = new LoginFlowManager();

    /**
     * Listener for ProtocolDialog. Declining does not end the flow: it opens
     * SafetyProtocolActivity, and the answer then arrives in onActivityResult.
     */
    private void onSafetyProtocolResult(boolean confirmed) {
        if (confirmed) {
            viewModel.confirmUserProtocol();
            getApplication().onCreate();
            viewModel.checkLaunchState();
        } else {
            openSafetyProtocol();
        }
    }

    private void onPrivacyStatusChanged(Boolean confirmed) {
        // A null value counts as false, so an unknown status shows the consent dialog.
        if (NgBoxUtils.booleanOrDefault(confirmed, false) ) {
            viewModel.checkLaunchState();
        } else {
            new ProtocolDialog(this).showWithListener(this::onSafetyProtocolResult);
        }
    }

    private void onLoginStatusChanged(Boolean logon) {
        // A null flag counts as false and leads to loadUserAccount. checkOrgAndEnter is registered
        // on bizAccount.
        if (NgBoxUtils.booleanOrDefault(logon, false)) {
            startPage(UserGuideFragment.class, null);
        } else {
            viewModel.loadUserAccount();
        }
    }

    private void checkOrgAndEnter(String orgCode) {
        // A missing org type becomes -1, which is treated like an empty org code. For example, a
        // non-empty code with a null type still goes to the login page.
        int orgType = NgBoxUtils.intOrDefault(RuntimeEnv.ins().getOrgType(), -1);
        if (StringUtils2.isEmpty(orgCode) || -1 == orgType) {
            JumpEntry.gotoLoginActivity(this);
        } else {
            // The first argument is true only when the org type equals the HEADQUARTERS code.
            orgChecker.loginWithCallback(orgType == StoreType2.HEADQUARTERS.getCode(), new LoginFlowManager.LoginCallback() {
                @Override
                public void onAccountError(int errorCode, @Nullable String message) {
                    SplashActivity.this.showToast(message);
                    JumpEntry.gotoLoginActivity(SplashActivity.this);
                }

                @Override
                public void onNetworkError(int errorCode, @Nullable String message) {
                    SplashActivity.this.showToast(message);
                    JumpEntry.gotoLoginActivity(SplashActivity.this);
                }

                @Override
                public void onFreezeMessage(@NotNull String message) {
                    // A freeze message waits for the user to press the dialog button before going
                    // to login, unlike the error callbacks, which show a toast and go at once.
                    SplashActivity.this.showDialog(message, "去登录", new DialogCallback() {
                        @Override
                        public void onDialog(Dialog dialog) {
                            JumpEntry.gotoLoginActivity(SplashActivity.this);
                        }
                    });
                }

                @Override
                public void onLoginMessage(@NotNull String message) {
                    JumpEntry.gotoLoginActivity(SplashActivity.this);
                }

                @Override
                public void onMerchantLoaded(@NotNull MerchantTO to) {
                    // Only a loaded merchant reaches the main screen, passing the org code with
                    // "splash" as the source.
                    JumpEntry.gotoMainActivityWithUriAndFrom(SplashActivity.this, orgCode, null, "splash");
                }
            });
        }
    }

    private void clearIntentData() {
        // Strips the launch Intent's URI and extras before any later step reads getIntent().
        Intent intent = getIntent();
        if (intent != null) {
            intent.setData(null);
            intent.replaceExtras((Bundle) null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used by openSafetyProtocol. RESULT_OK repeats the dialog's confirm
        // steps; any other result closes the splash.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.confirmUserProtocol();
                getApplication().onCreate();
                viewModel.checkLaunchState();
            } else {
                finishPage();
            }
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected boolean shouldApplyTheme() {
        return false;
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearIntentData();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // If this launch only brought an existing task to the front, this new instance finishes
        // before setting its layout or starting any checks.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.ng_activity_splash);

        // On failure no view model is created, and the warning dialog's listener closes the page.
        if (BuildVerifier.verifySignature(this)) {
            viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
            // All three observers are attached before checkProtocol starts the chain.
            viewModel.protocolConfirmed.observe(this, this::onPrivacyStatusChanged);
            viewModel.newVersionFlag.observe(this, this::onLoginStatusChanged);
            viewModel.bizAccount.observe(this, this::checkOrgAndEnter);
            MetricsHelper.getMetrics("splashOnCreate");
            viewModel.checkProtocol();
        } else {
            new SignWarningDialog(this).showWithListener(this::finishSplash);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orgChecker.logout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MetricsHelper.getMetrics("splashOnResume").report();
    }

    private void openSafetyProtocol() {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, SafetyProtocolActivity.class), 1);
    }

    private void finishSplash() {
        finishPage();
    }
}
