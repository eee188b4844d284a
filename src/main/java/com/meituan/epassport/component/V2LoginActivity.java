/*
 * An abstract login screen whose subclasses receive the outcome through onSuccess and onFailure.
 * onCreate applies the theme, inflates the layout and wires the views, then asks
 * LoginViewController to build the login pager, which this activity places into the root layout at
 * child index 3 through addControllerView. Page changes update pagerLastPosition and the warning
 * text. A tap on that text opens either the find-account dialog or the voice verification
 * fragment, depending on that position. A successful response is saved with UserStateHandler
 * before onSuccess runs. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * lets a KILL_LOGIN_EVENT broadcast close the screen.
 */
package com.meituan.epassport.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.component.voice.YodaVoiceFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.OwnerFragmentCallback;
import com.meituan.epassport.core.controller.business.LoginViewController;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginMode;
import com.meituan.epassport.core.error.LoadingProvider;
import com.meituan.epassport.core.extra.UserStateHandler;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.dialog.FindAccountChoiceDialog;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.theme.config.ThemeConfig;
import com.meituan.epassport.utils.KeyboardHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

@Deprecated
public abstract class V2LoginActivity extends AppCompatActivity implements OwnerFragmentCallback<BizApiResponse<User>>, KeyboardHelper.KeyboardVisibilityListener {

    /**
     * Action string that the receiver from initBroadcastReceiver listens for; a broadcast carrying
     * it finishes this activity.
     */
    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    private SimpleActionBar mSimpleActionBar;
    private LinearLayout mRootView;
    /**
     * Found inside the controller view in addControllerView and null until then; onSetResult reads
     * its adapter to fill the account fields.
     */
    private ViewPager mViewPager;
    private SystemBarTintManager mSystemBarTintManager;
    private TextView mWaringText;
    private ImageView mImageLogo;
    private LoginViewController mLoginViewController;
    //标记viewpager最后滑动的位置
    private int pagerLastPosition = 0;
    //标记controller view 的填入位置
    private final int POSITION_LOGIN_VIEW = 3;
    private BroadcastReceiver mBroadcastReceiver;
    private View mLogoContainer;
    private LoadingProvider loadingProvider;

    /**
     * Values returned by the activity result with request code 1, kept for onSetResult.
     */
    private String login;
    private String tenant;

    /**
     * Called only after a non-null user from a successful response has been saved with
     * UserStateHandler.
     */
    protected abstract void onSuccess(User account);

