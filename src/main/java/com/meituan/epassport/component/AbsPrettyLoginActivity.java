/*
 * Hosts the login screen. onCreate applies the configured theme, inflates a fixed layout, binds
 * the register, close and forgot links, sets up status bar tinting, and then creates a
 * LoginController over the root view; the controller's view arrives through addControllerView and
 * is placed second in the root. The controller reports back through the OwnerFragmentCallback
 * methods here: a successful user response is recorded and passed to the subclass's onSuccess, and
 * failures go to onFailure. When the keyboard shows or hides, the toolbar and login view slide
 * together, using sizes measured when the window gains focus. Activity results carrying login and
 * tenant values are written into the account page's input fields.
 */
package com.meituan.epassport.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.component.register.AbsPrettyRegisterActivity;
import com.meituan.epassport.component.register.DefaultRegisterActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.OwnerFragmentCallback;
import com.meituan.epassport.core.controller.business.LoginController;
import com.meituan.epassport.core.controller.extra.DefaultPagerAdapter;
import com.meituan.epassport.core.controller.extra.LoginMode;
import com.meituan.epassport.core.error.LoadingProvider;
import com.meituan.epassport.core.extra.UserStateHandler;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import com.meituan.epassport.theme.config.ThemeConfig;
import com.meituan.epassport.utils.KeyboardHelper;
import com.meituan.epassport.widgets.BottomDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class AbsPrettyLoginActivity extends AppCompatActivity implements OwnerFragmentCallback<BizApiResponse<User>>,
        KeyboardHelper.KeyboardVisibilityListener
{
    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    /**
     * The controller view is inserted at index 1 of the root layout, right after its first child.
     */
    private final int POSITION_LOGIN_VIEW = 1;
    /**
     * toolbarHeight and animationDistance stay 0 until the first onWindowFocusChanged, so a
     * keyboard change before that animates both views to translation 0.
     */
    private int toolbarHeight;
    private int animationDistance;
    private int toolbarMarginBottom;
    private ViewGroup toolbar;
    private ViewGroup loginView;
    private LinearLayout mRootView;
    protected ImageView closeImage;
    private SystemBarTintManager mSystemBarTintManager;
    private LoginController mLoginViewController;
    private ViewPager mViewPager;
    private TextView mWaringText;
    private LoadingProvider loadingProvider;
    private ViewGroup tabView;
    private TextView forgetTenant;
    private TextView forgetAccount;
    //账户信息
    private String login;
    private String tenant;

    @Override
    protected void onCreate(@Nullable Bundle s) {
        // The theme must be set before super.onCreate so that views created afterwards use it. A
        // value of -1 leaves the current theme in place.
        if (ThemeConfig.getThemeResId() != -1) {
            setTheme(ThemeConfig.getThemeResId());
        }
        super.onCreate(s);
        // Requested before setContentView because Android accepts window features only before
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_pretty_activity_login);
        // initView runs first because initViewAction attaches listeners to the views that initView
        // looks up.
        initView();
        initViewAction();
        ViewUtils.setupActivity(this);

        mSystemBarTintManager = new SystemBarTintManager(this);
        mSystemBarTintManager.a(true);
        mSystemBarTintManager.a(R.color.epassport_status_bar_color);
        // The insets listener is attached only when the root is marked to fit system windows.
        if (ViewCompat.getFitsSystemWindows(mRootView)) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new ViewUtils.WindowInsetsListener(mSystemBarTintManager));
        }
        // Created last, once the root view and tinting exist. mode() selects the login mode, and
        // subclasses may override it.
        mLoginViewController = new LoginController(this, mRootView, mode());
    }

    private void initView() {
        mRootView = (LinearLayout) findViewById(R.id.root_activity_login);
        mWaringText = (TextView) findViewById(R.id.register_warning_tv);
        loadingProvider = new LoadingProvider(this);
        closeImage = (ImageView) findViewById(R.id.login_image_close);
        forgetTenant = (TextView) findViewById(R.id.forget_tenant_tv);
        // The forgot-tenant link is shown only for a non-zero login type.
        if (AccountGlobal.INSTANCE.getAccountParams().getLoginType() != 0) {
            forgetTenant.setVisibility(View.VISIBLE);
        } else {
            forgetTenant.setVisibility(View.GONE);
        }
        forgetAccount = (TextView) findViewById(R.id.forget_account_tv);
        KeyboardHelper keyboardHelper = new KeyboardHelper();
        keyboardHelper.attachActivity(this);
        keyboardHelper.setVisibilityListener(this);
        toolbar = (ViewGroup) findViewById(R.id.toolbar_login);
        // The toolbar's bottom margin from the layout is read once here and later added to the
        // login view's slide distance.
        toolbarMarginBottom = ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).bottomMargin;
    }

    @Override
    public void onVisibilityChanged(boolean keyboardShowing) {
        // When the keyboard shows, the login view rises by toolbar height plus margin and the
        // toolbar by its height alone, both over 100 ms. For a 120 px toolbar with a 24 px margin,
        // that is 144 px and 120 px; both return to 0 when the keyboard hides.
        loginView.animate()
                .translationY(keyboardShowing ? -animationDistance : 0)
                .setDuration(100)
                .start();
        toolbar.animate()
                .translationY(keyboardShowing ? -toolbarHeight : 0)
                .setDuration(100)
                .start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The toolbar has a real height only after layout, so the distances are recomputed on each
        // focus change instead of in onCreate.
        toolbarHeight = toolbar.getHeight();
        animationDistance = toolbarHeight + toolbarMarginBottom;
    }

    /**
     * @param view 会在这里添加
     */
    @Override
    public void addControllerView(View view) {
        // Keeps the view references needed by the keyboard animation and by onSetResult, which
        // reads the pager's adapter.
        loginView = (ViewGroup) view;
        mRootView.addView(view, POSITION_LOGIN_VIEW);
        mViewPager = (ViewPager) view.findViewById(R.id.login_controller_viewPager);
        tabView = (ViewGroup) view.findViewById(R.id.login_controller_tab);
    }


    private void initViewAction() {
        // A true result from onRegisterClick means the subclass handled the click. Otherwise the
        // class from intentActivity() is started, or DefaultRegisterActivity when that returns
        // null.
        if (ThemeConfig.showRegister()) {
            mWaringText.setVisibility(View.VISIBLE);
            mWaringText.setClickable(true);
            mWaringText.setOnClickListener(v -> {
                if (!onRegisterClick(v)) {
                    Class clazz = intentActivity() != null ? intentActivity() : DefaultRegisterActivity.class;
                    startActivity(new Intent(AbsPrettyLoginActivity.this,clazz));
                }
            });
            mWaringText.setTextColor(ContextCompat.getColor(this, ThemeConfig.getRegisterTextColor()));
        } else {
            mWaringText.setVisibility(View.GONE);
        }
        closeImage.setOnClickListener(v -> finish());
        // Invokes the SDK's forget-tenant flow and then the registered login callback, in that
        // order.
        forgetTenant.setOnClickListener(v -> {
            EPassportSDK.getInstance().v2ForgetTenant(AbsPrettyLoginActivity.this);
            CallbackManager.getInstance().getLoginCallback().onForgetTenant(getActivity());
        });
        forgetAccount.setOnClickListener(v -> forgetAccOrPwd());
    }

    /***
     * 手机号忘记密码，识别码忘记密码
     */
    public void forgetAccOrPwd() {
        new BottomDialog(this, R.style.BottomDialogs).showDialog();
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
        return LoginMode.defaultMode();
    }

    @Override
    public void onPostSuccess(BizApiResponse<User> response) {
        // A null response or null data is ignored without calling onFailure. Otherwise the user is
        // recorded through UserStateHandler before the subclass receives it.
        if (response != null && response.getData() != null) {
            User user = response.getData();
            UserStateHandler.onLoginSuccess(getApplicationContext(), user);
            onSuccess(user);
        }
    }

    @Override
    public void onPostFailure(EpassportException e) {
        onFailure(e);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the controller is caught and ignored, so the rest of the pause
        // completes.
        try {
            mLoginViewController.pause();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As in onPause, exceptions from destroying the controller are ignored.
        try {
            mLoginViewController.destroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 or 100 that come back with RESULT_OK and non-null data
        // are used; all others are dropped.
        if ((requestCode == 1 || requestCode == 100) && resultCode == Activity.RESULT_OK && data != null) {
            login = data.getStringExtra("login");
            tenant = data.getStringExtra("tenant");
            onSetResult();
        }
    }


    private void onSetResult() {
        // Casts the adapter to DefaultPagerAdapter. Returns without changes when the account page,
        // or either its username or tenant field, is missing.
        DefaultPagerAdapter adapter = (DefaultPagerAdapter) mViewPager.getAdapter();
        ViewGroup view = adapter.getAccountView();
        if (view == null) {
            return;
        }
        EditText username = (EditText) view.findViewById(R.id.username);
        EditText tenantView = (EditText) view.findViewById(R.id.tenant);
        if (username == null || tenantView == null) {
            return;
        }
        tenantView.setText(tenant);
        username.setText(login);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Receives the user only after UserStateHandler.onLoginSuccess has recorded it.
     */
    protected abstract void onSuccess(User user);

    protected abstract void onFailure(EpassportException e);

    protected abstract boolean onRegisterClick(View v);

    /**
     * The register activity opened when onRegisterClick returns false; returning null selects
     * DefaultRegisterActivity.
     */
    protected abstract Class<? extends AbsPrettyRegisterActivity> intentActivity();

}
