/*
 * Hosts the login screen. onCreate builds a LoginFragment from the launch intent's extras, or a
 * default one when there are none, and places it in R.id.container. Activity results go first to
 * any fragment tagged "sso", and to the login fragment only when no such fragment is attached.
 * Back presses are offered to RefreshTokenNotifier first and reach the default handling only when
 * it does not consume them. A SoftKeyboardDetector reports keyboard visibility: the container
 * slides up by the dp_70 dimension while the keyboard is shown and returns to zero when it hides.
 */
package com.meituan.epassport.base.login;

import com.meituan.epassport.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import unnamed.ApiServiceHolder;
import unnamed.ActivityResultTracker;
import unnamed.EngineHolder2;
import unnamed.LoginFragment;
import unnamed.RefreshTokenNotifier;
import unnamed.SoftKeyboardDetector;

/**
 * 登录Activity
 */
public class EPassportLoginActivity extends AppCompatActivity implements SoftKeyboardDetector.VisibilityListener  {
    private View containerView;
    private int translationOffset;
    LoginFragment loginFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The routing below is bracketed by trace start and end calls on ActivityResultTracker, so
        // both run around whichever fragment receives the result.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        // The "sso" fragment takes priority, and the login fragment receives the result only when
        // none is attached, so a result is never delivered to both.
        if (getSupportFragmentManager().findFragmentByTag("sso") != null) {
            getSupportFragmentManager().findFragmentByTag("sso").onActivityResult(requestCode, resultCode, data);
        } else if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    public void onBackPressed() {
        // When the notifier consumes the press, returning here skips the default back handling
        // entirely.
        if (RefreshTokenNotifier.getInstance().consumeBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_common_layout);
        containerView = findViewById(R.id.container);
        // Pixel offset that onVisibilityChanged uses to lift the container.
        translationOffset = getResources().getDimensionPixelSize(R.dimen.dp_70);
        Bundle extraData = getIntent().getExtras();
        if (extraData != null) {
            // A missing hide_close key reads as false.
            boolean hideClose = extraData.getBoolean("hide_close");
            loginFragment = LoginFragment
                    .newInstance(false, EngineHolder2.instance.getLoginConfig(), ApiServiceHolder.isOtherLoginEnabled(), hideClose);
        } else {
            loginFragment = LoginFragment.newDefaultInstance();
        }
        // The replace runs on every onCreate, including after recreation, so loginFragment always
        // refers to the fragment committed here.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, loginFragment)
                .commit();
        SoftKeyboardDetector keyboardDetector = new SoftKeyboardDetector();
        keyboardDetector.attachToActivity(this);
        keyboardDetector.setListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Example: if dp_70 resolves to 210 px, the container animates to -210 while the keyboard
        // is visible and back to 0 when it hides, each move taking 100 ms.
        containerView.animate().translationY(visible? -translationOffset: 0).setDuration(100);
    }
}
