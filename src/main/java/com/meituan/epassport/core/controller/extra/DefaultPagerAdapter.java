/*
 * Login pager that shows an account-and-password page, an SMS page, or both, depending on the
 * login type read once from the listener at construction. getTabIndex maps each pager position to
 * tab 1 (account) or tab 2 (mobile), and getCount, instantiateItem, getPageTitle and destroyItem
 * all route through it. instantiateItem inflates a page, records it in pageViews and binds its
 * inputs to fields. A button click then checks the canSubmit hook, sends an analytics event and
 * hands an AccountLoginInfo or MobileLoginInfo built from those fields to the PagerListener.
 * Subclasses swap layouts, titles and binding through the protected hooks.
 */
package com.meituan.epassport.core.controller.extra;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportContext;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.track.AnalyticsTracker;
import com.meituan.epassport.utils.AccountStorage;
import unnamed.ResourceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPagerAdapter extends PagerAdapter {
    /**
     * Keys for pageViews: index 0 is the account page and index 1 the mobile page.
     */
    public static final String[] TAB_KEYS = new String[]{"account", "mobile"};
    /**
     * Tab numbers returned by getTabIndex. getPageTitle subtracts 1 from them to index pageTitles.
     */
    private static final int[] TAB_POSITIONS = new int[]{1, 2};
    protected EditText tenantInput;
    protected EditText usernameInput;
    protected EditText passwordInput;
    protected Button accountLoginButton;
    protected TextView internationalCodeView;
    protected EditText smsCodeInput;
    protected EditText phoneNumberInput;
    protected Button mobileLoginButton;
    protected PagerListener callback;
    protected int loginType;
    /**
     * Per-instance array in tab order, account title first, so a subclass can overwrite entries in
     * its constructor.
     */
    protected String[] pageTitles = new String[]{
            ResourceHelper.getString(R.string.epassport_login_use_account_and_password),
            ResourceHelper.getString(R.string.epassport_login_use_sms_validate)
    };
    protected Map<String, ViewGroup> pageViews = new HashMap<>();

    public DefaultPagerAdapter(PagerListener callback) {
        this.callback = callback;
        // The login type is read only here, so a later change in the listener does not affect an
        // existing adapter.
        this.loginType = callback.getLoginType();
    }

    @Override
    public int getCount() {
        // Single-page types give one page, both combined types give two, and any other type falls
        // through to two.
        switch (LoginMode.toLoginType(loginType)) {
            case ACCOUNT:
            case MOBILE:
                return 1;
            case MOBILE_ACCOUNT:
            case ACCOUNT_MOBILE:
                return 2;
        }
        return 2;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        LinearLayout layout;
        // The page is inflated with no parent (hence the lint suppression) and attached by
        // container.addView below. It is stored under its key so getAccountView and destroyItem
        // can find it.
        if (getTabIndex(LoginMode.toLoginType(loginType), position) == 1) {
            layout = (LinearLayout) inflater.inflate(getAccountLayoutRes(), null);
            pageViews.put(TAB_KEYS[0], layout);
            bindAccountViews(layout);
        } else {
            layout = (LinearLayout) inflater.inflate(getMobileLayoutRes(), null);
            // The listener gets the mobile layout before its views are bound to fields.
            callback.prepareMobileView(layout);
            bindMobileViews(layout);
            pageViews.put(TAB_KEYS[1], layout);
        }
        container.addView(layout);
        return layout;
    }

    public ViewGroup getAccountView() {
        return pageViews.get(TAB_KEYS[0]);
    }

    @LayoutRes
    protected int getAccountLayoutRes() {
        return R.layout.epassport_v2_account_login;
    }

    @LayoutRes
    protected int getMobileLayoutRes() {
        return R.layout.epassport_v2_mobile_login;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        position = position % 2;
        return pageTitles[getTabIndex(LoginMode.toLoginType(loginType), position) - 1];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((LinearLayout) o);
        if (getTabIndex(LoginMode.toLoginType(loginType), position) == 1) {
            pageViews.remove(TAB_KEYS[0]);
        } else {
            pageViews.remove(TAB_KEYS[1]);
        }
    }

    /**
     * Example: ACCOUNT_MOBILE maps position 0 to 1 and position 1 to 2. MOBILE_ACCOUNT maps 0 to
     * TAB_POSITIONS[1] = 2 and 1 to TAB_POSITIONS[0] = 1. Single-page types ignore the index, and
     * any other type behaves like ACCOUNT_MOBILE. Positions are reduced mod 2 first.
     */
    protected int getTabIndex(EPassportTheme.LoginType loginType, int index) {
        int position = index % 2;
        switch (loginType) {
            case ACCOUNT:
                return TAB_POSITIONS[0];
            case MOBILE:
                return TAB_POSITIONS[1];
            case ACCOUNT_MOBILE:
                return TAB_POSITIONS[position];
            case MOBILE_ACCOUNT:
                return TAB_POSITIONS[(position + 1) % 2];
        }
        return TAB_POSITIONS[position];
    }

    protected void bindAccountViews(LinearLayout layout) {
        accountLoginButton = layout.findViewById(R.id.account_controller_btn);
        tenantInput = layout.findViewById(R.id.tenant);
        usernameInput = layout.findViewById(R.id.username);
        passwordInput = layout.findViewById(R.id.password);
        // The tenant field is shown only when the login type asks for it. setTenantVisible lets
        // subclasses hide the surrounding views along with it.
        int visible = LoginMode.showTenant(loginType) ? View.VISIBLE : View.GONE;
        tenantInput.setVisibility(visible);
        setTenantVisible(layout, visible);
        tenantInput.setText(AccountStorage.getTenant(EPassportContext.context));
        List<String> usernames = AccountStorage.getAccounts(EPassportContext.context);
        // Prefills the username with the first stored account, if any.
        if (usernames != null && usernames.size() > 0) {
            usernameInput.setText(usernames.get(0));
        }
        // Subclasses that override this method register their own click handler after calling
        // super, which replaces this one.
        accountLoginButton.setOnClickListener(this::onAccountLoginClicked);
    }

    private void onAccountLoginClicked(View view) {
        if (canSubmitAccount()) {
            AnalyticsTracker.track("40629608", "c_zh5uep1k",
                    "b_6ciybp5j");
            callback.onAccountLogin(buildAccountLoginInfo());
        }
    }

    protected void bindMobileViews(LinearLayout layout) {
        mobileLoginButton = layout.findViewById(R.id.mobile_controller_btn);
        internationalCodeView = layout.findViewById(R.id.international_code);
        smsCodeInput = layout.findViewById(R.id.sms_code);
        phoneNumberInput = layout.findViewById(R.id.phone_number);
        int interCodeVisible = LoginMode.showInterCode(loginType) ? View.VISIBLE : View.GONE;
        internationalCodeView.setVisibility(interCodeVisible);
        mobileLoginButton.setOnClickListener(this::onMobileLoginClicked);
        internationalCodeView.setText(CountryCodes.getDefaultCode());
    }

    private void onMobileLoginClicked(View view) {
        if (canSubmitMobile()) {
            AnalyticsTracker.track("40629608", "c_zh5uep1k",
                    "b_ne4kyo73");
            callback.onMobileLogin(buildMobileLoginInfo());
        }
    }

    protected AccountLoginInfo buildAccountLoginInfo() {
        final AccountLoginInfo info = new AccountLoginInfo();
        final String DEFAULT_PART_KEY = "0";
        // Ignoring the part type forces 0 without touching AccountGlobal. Otherwise
        // getAccountParams throws if initAccountParams has not run.
        int partType = LoginMode.ignorePartType(loginType) ? 0
                : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        // The part key is "0" when the part type is 0, else the stored part key, but a visible
        // tenant field's text overrides both. Example: part type 0 with the tenant hidden gives
        // "0"; with the tenant shown and holding "abc" it gives "abc".
        String partKey = partType == 0 ? DEFAULT_PART_KEY :
                AccountStorage.getPartKey(EPassportSDK.getInstance().getContext());
        // isShown is true only when the field and all its ancestors are visible and attached, so a
        // hidden tenant row keeps the computed key.
        partKey = tenantInput.isShown() ? tenantInput.getText().toString() : partKey;
        info.setWaiMaiLogin(LoginMode.isWaimaiLogin(loginType));
        // 结果数据
        info.setLogin(usernameInput.getText().toString());
        info.setPartKey(partKey);
        info.setPassword(passwordInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    /**
     * No-op hook, called from bindAccountViews with the tenant field's visibility.
     */
    protected void setTenantVisible(ViewGroup accountLayout, int visible) {

    }

    protected MobileLoginInfo buildMobileLoginInfo() {
        final MobileLoginInfo info = new MobileLoginInfo();
        int partType = LoginMode.ignorePartType(loginType) ? 0
                : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        // 结果数据
        if (LoginMode.showInterCode(loginType)) {
            info.setInterCode(
                    CountryCodes.toInterCode(internationalCodeView.getText().toString()));
        }
        info.setWaiMaiLogin(LoginMode.isWaimaiLogin(loginType));
        info.setSmsCode(smsCodeInput.getText().toString());
        info.setMobile(phoneNumberInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    /**
     * Gate checked before each submit. This base always allows it.
     */
    protected boolean canSubmitAccount() {
        return true;
    }

    protected boolean canSubmitMobile() {
        return true;
    }

    /**
     * Implemented by the hosting screen. It supplies the login type, may adjust the mobile layout
     * before binding, and receives the built login info.
     */
    public interface PagerListener {

        void prepareMobileView(ViewGroup layout);

        void onAccountLogin(AccountLoginInfo info);

        void onMobileLogin(MobileLoginInfo info);

        int getLoginType();
    }
}
