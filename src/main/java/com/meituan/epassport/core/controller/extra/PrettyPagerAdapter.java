/*
 * Restyled login pager that reuses DefaultPagerAdapter's paging and account-info building but
 * supplies its own layouts and titles. Its mobile binding skips the base class, so the code view's
 * visibility and text come from the layout. buildMobileLoginInfo reads the international code from
 * that view for every login type. setTenantVisible hides the tenant container and its divider
 * together with the tenant field.
 */
package com.meituan.epassport.core.controller.extra;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.track.AnalyticsTracker;
import unnamed.ResourceHelper;

public class PrettyPagerAdapter extends DefaultPagerAdapter {
    public PrettyPagerAdapter(PagerListener callback) {
        super(callback);
        // Overwrites the per-instance titles set by the base constructor. Four trailing spaces pad
        // the account title.
        pageTitles[0] = String.format("%s%s", ResourceHelper.getString(R.string.epassport_pretty_password_login), "    ");
        pageTitles[1] = ResourceHelper.getString(R.string.epassport_pretty_mobile_login);
    }

    @Override
    @LayoutRes
    protected int getAccountLayoutRes() {
        return R.layout.epassport_pretty_account_login;
    }

    @Override
    @LayoutRes
    protected int getMobileLayoutRes() {
        return R.layout.epassport_pretty_mobile_login;
    }

    @Override
    protected MobileLoginInfo buildMobileLoginInfo() {
        final MobileLoginInfo info = new MobileLoginInfo();
        int partType = LoginMode.ignorePartType(loginType) ? 0
                : AccountGlobal.INSTANCE.getAccountParams().getPartType();
        info.setWaiMaiLogin(LoginMode.isWaimaiLogin(loginType));
        // Drops the first character and parses the rest as an integer, so "+86" gives 86. Unlike
        // the base class, this runs whatever the login type.
        info.setInterCode(
                Integer.parseInt(internationalCodeView.getText().toString().substring(1)));
        info.setSmsCode(smsCodeInput.getText().toString());
        info.setMobile(phoneNumberInput.getText().toString());
        info.setPartType(partType);
        return info;
    }

    @Override
    protected void bindAccountViews(LinearLayout layout) {
        super.bindAccountViews(layout);
        // setOnClickListener replaces the handler set by super, so this class's handler runs on
        // click.
        accountLoginButton.setOnClickListener(this::onAccountLoginClicked);
    }

    private void onAccountLoginClicked(View view) {
        if (canSubmitAccount()) {
            AnalyticsTracker.track("40629608", "c_zh5uep1k",
                    "b_6ciybp5j");
            callback.onAccountLogin(buildAccountLoginInfo());
        }
    }

    @Override
    protected void bindMobileViews(LinearLayout layout) {
        // Does not call super, so the code view keeps its layout-defined visibility and text.
        // prepareMobileView still runs earlier, from instantiateItem.
        mobileLoginButton = layout.findViewById(R.id.mobile_controller_btn);
        internationalCodeView = layout.findViewById(R.id.international_code);
        smsCodeInput = layout.findViewById(R.id.sms_code);
        phoneNumberInput = layout.findViewById(R.id.phone_number);
        mobileLoginButton.setOnClickListener(this::onMobileLoginClicked);
    }

    private void onMobileLoginClicked(View view) {
        if (canSubmitMobile()) {
            AnalyticsTracker.track("40629608", "c_zh5uep1k",
                    "b_ne4kyo73");
            callback.onMobileLogin(buildMobileLoginInfo());
        }
    }

    @Override
    protected void setTenantVisible(ViewGroup accountLayout, int visibility) {
        // Both views must exist in the account layout. The call comes from the base
        // bindAccountViews with the tenant field's visibility.
        final View tenantContainer = accountLayout.findViewById(R.id.tenant_container);
        tenantContainer.setVisibility(visibility);

        final View tenantLine = accountLayout.findViewById(R.id.tenant_line);
        tenantLine.setVisibility(visibility);
    }
}
