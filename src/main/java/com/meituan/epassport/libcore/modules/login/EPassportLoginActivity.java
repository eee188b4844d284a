/*
 * Hosts the login fragment in an activity without a title bar and slides the content up while the
 * soft keyboard is showing. onCreate applies an optional theme, sets the layout and places
 * EPassportLoginFragment in the container. It then registers the activity as the keyboard
 * visibility listener, and onVisibilityChanged animates the container from then on.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.R;
import unnamed.EngineHolder2;
import com.meituan.epassport.utils.KeyboardHelper;

@Deprecated
public class EPassportLoginActivity extends AppCompatActivity implements KeyboardHelper.KeyboardVisibilityListener {

    private View mRootView;
    /**
     * Pixel size of R.dimen.dp_70. It is resolved once in onCreate and used as the slide distance.
     */
    private int animateY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of -1 means no theme override. setTheme must run before setContentView so that
        // the inflated views pick up the theme.
        if (EngineHolder2.instance.getThemeId() != -1){
            setTheme(EngineHolder2.instance.getThemeId());
        }
        // Window features have to be requested before setContentView, so this call stays above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_login);
        mRootView = findViewById(R.id.container);
        animateY = getResources().getDimensionPixelSize(R.dimen.dp_70);
        EPassportLoginFragment fragment = EPassportLoginFragment.newInstance();
        // commitNow attaches the fragment synchronously. Allowing state loss avoids an exception
        // if the state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
        KeyboardHelper mKeyboardHelper = new KeyboardHelper();
        mKeyboardHelper.attach(this);
        mKeyboardHelper.setVisibilityListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // A visible keyboard moves the container up by animateY pixels, and a hidden one returns
        // it to 0. ViewPropertyAnimator starts on its own on the next frame, so no start() call is
        // needed.
        mRootView.animate()
                .translationY(visible ? -animateY : 0)
                .setDuration(100);
    }
}
