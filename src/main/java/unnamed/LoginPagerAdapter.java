package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meituan.epassport.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The two tabs of the passport log-in page: account and password, then phone and code. The
 * host's log-in actions are handed on to the tabs.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    private final AccountLoginFragment accountFragment;
    private final MobileLoginFragment mobileFragment;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private LoginCallback loginAction;
    private MobileLoginCallback tabCallback;

    public LoginPagerAdapter(FragmentManager fm, boolean showInterCode, boolean rememberPassword) {
        super(fm);
        accountFragment = AccountLoginFragment.newInstance(showInterCode, rememberPassword);
        mobileFragment = MobileLoginFragment.newInstance();
        fragments.add(accountFragment);
        titles.add(ResourceUtils.getString(R.string.epassport_login_use_password));
        fragments.add(mobileFragment);
        titles.add(ResourceUtils.getString(R.string.epassport_login_use_captcha));
    }

    /**
     * What the account tab's log-in button does.
     */
    public void setLoginAction(LoginCallback loginAction) {
        this.loginAction = loginAction;
        accountFragment.setLoginCallback(loginAction);
    }

    /**
     * What the phone tab's code requests and log-in button do.
     */
    public void setLoginTabCallback(MobileLoginCallback callback) {
        this.tabCallback = callback;
        mobileFragment.setCallback(callback);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A recreated page view gets the tabs the fragment manager kept, not the ones built here: those
     * take their place and get the same actions.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        if (fragment instanceof AccountLoginFragment) {
            ((AccountLoginFragment) fragment).setLoginCallback(loginAction);
        } else if (fragment instanceof MobileLoginFragment) {
            ((MobileLoginFragment) fragment).setCallback(tabCallback);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }
}