    /**
     * Receives the exception passed to onPostFailure unchanged.
     */
    protected abstract void onFailure(EpassportException exception);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it; -1 leaves the current theme in place.
        if (ThemeConfig.getThemeResId() != -1) {
            setTheme(ThemeConfig.getThemeResId());
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_v2_activity_login);
        // initView must run before initViewAction and before the controller is created, since both
        // use the views and mRootView that it looks up.
        initView();
        initViewAction();
        ViewUtils.applyActivityStyle(this);
        mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarTintManager.a(true);
        mSystemBarTintManager.a(R.color.epassport_status_bar_color);
        // The insets listener is installed only when the root view fits system windows.
        if (ViewCompat.getFitsSystemWindows(mRootView)) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView,
                    new ViewUtils.WindowInsetsListener(mSystemBarTintManager));
        }
        // Needs mRootView from initView, and setViewPagerListener on the next line depends on this
        // controller existing.
        mLoginViewController = LoginViewController.create(this, mRootView);
        setViewPagerListener();
        initBroadcastReceiver();
    }

    private void setViewPagerListener() {
        mLoginViewController.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Part types of 10 or more keep the forgot-password text and reset
                // pagerLastPosition to 0, so a tap opens the find-account dialog on any page; e.g.
                // part type 10 with page 1 selected shows the forgot-password text and stores 0.
                if (getParttype() >= 10) {
                    mWaringText.setText(R.string.epassport_login_forget_password);
                    pagerLastPosition = 0;
                    return;
                }
                // Otherwise page 1 offers voice verification and every other page offers the
                // forgot-password action, and the page is stored for onSwitchClick.
                if (position == 1) {
                    mWaringText.setText(R.string.epassport_login_mobile_yoda_voice);
                } else {
                    mWaringText.setText(R.string.epassport_login_forget_password);
                }
                pagerLastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns the part type from the global account params, or 0 when the current mode ignores
     * part type, which stops the >= 10 branch in onPageSelected from applying.
     */
    private int getParttype() {
        if (!LoginMode.ignoresPartType(mode())) {
            return AccountGlobal.INSTANCE.getAccountParams().getPartType();
        } else {
            return 0;
        }
    }

    private void onSwitchClick() {
        // Position 0 opens the find-account dialog and position 1 opens the voice fragment; any
        // other position does nothing.
        if (pagerLastPosition == 0) {
            forgetAccOrPwd();
        }
        if (pagerLastPosition == 1) {
            try {
                YodaVoiceFragment.showVoiceFragment(this, null);
            } catch (EpassportException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mLogoContainer = findViewById(R.id.container_logo);
        mRootView = (LinearLayout) findViewById(R.id.root_activity_login);
        mWaringText = (TextView) findViewById(R.id.login_warning_tv);
        mImageLogo = (ImageView) findViewById(R.id.iv_app_logo);
        loadingProvider = new LoadingProvider(this);
        mSimpleActionBar = findViewById(R.id.action_bar);
        // The helper reports the keyboard showing and hiding to onVisibilityChanged.
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attach(this);
        keyboardHelper.setVisibilityListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the keyboard shows, the logo and the children from index 3 up move up by the logo
        // container height, and they move back to 0 when it hides, each over 100 ms. Index 3
        // matches POSITION_LOGIN_VIEW, so the inserted login view and everything below it shift
        // while the first three children stay.
        mImageLogo.animate().translationY(visible ? -mLogoContainer.getHeight() : 0).setDuration(100).start();
        for (int i = 3; i < mRootView.getChildCount(); i++) {
            mRootView.getChildAt(i).animate().translationY(visible ? -mLogoContainer.getHeight() : 0).setDuration(100).start();
        }
    }

    @Override
    public void addControllerView(View controllerView) {
        // Inserting at index 3 needs the layout to already hold at least three children. The pager
        // lookup that follows gives onSetResult its view.
        mRootView.addView(controllerView, POSITION_LOGIN_VIEW);
        mViewPager = (ViewPager) controllerView.findViewById(R.id.login_controller_viewPager);

    }

    private void initViewAction() {
        mWaringText.setClickable(true);
        // The logo is shown only when the theme gives a positive resource id.
        if (ThemeConfig.getLogoResId() > 0) {
            mImageLogo.setVisibility(View.VISIBLE);
            mImageLogo.setBackgroundResource(ThemeConfig.getLogoResId());
        }
        mWaringText.setOnClickListener(v -> onSwitchClick());
        mWaringText.setTextColor(ContextCompat.getColor(this, ThemeConfig.getWarningTextColorRes()));
        mWaringText.setVisibility(ThemeConfig.isWarningTextVisible() ? View.VISIBLE : View.GONE);
        ViewUtils.applyViewGroupStyle(mRootView);
        // setLeftImage gets null unless the intent flags equal exactly NEW_TASK plus CLEAR_TASK;
        // an intent with any extra or missing flag takes this branch.
        if(getIntent().getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)){
            mSimpleActionBar.setLeftImage(null);
        }
    }

    public void forgetAccOrPwd() {
        FindAccountChoiceDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showLoading() {
        loadingProvider.setLoading(true);
    }

    @Override
    public void dismissLoading() {
        loadingProvider.setLoading(false);
    }

    @Override
    public FragmentManager getOwnerFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int mode() {
        return LoginMode.currentMode();
    }

    @Override
    public void onPostSuccess(BizApiResponse<User> response) {
        // A null response or a null user returns without calling either onSuccess or onFailure.
        if (response == null || response.getData() == null) {
            return;
        }
        // Saving comes first, so it has already happened by the time onSuccess runs.
        UserStateHandler.saveUser(getApplicationContext(), response.getData());
        onSuccess(response.getData());
    }

    @Override
    public void onPostFailure(EpassportException e) {
        onFailure(e);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and destroy are forwarded so the controller follows this activity's lifecycle.
        mLoginViewController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginViewController.destroy();
        // Any exception from unregistering, such as for a receiver that is not registered, is
        // ignored so onDestroy completes.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            //忽略
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK and non-null data is handled; other results are
        // ignored here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            login = data.getStringExtra("login");
            tenant = data.getStringExtra("tenant");
            onSetResult();
        }
    }

    private void onSetResult() {
        // The fields are filled only when both values are non-empty; e.g. a login with an empty
        // tenant changes nothing.
        boolean isLoginExists = !TextUtils.isEmpty(login);
        boolean isTenantExists = !TextUtils.isEmpty(tenant);

        if (isLoginExists && isTenantExists) {
            // Casts the pager adapter to DefaultPagerAdapter, so mViewPager must already be set by
            // addControllerView. A missing account view or a missing EditText ends the method
            // quietly.
            ViewGroup accountView = ((DefaultPagerAdapter) mViewPager.getAdapter()).getAccountView();
            if (accountView == null) {
                return;
            }
            EditText username = accountView.findViewById(R.id.username);
            EditText tenantEt = accountView.findViewById(R.id.tenant);
            if (username == null || tenantEt == null) {
                return;
            }
            tenantEt.setText(tenant);
            username.setText(login);
        }
    }


    private void initBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked for null first, so equals is never called on null.
                if (intent.getAction() != null && intent.getAction().equals(KILL_LOGIN_EVENT)) {
                    finish();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KILL_LOGIN_EVENT);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }
}
