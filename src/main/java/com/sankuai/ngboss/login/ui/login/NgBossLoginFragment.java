/*
 * Hosts the login screen as a ViewPager with two tabs, password at index 0 and SMS at index 1,
 * both built with the same presenter and view model. As the EPassport view it forwards the
 * SMS-sent callback to the SMS tab and records history, environment and login type after a login
 * succeeds. Enterprise login gets its own AuthPresenter. That presenter's callback converts the
 * KMP token into TokenBaseModel, reuses onLoginSuccess and bridges Yoda verification results back
 * to the auth flow. A nonMainlandMode LiveData in the view model drives the phone title and icon.
 * Third-party login is gated on the same consent preference as the tabs.
 */
package com.sankuai.ngboss.login.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.IdentityCheckFragment;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;
import com.sankuai.ngboss.login.ui.adapter.LoginPagerAdapter;
import com.sankuai.ngboss.login.ui.base.BaseEPassportView;
import com.sankuai.ngboss.login.ui.bind.ThirdPartBindFragment;
import com.sankuai.rms.kmp.account.base.net.ApiException;
import com.sankuai.rms.kmp.account.base.net.NeedVerify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AuthCallback;
import unnamed.AuthPresenter;
import com.sankuai.ngboss.login.EpassportConfig;
import unnamed.EventTracker;
import unnamed.NgBossLoginBinding;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import android.arch.lifecycle.Observer;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.AccountManager;
import unnamed.YodaCallback;
import unnamed.LoginMonitor;
import unnamed.ActivityStateChecker;
import unnamed.SharedPrefs;

/**
 * 自定义登录主界面
 */
public class NgBossLoginFragment extends BaseEPassportView {

    private NgBossLoginBinding binding;
    private LoginPagerAdapter pagerAdapter;

    private AccountLoginFragment accountFragment;
    private MobileLoginFragment mobileFragment;

