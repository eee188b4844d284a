/*
 * Shows the same login pager as a full activity. onCreate applies a configured theme and inflates
 * the layout. When the launching intent has extras, it then sets up the toolbar, the views, the
 * keyboard listener and a broadcast receiver in that order, and finally passes the behavior mark
 * to the adapter. findView must run before initBehavior because findView creates the adapter.
 * Keyboard visibility changes slide the logo and main containers, and a "kill_login_event"
 * broadcast finishes the activity. The receiver registered here is unregistered in onDestroy.
 */
package com.meituan.epassport.modules.login.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseTabActivity;
import com.meituan.epassport.base.BaseToolbarActivity;
import com.meituan.epassport.theme.EPassportTheme;
import unnamed.EngineHolder2;
import com.meituan.epassport.utils.KeyboardHelper;

@Deprecated
public class LoginActivity extends BaseTabActivity implements KeyboardHelper.KeyboardVisibilityListener {

    int mBehaviorMark;
    private KeyboardHelper mKeyboardDetector;
    private ViewGroup mRoot;
    private ViewGroup mVGLogo;
    private ViewGroup mVGMain;
    private ImageView mIvAppLogo;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LoginPagerAdapter mPageAdapter;
    private BroadcastReceiver mBroadcastReceiver;

    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    private static final String TAG= "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate and before inflation so that the inflated views use
        // it. -1 means no theme is configured.
        if (EngineHolder2.instance.getThemeStyleRes() != -1) {
            setTheme(EngineHolder2.instance.getThemeStyleRes());
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_login_view, true);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns right after inflation, leaving the toolbar, views,
        // adapter and receiver uninitialised.
        if (bundle == null) {
            return;
        }
        mBehaviorMark = bundle.getInt("Behavior", 0);

        initToolBar();
        findView();
        initListener();
        initBroadcastReceiver();
        initBehavior();
    }

    private void initBehavior() {
        // The adapter reads this value in getItem when it builds a page, so setting it after
        // setAdapter still reaches any page fragment not yet created.
        mPageAdapter.setBehavior(mBehaviorMark);
    }


    private void initBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast with this exact action closes the screen; the null check skips
                // intents that carry no action.
                if (intent.getAction() != null && intent.getAction().equals(KILL_LOGIN_EVENT)) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KILL_LOGIN_EVENT);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }


    private void setBackground(ViewGroup layout) {
        int bgRes = EngineHolder2.instance.getBackgroundColorRes();
        if (bgRes != -1) {
            layout.setBackgroundColor(
                    ContextCompat.getColor(LoginActivity.this, bgRes)
            );
        }
    }

    @Override
    protected BaseToolbarActivity.UIParams.Builder builder() {
        return new BaseToolbarActivity.UIParams.Builder()
                .setTitleSize(18)
                .setTextColor(R.color.epassport_login_tab_normal);
    }

    private void initToolBar() {
        setToolbarTitle(R.string.epassport_account_login);
        setToolbarTitleSize(18);
        // The back button image is skipped only when the flags equal exactly NEW_TASK plus
        // CLEAR_TASK. An intent with only NEW_TASK, or with those two plus any other flag, still
        // gets the image.
        if (getIntent().getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            setBackButtonImage(EngineHolder2.instance.getBackButtonRes());
        }
        // -1 means no right-hand text is configured. The color, size and click listener below are
        // applied either way.
        if (EngineHolder2.instance.getRightTextRes() != -1) {
            setRightViewText(EngineHolder2.instance.getRightTextRes());
        }
        setRightViewTextColor(EngineHolder2.instance.getThemeColorRes());
        setRightViewTextSize(18);
        View.OnClickListener clickListener = EngineHolder2.instance.getRightClickListener();
        if (clickListener != null) {
            setRightClickListener(clickListener);
        }
    }

    private void initListener() {
        mKeyboardDetector = new KeyboardHelper();
        mKeyboardDetector.attachTo((Activity) this);
        // This activity receives the helper's onVisibilityChanged callbacks for as long as it
        // lives.
        mKeyboardDetector.setVisibilityListener(this);
    }

    private void findView() {
        mRoot = findViewById(R.id.root_login);
        setBackground(mRoot);
        mVGLogo = findViewById(R.id.biz_container_logo);
        mVGMain = findViewById(R.id.biz_container_main);
        mIvAppLogo = findViewById(R.id.biz_iv_app_logo);
        // Unlike the fragment, logo visibility here depends only on the configured resource id,
        // not on the behavior mark.
        if (EngineHolder2.instance.getAppLogoRes() > 0) {
            mVGLogo.setVisibility(View.VISIBLE);
            mIvAppLogo.setBackgroundResource(EngineHolder2.instance.getAppLogoRes());
        } else {
            mVGLogo.setVisibility(View.GONE);
        }
        // Pages are attached to the activity's support fragment manager.
        mPageAdapter = new LoginPagerAdapter(getSupportFragmentManager(), this);

        mViewPager = findViewById(R.id.biz_login_viewpager);
        mViewPager.setAdapter(mPageAdapter);

        mTabLayout = findViewById(R.id.biz_login_tab);
        final EPassportTheme.LoginType loginType = EngineHolder2.instance.getLoginType();
        if (loginType == EPassportTheme.LoginType.ACCOUNT
                || loginType == EPassportTheme.LoginType.MOBILE) {

            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);

            mTabLayout.setSelectedTabIndicatorColor(ContextCompat
                    .getColor(LoginActivity.this, EngineHolder2.instance.getThemeColorRes()));
            mTabLayout.setTabTextColors(getResources().getColor(R.color.epassport_login_tab_normal)
                    , ContextCompat.getColor(LoginActivity.this, EngineHolder2.instance.getThemeColorRes()));

            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the keyboard shows, both containers move up by the logo's height; for example, a
        // 200 px logo gives each a translationY of -200 over 100 ms. When it hides, both return to
        // 0, and moving them by the same amount keeps their relative layout.
        mVGLogo.animate().translationY(visible ? -mVGLogo.getHeight() : 0).setDuration(100);
        mVGMain.animate().translationY(visible ? -mVGLogo.getHeight() : 0).setDuration(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed. This covers the case where onCreate returned early and no
        // receiver was ever registered.
        try{
            unregisterReceiver(mBroadcastReceiver);
        }catch (Exception e){

        }
    }
}
