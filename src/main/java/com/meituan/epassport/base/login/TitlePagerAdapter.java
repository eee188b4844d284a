/*
 * Builds the login tabs for a view pager from the login type held by EngineHolder2, keeping a page
 * list and a title list in step. The constructor fills both lists once: MOBILE_ACCOUNT gives the
 * captcha page then the password page, MOBILE and ACCOUNT give one page each, and any other type
 * gives password then captcha. Each page is created with a bridge callback that reads the
 * adapter's listener fields only when it fires. Because of this, setAccountListener and
 * setLoginListener can be called after construction and still receive every later login event.
 */
package com.meituan.epassport.base.login;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.epassport.base.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountLoginListener;
import unnamed.MobileLoginListener;
import unnamed.ResourceHelper;
import unnamed.EngineHolder2;

public class TitlePagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to titles: the title at index i labels the fragment at index i. Both lists are
     * filled only by the constructor.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Stays null until a setter runs; while null, the bridge callbacks drop the events they
     * receive.
     */
    private AccountLoginListener accountListener;
    private MobileLoginListener loginListener;
    private boolean allowResetPassword;
    private boolean allowRegister;


    TitlePagerAdapter(FragmentManager fm, boolean allowRegister, boolean allowResetPassword) {
        super(fm);
        // These are assigned before the switch because createAccountFragment reads them; otherwise
        // every account page would get false for both flags.
        this.allowRegister = allowRegister;
        this.allowResetPassword = allowResetPassword;


        // The login type fixes both which pages exist and their positions, e.g. MOBILE_ACCOUNT
        // puts the captcha page at position 0 and the password page at 1, while the default branch
        // reverses that order.
        switch (EngineHolder2.instance.getLoginType()) {
            case MOBILE_ACCOUNT:
                fragments.add(createMobileFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                fragments.add(createAccountFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                break;
            case MOBILE:
                fragments.add(createMobileFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                break;
            case ACCOUNT:
                fragments.add(createAccountFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                break;
            // Every login type not listed above shows both pages, with the password page first.
            default:
                fragments.add(createAccountFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
                fragments.add(createMobileFragment());
                titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
                break;
        }
    }

    /**
     * Reads accountListener at call time, so a listener set after the page was built still gets
     * the account, password and verification flags; with no listener the request is ignored.
     */
    private void forwardAccountCallback(String account, String password, boolean needVercode, int needCaptchaCode) {
        if (accountListener != null) {
            accountListener.onAccountLogin(account, password, needVercode, needCaptchaCode);
        }
    }

    protected EPassportAccountLoginFragment createAccountFragment() {
        final EPassportAccountLoginFragment fragment = EPassportAccountLoginFragment.newInstance(allowRegister, allowResetPassword);
        // 将回调桥接到外部设置的监听
        fragment.setPresenter((userName, password, needVercode, needCaptchaCode) -> {
            forwardAccountCallback(userName, password, needVercode, needCaptchaCode);
        });
        return fragment;
    }

    @NonNull
    protected EPassportMobileLoginFragment createMobileFragment() {
        final EPassportMobileLoginFragment fragment = EPassportMobileLoginFragment.newInstance();
        // 将回调桥接到外部设置的监听
        fragment.setLoginListener(new MobileLoginListener() {
            @Override
            public void onLoginFailed(int code, String message) {
                if (loginListener != null) {
                    loginListener.onLoginFailed(code, message);
                }
            }

            @Override
            public void onLoginError(int code, String message) {
                if (loginListener != null) {
                    loginListener.onLoginError(code, message);
                }
            }

            @Override
            public void onNeedModifyPassword(int error_need_modify_pwd, String msg, String tkt, String client_token) {
                if (loginListener != null) {
                    loginListener.onNeedModifyPassword(error_need_modify_pwd, msg, tkt, client_token);
                }
            }
        });
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range position yields an empty title instead of throwing, e.g. with a single
        // page, position 1 returns "".
        if (titles.size() <= position) {
            return "";
        }
        return titles.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what getCount
     * and getItem report.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setAccountListener(AccountLoginListener accountListener) {
        this.accountListener = accountListener;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getPageTitle, there is no bounds check here; position must be less than
        // getCount().
        return fragments.get(position);
    }

    public void setLoginListener(MobileLoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
