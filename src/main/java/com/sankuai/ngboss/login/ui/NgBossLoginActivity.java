/*
 * Hosts the login flow. onCreate loads a login theme, inflates a container layout, starts
 * NgBossLoginFragment and listens to a soft keyboard detector. When the keyboard shows, the
 * container slides up by a fixed pixel offset over 100 ms, and it slides back when the keyboard
 * hides. An activity result either opens the main screen, when request 256 returns a non-empty
 * resultData extra, or is passed on to the fragment tagged "sso".
 */
package com.sankuai.ngboss.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;
import com.sankuai.ngboss.login.ui.login.NgBossLoginFragment;

import java.io.IOException;

import unnamed.ActivityResultTracker;
import unnamed.ActivityTracker3;
import unnamed.ContainerIds;
import unnamed.JumpEntry;
import unnamed.LogUtils4;
import unnamed.LoginThemeHolder;
import unnamed.SoftKeyboardDetector;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class NgBossLoginActivity extends BaseActivity implements SoftKeyboardDetector.VisibilityListener {

    private View container;
    private int translationOffset;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each exit path of this method calls traceEndActivity, so the begin and end traces stay
        // paired.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 256 && intent != null && !StringUtils.isEmpty(intent.getStringExtra("resultData"))) {
            // Opens the main screen with the stored login token and "login" as its source, then
            // returns without passing the result to the "sso" fragment.
            JumpEntry.gotoMainActivityWithUriAndFrom(this, RuntimeEnv.ins().getLoginToken(), null, "login");
            ActivityResultTracker.traceEndActivity();
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("sso") != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("sso");
            // The result is passed on by hand so the fragment tagged "sso" receives it; nothing
            // happens when no such fragment exists.
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LoginThemeHolder.loadTheme(this,"theme_boss.json");
        } catch (IOException e) {
            // A theme load failure is only logged, and startup goes on.
            LogUtils4.error("TAG", "LoginTheme load failed",e);
        }
        // A window feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ng_activity_eplogin);
        container = findViewById(ContainerIds.container);
        // The offset is in pixels, read once here and used in onVisibilityChanged.
        translationOffset = getResources().getDimensionPixelSize(R.dimen.dp_70);
        startPage(NgBossLoginFragment.class, null);
        SoftKeyboardDetector detector = new SoftKeyboardDetector();
        detector.attachToActivity(this);
        detector.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current one each time it comes to the front.
        ActivityTracker3.setCurrentActivity(this);
    }



    @Override
    public void onVisibilityChanged(boolean visible) {
        // Example: an offset of 210 px gives translationY -210 while the keyboard shows and 0 once
        // it hides.
        container.animate().translationY(visible ? -translationOffset : 0).setDuration(100);
    }
}
