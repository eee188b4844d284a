/*
 * Base login activity that shows a privacy prompt on creation, finishes with RESULT_OK when
 * request 11 comes back OK, and turns the back button into a login cancellation. Cancelling runs
 * the default back handling, then decides whether to report. On API 34 and above it reports unless
 * the cached one-click login type is "operator_login_dialog_to_other", and finishes explicitly.
 * Below 34 it also requires the activity to be finishing already.
 */
package com.meituan.passport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import unnamed.ActivityResultTracker;
import unnamed.Analytics4;
import unnamed.CachedStringHolder;
import unnamed.ConfigManager;
import unnamed.LoginActivityContract;
import unnamed.LoginProcessTracker;
import unnamed.OuterLaunchManager;
import unnamed.PrivacyHandler;
import unnamed.RecommendHelper;
import unnamed.RecommendLoginTrack;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AbsLoginActivityImpl extends BaseActivity implements LoginActivityContract {

    /**
     * 展示隐私政策
     */
    private void showPrivacyPolicy() {
        PrivacyHandler privacyManager = ConfigManager.getInstance().getPrivacyHandler();
        // With no handler configured, no prompt is shown.
        if (privacyManager == null) {
            return;
        }
        if (privacyManager.isPrivacyMode(this)) {
            // The callback overrides nothing, so the prompt's outcome is not handled here.
            privacyManager.handlePrivacyMode(this, new PrivacyHandler.Callback() {
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's success on to this activity's caller.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPrivacyPolicy();
    }

    protected void cancelLogin() {
        super.onBackPressed();
        // Zero for both animations suppresses the exit transition.
        overridePendingTransition(0, 0);

        String oneClickLoginTypeString = CachedStringHolder.getInstance().getValue();
        boolean reportCancel;
        if (Build.VERSION.SDK_INT >= 34) {
            reportCancel = !TextUtils.equals(oneClickLoginTypeString, "operator_login_dialog_to_other");
            if (!isFinishing()) {
                finish();
            }
        } else {
            // This relies on super.onBackPressed() having already started finishing the activity.
            reportCancel = isFinishing() && !TextUtils.equals(oneClickLoginTypeString, "operator_login_dialog_to_other");
        }

        if (reportCancel) {
            UserCenter.getInstance(this).loginCancel();
            LoginCancelHelper.onLoginCancel(getApplicationContext(), getPackageName());
            OuterLaunchManager.getInstance().resetIfLoggedIn();
            if (RecommendHelper.getInstance().isRecommendMode()) {
                RecommendLoginTrack.reportLoginFailed();
            }
            LoginProcessTracker.reportFailure();
            Analytics4.putBoolean("login.type.not.sure", false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses always go through cancelLogin, so the report rules apply.
        cancelLogin();
    }
}
