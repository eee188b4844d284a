/*
 * Pager adapter that builds every login page once, in its constructor. It picks which pages
 * appear, and in what order, from EngineHolder2's login type, with one title per page. Each page
 * gets a forwarding listener that reads the adapter's loginListener or accountListener when an
 * event fires. The host can therefore set these after construction, and events raised before that
 * are dropped. getFragments returns the live list so the host can reach the pages directly.
 */
package com.meituan.epassport.libcore.modules.loginv2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meituan.epassport.R;
import unnamed.EngineHolder2;
import unnamed.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter {

  /**
   * fragments and titles are filled together, so the entries at the same index belong to the same
   * page.
   */
  private List<Fragment> fragments;
  private List<String> titles;
  private boolean showIntercode;
  private boolean rememberPassword;
  private LoginListener loginListener;
  private AccountListener accountListener;

  TitlePagerAdapter(FragmentManager fm, boolean showIntercode, boolean remeberPw) {
    super(fm);
    fragments = new ArrayList<>();
    titles = new ArrayList<>();
    this.showIntercode = showIntercode;
    this.rememberPassword = remeberPw;
    // MOBILE or ACCOUNT gives one page. MOBILE_ACCOUNT puts the code page first, and any other
    // type gives both pages with the password page first.
    switch (EngineHolder2.instance.getLoginType()) {
      case MOBILE:
        fragments.add(createMobileFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
        break;
      case ACCOUNT:
        fragments.add(createAccountFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
        break;
      case MOBILE_ACCOUNT:
        fragments.add(createMobileFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
        fragments.add(createAccountFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
        break;
      default:
        fragments.add(createAccountFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_password));
        fragments.add(createMobileFragment());
        titles.add(ResourceHelper.getString(R.string.epassport_login_use_captcha));
        break;
    }
  }

  public List<Fragment> getFragments() {
    return this.fragments;
  }

  @NonNull
  private EPassportMobileLoginFragmentV2 createMobileFragment() {
    final EPassportMobileLoginFragmentV2 mobileFragment = EPassportMobileLoginFragmentV2.newInstance();
    mobileFragment.setListener(new LoginListener() {
      @Override
      public void onSendSmsCode(int intercode, String phone) {
        if(loginListener != null) {
          loginListener.onSendSmsCode(intercode, phone);
        }
      }

      @Override
      public void performLoginByType(int type, String account, String pass, String countryType) {
        if(loginListener != null) {
          loginListener.performLoginByType(type, account, pass, countryType);
        }
      }

      @Override
      public void onSendVoiceCode(int intercode, String phone) {
        if(loginListener != null) {
          loginListener.onSendVoiceCode(intercode, phone);
        }
      }
    });
    return mobileFragment;
  }

  private EPassportAccountLoginFragmentV2 createAccountFragment() {
    // The password page receives the area-code and remember-password flags passed in by the host.
    final EPassportAccountLoginFragmentV2 iFragment = EPassportAccountLoginFragmentV2.newInstance(showIntercode, rememberPassword);
    iFragment.setListener(new AccountListener() {
      @Override
      public void performLogin(String account, String pass, boolean rememberPw, int intercode) {
        if(accountListener != null) {
          accountListener.performLogin(account, pass, rememberPw, intercode);
        }
      }
    });
    return iFragment;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  public void setLoginListener(LoginListener listener) {
    this.loginListener = listener;
  }

  public void setAccountListener(AccountListener listener) {
    this.accountListener = listener;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Positions past the title list get an empty title instead of an exception.
    if (titles.size() <= position) {
      return "";
    } else {
      return titles.get(position);
    }
  }
}
