/*
 * Login pager built on DefaultPagerAdapter's default layouts. After the base binding it changes
 * the button text (and, on the account page, the username hint) in verify-user mode. It also
 * inserts an inflated checkbox row into each page and replaces the click handlers, so submits send
 * this class's own analytics events.
 */
package com.meituan.epassport.core.controller.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.core.view.basis.SimpleCheckbox;
import com.meituan.epassport.track.AnalyticsTracker;

public class WaimaiPagerAdapter extends DefaultPagerAdapter {
    protected SimpleCheckbox accountCheckbox;
    protected SimpleCheckbox mobileCheckbox;

    @Override
    protected void bindAccountViews(LinearLayout layout) {
        super.bindAccountViews(layout);
        // Runs after super, so these texts override the ones from the layout.
        if (LoginMode.isVerifyUser(loginType)) {
            // 验证用户模式下更换按钮文案
            accountLoginButton.setText(R.string.epassport_verify_user);
            // 更正tip提示
            usernameInput.setHint(R.string.epassport_pretty_waimai_hint);
        }
        // The row goes at child index 3 of the account page and index 4 of the mobile page. The
        // layout must already hold at least that many children.
        accountCheckbox = addCheckboxRow(layout, 3);
        accountLoginButton.setOnClickListener(this::onAccountLoginClicked);
    }

    private void onAccountLoginClicked(View view) {
        if (canSubmitAccount()) {
            AnalyticsTracker.track("40629449", "c_iydqno8j",
                    "b_dhj1scn4");
            callback.onAccountLogin(buildAccountLoginInfo());
        }
    }

    @Override
    protected void bindMobileViews(LinearLayout layout) {
        super.bindMobileViews(layout);
        if (LoginMode.isVerifyUser(loginType)) {
            // 验证用户模式下更换按钮文案
            mobileLoginButton.setText(R.string.epassport_verify_user);
        }
        mobileCheckbox = addCheckboxRow(layout, 4);
        mobileLoginButton.setOnClickListener(this::onMobileLoginClicked);
    }

    private void onMobileLoginClicked(View view) {
        if (canSubmitMobile()) {
            AnalyticsTracker.track("40629449", "c_iydqno8j",
                    "b_tehpo78b");
            callback.onMobileLogin(buildMobileLoginInfo());
        }
    }

    private SimpleCheckbox addCheckboxRow(ViewGroup layout, int index) {
        final Context context = layout.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so its layout params come from layout.addView. LinearLayout's
        // defaults are margin params, which makes the cast below hold. The 5dp top margin is then
        // set on that live params object.
        LinearLayout checkboxRow = (LinearLayout) inflater.inflate(R.layout.epassport_verify_checkbox, null);
        layout.addView(checkboxRow, index);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) checkboxRow.getLayoutParams();
        layoutParams.topMargin = ViewUtils.dpToPx(layout.getContext(), 5.0F);
        SimpleCheckbox checkbox = checkboxRow.findViewById(R.id.simple_checkbox);
        TextView checkboxHint = checkboxRow.findViewById(R.id.simple_hint);
        // INVISIBLE keeps the hint's space in the row. Subclasses can override hideHint to change
        // this.
        hideHint(checkboxHint);
        // The whole row is the touch target, so tapping anywhere on it toggles the checkbox.
        checkboxRow.setOnClickListener(v -> toggleCheckbox(checkbox, v));
        return checkbox;
    }

    private static void toggleCheckbox(SimpleCheckbox checkbox, View view) {
        checkbox.toggle();
    }

    protected void hideHint(TextView checkboxHint) {
        checkboxHint.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean canSubmitMobile() {
        // The result from super decides whether mobile submission goes ahead.
        return super.canSubmitMobile();
    }

    @Override
    protected boolean canSubmitAccount() {
        return true;
    }

    protected WaimaiPagerAdapter() {
        super(null);
    }
}