    @Override
    protected String getPageCid() {
        // Returns "" while the adapter has no pages; otherwise index 0 yields the password tab's
        // id and any other index yields the SMS tab's id.
        if (pagerAdapter.getCount() == 0) return "";
        if (binding.viewPager.getCurrentItem() == 0) {
            return accountFragment.getPageCid();
        } else {
            return mobileFragment.getPageCid();
        }
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = NgBossLoginBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setPresenter(this);

        initView();

        // A null value is treated as true, so the non-mainland title and icon are the default.
        getViewModel().nonMainlandMode.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean nonMainland) {
                if (NumberUtils.booleanOrDefault(nonMainland, true)) {
                    binding.phoneTypeTitle.setText("非中国大陆手机号登录");
                    binding.phoneIcon.setImageResource(R.drawable.ng_not_mainland_phone);
                } else {
                    binding.phoneTypeTitle.setText("大陆手机号登录");
                    binding.phoneIcon.setImageResource(R.drawable.ng_mainlang_phone);
                }
            }
        });
        // Set after observing, so the observer receives true once the fragment is active.
        getViewModel().nonMainlandMode.setValue(true);

        return binding.getRoot();
    }

    private void initView() {
        accountFragment = AccountLoginFragment.newInstance(getLoginPresenter(), getViewModel());
        mobileFragment = MobileLoginFragment.newInstance(getLoginPresenter(), getViewModel());

        // The insertion order fixes the tab indexes that getPageCid and onPageSelected rely on: 0
        // is password, 1 is SMS.
        List<Pair<String, android.support.v4.app.Fragment>> fragments = new ArrayList<>();
        fragments.add(new Pair<>(ResourceUtils.getString(R.string.epassport_login_use_password), accountFragment));
        fragments.add(new Pair<>(ResourceUtils.getString(R.string.epassport_login_use_captcha), mobileFragment));

        pagerAdapter = new LoginPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every switch this closes the password tab's popup, shows forgot-password only
                // on index 0, and re-syncs the shown tab's checkbox from the shared consent flag.
                accountFragment.dismissPopup();
                if (position == 0) {
                    binding.forgetPasswordView.setVisibility(View.VISIBLE);
                    accountFragment.refreshProtocolCheck();
                } else {
                    binding.forgetPasswordView.setVisibility(View.GONE);
                    mobileFragment.refreshProtocolCheck();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onSmsCodeSent() {
        mobileFragment.onSmsCodeSent();
    }

    @Override
    public void onLoginSuccess(TokenBaseModel tokenModel) {
        super.onLoginSuccess(tokenModel);

        // Stores the login name in history, then marks the EPASSPORT environment and login type 1;
        // the enterprise path overrides both afterwards.
        AccountManager.saveLoginAccountToHistory(tokenModel.getBizAcct().getLogin());
        EpassportConfig.getInstance().setEnvironment(AccountType.EPASSPORT_ENVIRONMENT.type);
        AccountManager.setLoginType(1);
    }

    @Override
    public void onWechatAuthFailed() {
        showToast("微信授权失败，请重试");
    }

    @Override
    public void onNeedThirdPartBind(String code, boolean alreadySignIn) {
        Bundle args = new Bundle();
        args.putString("code", code);
        // Only the code is passed on, under the key "code".
        startPage(ThirdPartBindFragment.class, args);
    }

    @Override
    public String getMobileNo() {
        // Returns the phone number only while the SMS tab is visible, and "" otherwise.
        return mobileFragment.isVisible() ? mobileFragment.getPhoneNumber() : "";
    }

    /**
     * Builds a new presenter on each call, wired to this fragment's toast and loading methods.
     */
    private AuthPresenter getAuthPresenter() {
        return new AuthPresenter(new AuthCallback() {
            @Override
            public void onSuccess(@NotNull com.sankuai.rms.kmp.account.base.net.TokenBaseModel kmpTokenModel) {
                // Converts by serializing to JSON and parsing as TokenBaseModel, so matching field
                // names are what carry the data. These lines must follow onLoginSuccess, which
                // sets EPASSPORT and type 1, so that ENTERPRISE and type 2 are the final values.
                TokenBaseModel tokenI = GsonUtils.fromJson(GsonUtils.toJson(kmpTokenModel), TokenBaseModel.class);
                onLoginSuccess(tokenI);
                EpassportConfig.getInstance().setEnvironment(AccountType.ENTERPRISE_ENVIRONMENT.type);
                AccountManager.setLoginType(2);
            }

            @Override
            public void onNeedVerify(@NotNull final NeedVerify needVerify, @NotNull final YodaCallback callback) {
                try {
                    // Maps Yoda results onto the auth callback: success sends a map of
                    // request_code and response_code (the extra), cancel is forwarded, and an
                    // error passes its code and message to onFail.
                    YodaResponseListener successCallback = new YodaResponseListener() {
                        @Override
                        public void onYodaResponse(String requestCode, String extra) {
                            HashMap<String, String> data = new HashMap<>();
                            data.put("request_code", requestCode);
                            data.put("response_code", extra);
                            callback.onVerified(data);
                        }

                        @Override
                        public void onCancel(String requestCode) {
                            callback.onCancel();
                        }

                        @Override
                        public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error e) {
                            callback.onFail(e.code, e.message);
                        }

                    };
                    YodaConfirm yodaConfirm = YodaConfirm.getInstance(getFragmentActivity(), successCallback);
                    yodaConfirm.startConfirm(needVerify.getVerifyRequestCode());
                } catch (Exception e) {
                    callback.onFail(-1, "风控校验失败");
                    ELog.error(getTag(), "风控校验失败", e);
                }
            }

            @Override
            public void onError(@NotNull ApiException apiException) {
                // The failure is reported before the activity check, so it is recorded even when
                // the screen is gone. The toast text has every "帐号" replaced with "账号".
                LoginMonitor.instance.reportEvent(apiException.getErrorCode(), apiException.getErrorMsg(), "登录失败");
                if (ActivityStateChecker.INSTANCE.isInvalid(getActivity())) {
                    return;
                }
                showToast(apiException.getErrorMsg().replaceAll("帐号", "账号"));
                ELog.error(getTag(), "登录失败:" + apiException.getErrorCode() + apiException.getErrorMsg());
            }

            @Override
            public void showLoading() {
                NgBossLoginFragment.this.showLoading();
            }

            @Override
            public void hideLoading() {
                NgBossLoginFragment.this.hideLoading();
            }
        });
    }

    public void onEnterpriseLoginClick(View v) {
        accountFragment.dismissPopup();
        AuthPresenter presenter = getAuthPresenter();
        // startPage returns the new fragment, and the presenter and view model are injected into
        // it after it is started.
        EnterpriseLoginFragment fragment = startPage(EnterpriseLoginFragment.class, null);
        fragment.setAuthPresenter(presenter);
        fragment.setLoginViewModel(getViewModel());
    }

    public void onForgetPasswordClick(View v) {
        EventTracker.logEvent("b_eco_zwm1ksc8_mc", getPageCid());
        Bundle args = new Bundle();
        // Opens identity check with account_type 1.
        args.putInt("account_type", 1);
        startPage(IdentityCheckFragment.class, args);
    }

    public void onRegionToggleClick(View v) {
        // Null counts as true, so the first toggle from an unset value switches to mainland mode.
        boolean nonMainland = NumberUtils.booleanOrDefault(getViewModel().nonMainlandMode.getValue(), true);
        getViewModel().nonMainlandMode.setValue(!nonMainland);
    }

    public void onThirdPartLoginClick(View v) {
        // Uses the same stored consent gate as the tabs; once passed it logs the click, starts the
        // monitor with 5 and starts the third-party bind presenter.
        if (!SharedPrefs.getDefaultInstance().getBoolean("sp_confirm_login_user_protocol")) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        EventTracker.logEvent("b_eco_m2zuatgv_mc", getPageCid());
        LoginMonitor.instance.startMonitor(5);
        getThirdBindPresenter().start();
    }
}
