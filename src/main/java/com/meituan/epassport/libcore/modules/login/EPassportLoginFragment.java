/*
 * Runs the tabbed login screen: a ViewPager of password and SMS pages, a login button, and links
 * for a forgotten tenant or account, registration and third-party login, all wired to a
 * LoginPresenter. Taps go through throttled click streams into private handlers, which validate
 * input and ask the presenter to log in, bind or send an SMS code. The presenter answers through
 * the LoginView methods. Each result method first offers the event to the CallbackManager login
 * callback and falls back to its own toast or action depending on the boolean returned.
 * onBindRequired switches the screen into a bind mode that routes later submissions to the
 * presenter's bind methods instead of its login methods.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.TabIndicator;
import com.meituan.epassport.libcore.wxapi.WXUserInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import com.meituan.epassport.theme.ThemeConfig;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.widgets.BottomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated
public class EPassportLoginFragment extends BaseFragment implements LoginView {

    private ViewPager viewPager;
    private LoginPagerAdapter pagerAdapter;
    private TabIndicator tabIndicator;
    private LoginPresenter presenter;
    private View forgetTenantView;
    private TextView registerWarningView;
    private ConstraintLayout wxInfoLayout;
    private ConstraintLayout thirdPlatformLayout;
    private TextView wxNameView;
    private Button loginButton;
    /**
     * Set only by onBindRequired and never reset in this class. While it is true, login
     * submissions call bindByAccount or bindByMobile.
     */
    private boolean isBindMode;
    /**
     * Remembers the requested visibility so that onViewCreated can apply it when
     * setThirdPlatformVisible ran before the layout existed. The default is visible.
     */
    private boolean showThirdPlatform = true;

    public static EPassportLoginFragment newInstance() {
        return new EPassportLoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate, before any view exists, from the SDK-wide bind type
        // and scan URI. It therefore outlives a recreated view.
        presenter = new LoginPresenter(this, EPassportSDK.getInstance().getThirdBindType(), EPassportSDK.getInstance().getScanUri());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new LoginPagerAdapter(getChildFragmentManager());
        // SMS request path: the mobile page's button calls adapter.onSendSms, which calls sendSms
        // here; sendSms validates the number and then calls presenter.sendSmsCode.
        pagerAdapter.setListener(this::sendSms);

        viewPager = view.findViewById(R.id.login_view_pager);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = view.findViewById(R.id.title_ti);
        tabIndicator.setViewPager(viewPager);

        loginButton = view.findViewById(R.id.login_btn);
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // double tap does not submit twice.
        RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginClick);
        RxView.clicks(view.findViewById(R.id.close_btn)).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onCloseClick);
        forgetTenantView = view.findViewById(R.id.forget_tenant_tv);
        RxView.clicks(forgetTenantView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onForgetTenantClick);
        // Any non-zero tenant type shows the forgot-tenant link; zero hides it.
        if (AccountGlobal.INSTANCE.getAccountParams().getTenantType() != 0) {
            forgetTenantView.setVisibility(View.VISIBLE);
        } else {
            forgetTenantView.setVisibility(View.GONE);
        }

        RxView.clicks(view.findViewById(R.id.forget_account_tv)).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onForgetAccountClick);
        registerWarningView = view.findViewById(R.id.register_warning_tv);
        registerWarningView.setOnClickListener(this::onRegisterClick);
        if (ThemeConfig.INSTANCE.isShowRegister()) {
            registerWarningView.setVisibility(View.VISIBLE);
            registerWarningView.setClickable(true);
            RxView.clicks(registerWarningView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRegisterWarningClick);
            // The text takes the theme color resource, so the link matches the configured theme.
            registerWarningView.setTextColor(ContextCompat.getColor(getContext(), ThemeConfig.INSTANCE.getThemeColor()));
        } else {
            registerWarningView.setVisibility(View.GONE);
        }
        thirdPlatformLayout = view.findViewById(R.id.third_platform_layout);
        // Applies a value that setThirdPlatformVisible may have stored before the view existed.
        if (showThirdPlatform) {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPlatformLayout.setVisibility(View.GONE);
        }
        RxView.clicks(view.findViewById(R.id.other_login_icon)).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onOtherLoginClick);
        wxInfoLayout = view.findViewById(R.id.wx_info_layout);
        wxNameView = view.findViewById(R.id.wx_name);
    }

    private void sendSms(int internationalCode, String mobile) {
        // Sending needs a non-empty number that passes PhoneUtils.isValidMobile. A failure shows a
        // toast and sends nothing.
        if (isMobileValid(mobile)) {
            presenter.sendSmsCode(internationalCode, mobile);
        }
    }

    private void onLoginClick(Void v) {
        doLogin();
    }

    private void onCloseClick(Void v) {
        closeLogin();
    }

    private void onForgetTenantClick(Void v) {
        CallbackManager callbackManager = CallbackManager.getInstance();
        // The host callback gets the first chance to handle the tap. The built-in forget-tenant
        // flow runs only when the callback returns false.
        if (!callbackManager.getLoginCallback().onForgetTenantClick(getActivity())) {
            forgetTenant();
        }
    }

    private void onForgetAccountClick(Void v) {
        showPopupDialog();
    }

    private void onRegisterClick(View v) {
        openRegister();
    }

    private void onRegisterWarningClick(Void v) {
        openRegister();
    }

    private void onOtherLoginClick(Void v) {
        presenter.thirdPlatformLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's lifecycle follows the fragment: resume, pause, destroy and hidden
        // changes are all forwarded to it.
        presenter.onResume();
    }

    private boolean isMobileValid(final String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return false;
        } else if (!PhoneUtils.isValidMobile(mobile)) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown in super.onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    private void closeLogin() {
        // Skipped when ActivityUtils2 reports the activity as unusable, because finishing it or
        // starting another screen needs a live activity.
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    private void openRegister() {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            EPassportSDK.getInstance().startRegisterActivity(getActivity());
        }
    }

    private void showPopupDialog() {
        BottomDialog dialog = new BottomDialog(getContext(), R.style.BottomDialogs);
        // Each dialog item is left entirely to the host login callback, and its boolean result is
        // handed back to BottomDialog.
        dialog.setListener(new BottomDialog.BottomDialogListener() {
            @Override
            public boolean onFirstItemClick() {
                return CallbackManager.getInstance().getLoginCallback().onDialogFirstItemClick(getActivity());
            }

            @Override
            public boolean onSecondItemClick() {
                return CallbackManager.getInstance().getLoginCallback().onDialogSecondItemClick(getActivity());
            }
        });
        dialog.show();
    }

    private void forgetTenant() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EPassportSDK.getInstance().v2ForgetTenant(getActivity());
    }

    @Override
    public void onSmsSent() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Here a true result from the callback is what triggers the success toast. In either case,
        // the SMS pages' countdowns then start.
        if (CallbackManager.getInstance().getLoginCallback().onSmsSent(getActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_login_send_sms_success));
        }

        refreshSmsState();
    }

    @Override
    public void onSmsSendError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // ErrorHandler maps the raw throwable. A toast appears only when the callback returns
        // false, the mapped exception is non-null and it is marked to be shown.
        EpassportException epassportException = ErrorHandler.getInstance().handle(e);
        if (!CallbackManager.getInstance().getLoginCallback().onSendSmsFailure(getActivity(), epassportException)
                && epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A false result means the host did not take over, so the fragment shows the success toast
        // and finishes the activity itself.
        if (!CallbackManager.getInstance().getLoginCallback().onLoginSuccess(getActivity(), user)) {
            showToast(ResourceHelper.getString(R.string.epassport_login_success));
            getActivity().finish();
        }
    }

    @Override
    public void onAccountLoginError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException epassportException = ErrorHandler.getInstance().handle(e);
        if (!CallbackManager.getInstance().getLoginCallback().onLoginFailure(getActivity(), epassportException)
                && epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    private void doLogin() {
        // The visible tab's index selects the page. getItem returns the instance that
        // instantiateItem keeps in the list, so the text is read from the page the user actually
        // sees.
        int curIndex = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(curIndex);
        if (fragment instanceof EPassportAccountLoginFragment) {
            loginByAccount((EPassportAccountLoginFragment) fragment);
        } else if (fragment instanceof EPassportMobileLoginFragment) {
            loginByMobile((EPassportMobileLoginFragment) fragment);
        }
    }

    private void loginByAccount(@NonNull EPassportAccountLoginFragment fragment) {
        String tenant = fragment.getTenant();
        String username = fragment.getUsername();
        String password = fragment.getPassword();
        if (!isAccountInputValid(tenant, username, password)) {
            return;
        }

        // Both branches receive the validated input, but the bind call takes no tenant argument.
        if (isBindMode) {
            presenter.bindByAccount(1, username, password);
        } else {
            presenter.loginByAccount(tenant, username, password, 0);
        }
    }

    private boolean isAccountInputValid(String businessId, String username, String password) {
        // The tenant is required only when ThemeConfig reports it as visible. Checks stop at the
        // first empty field, so only one toast shows at a time.
        if (ThemeConfig.INSTANCE.isTenantVisible() && TextUtils.isEmpty(businessId)) {
            showToast(ResourceHelper.getString(R.string.epassport_login_businessid_hint));
            return false;
        }

        if (TextUtils.isEmpty(username)) {
            showToast(ResourceHelper.getString(R.string.epassport_login_username_hint));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(ResourceHelper.getString(R.string.epassport_login_password_hint));
            return false;
        }

        return true;
    }

    private void loginByMobile(@NonNull EPassportMobileLoginFragment fragment) {
        String phone = fragment.getPhone();
        String smsCode = fragment.getSmsCode();

        if (!isMobileInputValid(phone, smsCode)) {
            return;
        }

        // The international code comes from the page's popup selection, not from the phone text.
        if (isBindMode) {
            presenter.bindByMobile(1, fragment.getInternationalCode(), phone, smsCode);
        } else {
            presenter.loginByMobile(fragment.getInternationalCode(), phone, smsCode);
        }
    }

    /**
     * Unlike isMobileValid, this only checks for empty values and not the mobile number's format.
     */
    private boolean isMobileInputValid(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            showToast(ResourceHelper.getString(R.string.epassport_login_phone_number_hint));
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            showToast(ResourceHelper.getString(R.string.epassport_retrieve_code_hint));
            return false;
        }

        return true;
    }

    private void refreshSmsState() {
        // The adapter is null before onViewCreated builds it, so an SMS result that arrives
        // earlier only skips the countdown reset.
        if (pagerAdapter == null || pagerAdapter.fragments == null) {
            return;
        }

        for (Fragment fragment : pagerAdapter.fragments) {
            if (fragment instanceof EPassportMobileLoginFragment) {
                ((EPassportMobileLoginFragment) fragment).resetCountdown();
            }
        }
    }

    /**
     * Builds the page list once from ThemeConfig's login type. ACCOUNT gives one password page and
     * MOBILE gives one SMS page. MOBILE_ACCOUNT gives SMS then password, and any other type gives
     * password then SMS.
     */
    private static class LoginPagerAdapter extends FragmentPagerAdapter {

        /**
         * The outer fragment's sendSms. It stays null until setListener is called, and onSendSms
         * drops clicks while it is null.
         */
        private SmsSendListener listener;
        /**
         * Built in the constructor. instantiateItem swaps in the instances the pager attaches, and
         * doLogin and refreshSmsState use those through getItem and this list.
         */
        private List<Fragment> fragments = new ArrayList<>();
        /**
         * Kept in the same order as fragments, so the same index gives the matching title.
         */
        private List<String> titles = new ArrayList<>();

        LoginPagerAdapter(FragmentManager fm) {
            super(fm);
            switch (ThemeConfig.INSTANCE.getLoginType()) {
                case ACCOUNT:
                    fragments.add(EPassportAccountLoginFragment.newInstance());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                    break;
                case MOBILE:
                    fragments.add(createMobileFragment());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                    break;
                case MOBILE_ACCOUNT:
                    fragments.add(createMobileFragment());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                    fragments.add(EPassportAccountLoginFragment.newInstance());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                    break;
                default:
                    fragments.add(EPassportAccountLoginFragment.newInstance());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                    fragments.add(createMobileFragment());
                    titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                    break;
            }
        }

        @NonNull
        private EPassportMobileLoginFragment createMobileFragment() {
            EPassportMobileLoginFragment fragment = EPassportMobileLoginFragment.newInstance();
            fragment.setListener(this::onSendSms);
            return fragment;
        }

        /**
         * Relays a mobile page's get-code tap to the outer fragment.
         */
        private void onSendSms(int internationalCode, String mobile) {
            if (listener != null) {
                listener.onSendSmsClick(internationalCode, mobile);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, super returns the fragment the FragmentManager
            // restored rather than the one built in the constructor. Storing it keeps getItem and
            // refreshSmsState pointing at the attached page. The listener is set again because a
            // restored instance starts without one.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof EPassportMobileLoginFragment) {
                ((EPassportMobileLoginFragment) fragment).setListener(this::onSendSms);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setListener(SmsSendListener listener) {
            this.listener = listener;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of titles returns an empty title instead of throwing.
            if (titles.size() <= position) {
                return "";
            }
            return titles.get(position);
        }
    }

    @Override
    public void setThirdPlatformVisible(boolean isVisible) {
        showThirdPlatform = isVisible;
        // The layout is null before onViewCreated, which applies the stored flag later.
        if (thirdPlatformLayout == null) {
            return;
        }
        if (isVisible) {
            thirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            thirdPlatformLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindRequired(Throwable throwable) {
        // Enters bind mode: relabels the button, shows wxInfoLayout and turns off third-party
        // login in the shared ThemeConfig singleton, which every reader of that setting will see.
        loginButton.setText(getString(R.string.epassport_login_bind_text));
        isBindMode = true;
        wxInfoLayout.setVisibility(View.VISIBLE);
        ThemeConfig.INSTANCE.setThirdLoginEnabled(false);
    }

    @Override
    public void showWxUserInfo(WXUserInfo userInfo) {
        // Null user info leaves the name view unchanged.
        if (userInfo == null) {
            return;
        }
        wxNameView.setText(userInfo.getNickname());
    }

    @Override
    public void onWxCodeReceived(String wxCode) {
    }

    @Override
    public void onAuthCancelled() {
    }

    @Override
    public void onDataCleared() {
    }
}
