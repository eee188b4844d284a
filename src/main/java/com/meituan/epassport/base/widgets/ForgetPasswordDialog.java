/*
 * Builds a bottom-anchored dialog whose layout is inflated in onCreate, labelled with localized
 * strings, and wired so that every row click ends in dismissDialog. The two forget rows first find
 * the hosting FragmentActivity from the clicked view. They then ask the optional listener, and
 * fall back to AccountManagerHolder navigation when no listener is set or it returns false. The
 * click handlers read the listener at click time, so setListener must run before a row is tapped.
 * showDialog and dismissDialog wrap show and dismiss with isShowing checks.
 */
package com.meituan.epassport.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.meituan.epassport.base.utils.ViewUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import unnamed.AccountManagerHolder;

/**
 * Bottom sheet offering two forget-password paths and a cancel row. A ForgetPasswordListener can
 * take over either path; otherwise the account manager (AccountManagerHolder) starts the flow.
 */
public class ForgetPasswordDialog extends Dialog {

    private TextView forgetPasswordView;
    private TextView forgetAccountPasswordView;
    private TextView cancelView;

    /**
     * Optional; while null, every forget click goes straight to AccountManagerHolder navigation.
     */
    private ForgetPasswordListener listener;

    public ForgetPasswordDialog(final Context context, final int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View inflate = LayoutInflater.from(this.getContext())
                .inflate(R.layout.epassport_pretty_bottom_dialog, null);
        this.setContentView(inflate);
        this.initViews(inflate);
        this.applyWindowLayout();
    }

    public void setListener(final ForgetPasswordDialog.ForgetPasswordListener listener) {
        this.listener = listener;
    }

    private void initViews(final View contentView) {
        this.forgetPasswordView = (TextView) contentView.findViewById(R.id.pretty_forget_password);
        // Each label is looked up by a localization key, with the bundled string resource passed
        // as the fallback text.
        this.forgetPasswordView
                .setText(LocalizedStringUtils.getString("ep_sdk_forget_password",
                        ResourceUtils.getString(R.string.epassport_forget_password)));
        this.forgetAccountPasswordView = (TextView) contentView
                .findViewById(R.id.pretty_forget_account_password);
        this.forgetAccountPasswordView
                .setText(LocalizedStringUtils.getString("ep_sdk_forget_account_and_password",
                        ResourceUtils.getString(R.string.epassport_forget_acc_pw)));
        this.cancelView = (TextView) contentView.findViewById(R.id.pretty_cancel);
        this.cancelView
                .setText(LocalizedStringUtils.getString("ep_sdk_cancel",
                        ResourceUtils.getString(R.string.epassport_dialog_cancel)));
        this.bindClicks();
    }

    private void bindClicks() {
        this.forgetPasswordView.setOnClickListener(this::onForgetPasswordClick);
        this.forgetAccountPasswordView.setOnClickListener(this::onForgetAccountClick);
        this.cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onForgetPasswordClick(final View v) {
        // Without a FragmentActivity the click does nothing and the dialog stays open.
        final FragmentActivity activity = ViewUtils.findFragmentActivity(v);
        if (activity == null) {
            return;
        }
        // A listener returning true has handled the flow itself, so only the dialog closes. False
        // or no listener sends flow code 1 to the account manager, and the dialog closes either
        // way.
        if (this.listener != null && this.listener.onForgetPassword()) {
            this.dismissDialog();
        } else {
            AccountManagerHolder.getInstance().navigate(activity, 1);
            this.dismissDialog();
        }
    }

    private void onForgetAccountClick(final View v) {
        final FragmentActivity activity = ViewUtils.findFragmentActivity(v);
        if (activity == null) {
            return;
        }
        // Same decision as the other row, but the fallback passes flow code 2.
        if (this.listener != null && this.listener.onForgetAccountPassword()) {
            this.dismissDialog();
        } else {
            AccountManagerHolder.getInstance().navigate(activity, 2);
            this.dismissDialog();
        }
    }

    private void onCancelClick(final View v) {
        this.dismissDialog();
    }

    private void applyWindowLayout() {
        final Window window = this.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet
            // spans the screen width at the bottom and is only as tall as its rows.
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    /**
     * Both show and dismiss helpers check isShowing first, so calling either one twice has no
     * further effect.
     */
    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
        }
    }

    public void dismissDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Each method returns true when the caller has handled that path itself and the account
     * manager navigation should be skipped.
     */
    public interface ForgetPasswordListener {
        boolean onForgetPassword();

        boolean onForgetAccountPassword();
    }
}
