/*
 * Supplies the login page fragments for the pager: one page for ACCOUNT or MOBILE, and two for
 * ACCOUNT_MOBILE or MOBILE_ACCOUNT. Page order and tab titles follow the configured login type.
 * Callers set the prefill account and behavior before pages are built, since getItem passes both
 * to each new fragment. Fragments are tracked in a list while attached, and the one last made
 * primary is kept as the current fragment.
 */
package com.meituan.epassport.modules.login.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.theme.EPassportTheme;
import unnamed.EngineHolder2;
import unnamed.ResourceHelper;

import java.util.ArrayList;

@Deprecated
public class LoginPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Static, so all adapter instances share whichever titles a constructor assigned last.
     */
    private static String[] pageTitles;
    private Fragment currentFragment;

    /**
     * Holds fragments from instantiateItem until destroyItem removes them.
     */
    private ArrayList<Fragment> activeFragments;

    private EPassportSDK.LoginBtnClickListener loginClickListener; //给Fragment设置点击事件 ，统一传入

    private String prefillAccount;

    private AccountLoginFragment accountFragment;
    private MobileLoginFragment mobileFragment;

    /**
     * Passed to each new page; it stays 0 unless setBehavior is called.
     */
    private int behavior = 0;

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public LoginPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // getCount depends only on the login type, so it can size the list before the other fields
        // are set.
        activeFragments = new ArrayList<>(getCount());
        this.context = context;
        final EPassportTheme.LoginType loginType = EngineHolder2.instance.getLoginType();
        // Titles are built only for the two-page types and in the same positions getItem uses.
        // Single-page types leave them unset, and the tab strip is hidden for those types.
        if (loginType == EPassportTheme.LoginType.ACCOUNT_MOBILE) {
            pageTitles = new String[]{ResourceHelper.getString(R.string.epassport_login_use_account_and_password),
                    ResourceHelper.getString(R.string.epassport_login_use_sms_validate)};
        } else if (loginType == EPassportTheme.LoginType.MOBILE_ACCOUNT) {
            pageTitles = new String[]{ResourceHelper.getString(R.string.epassport_login_use_sms_validate),
                    ResourceHelper.getString(R.string.epassport_login_use_account_and_password)};
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment restored from saved state without calling getItem,
        // so the listener is applied again here when it is non-null. The cast requires every page
        // to extend BaseLoginFragment.
        BaseLoginFragment fragment = (BaseLoginFragment) super.instantiateItem(container, position);
        if (fragment != null && loginClickListener != null) {
            fragment.setLoginBtnClickListener(loginClickListener);
        }
        activeFragments.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activeFragments.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Updated on every primary change, so it refers to the page the pager currently shows.
        currentFragment = (Fragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment and overwrites the matching field. For example, with
        // MOBILE_ACCOUNT, position 0 gives the mobile page and position 1 the account page, in the
        // same order as the titles.
        switch (EngineHolder2.instance.getLoginType()) {
            case ACCOUNT:
                accountFragment =  AccountLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                return accountFragment;
            case MOBILE:
                mobileFragment = MobileLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                return mobileFragment;
            case ACCOUNT_MOBILE:
                if (position == 0) {
                    accountFragment = AccountLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                    return accountFragment;
                } else {
                    mobileFragment = MobileLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                    return mobileFragment;
                }
            case MOBILE_ACCOUNT:
                if (position == 0) {
                    mobileFragment = MobileLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                    return mobileFragment;
                } else {
                    accountFragment = AccountLoginFragment.newInstance(prefillAccount, loginClickListener, behavior);
                    return accountFragment;
                }
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Any other login type yields zero pages, and getItem returns null for it.
        switch (EngineHolder2.instance.getLoginType()) {
            case ACCOUNT:
            case MOBILE:
                return 1;
            case ACCOUNT_MOBILE:
            case MOBILE_ACCOUNT:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return new SpannableString(pageTitles[position]);
    }


    public void setPrefillAccount(String prefillAccount) {
        this.prefillAccount = prefillAccount;
    }

}
