/*
 * Runs a three-step password-recovery wizard inside one activity. The launch type comes from the
 * intent's data URI query or else an int extra, and it picks the three fragments and the step
 * titles. showCurrentStep swaps the fragment at stepIndex into the container and moves the
 * StepView header to match, while nextStep, the VerifyListener callback, advances the wizard. The
 * steps pass account, mobile, account info and reset token through one ForgotViewModel scoped to
 * this activity, using the static getters and setters. onFinish returns the account as the result
 * and, unless the located handler takes over, shows a success dialog that closes the activity.
 */
package com.meituan.epassport.manage.forgot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.forgot.ForgotViewModel;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import java.util.ArrayList;
import java.util.List;

import com.meituan.epassport.manage.forgot.view.AccountInfoFragment;
import unnamed.AnimRes;
import unnamed.ForgotPasswordVerifyFragment;
import unnamed.I18n;
import unnamed.IdRes4;
import unnamed.KeyboardUtils3;
import unnamed.LayoutRes2;
import unnamed.ResetPasswordFragment2;
import unnamed.ResourceUtils4;
import unnamed.ServiceLocator3;
import unnamed.SimpleDialogFragment;
import unnamed.SmsVerifyForAccountFragment;
import unnamed.StringRes5;
import com.meituan.epassport.manage.forgot.view.VerifyAccountFragment;
import unnamed.VerifyListener;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentTransaction;

public class EPassportFindPasswordActivity extends AppCompatActivity implements VerifyListener {
    /**
     * Ordered wizard pages, built once by initSteps; the index into this list is stepIndex.
     */
    private List<Fragment> fragments;
    /**
     * 1 and 2 are the only values initSteps builds steps for; 1 is also the fallback when no
     * launch type is supplied.
     */
    private int launchType = 1;
    private StepView.StepAdapter stepAdapter;
    private StepView stepView;
    private SimpleActionBar actionBar;
    /**
     * Zero-based position of the visible step, kept between 0 and fragments.size() - 1 by
     * nextStep.
     */
    private int stepIndex = 0;

    /**
     * Needs launchType parsed and actionBar and stepView looked up first, because it sets the
     * title and attaches the adapter built here. Type 1 runs account entry, SMS verification and
     * reset; type 2 runs phone verification, account selection and reset.
     */
    private void initSteps() {
        fragments = new ArrayList<>();
        switch (launchType) {
            case 1:
                VerifyAccountFragment verifyAccountFragment = VerifyAccountFragment.newInstance(launchType);
                fragments.add(verifyAccountFragment);

                SmsVerifyForAccountFragment smsVerifyForAccountFragment = SmsVerifyForAccountFragment.newInstance(launchType);
                fragments.add(smsVerifyForAccountFragment);

                ResetPasswordFragment2 resetPasswordFragment = ResetPasswordFragment2.newInstance(launchType);
                fragments.add(resetPasswordFragment);

                actionBar.setTitle(I18n.translate("ep_sdk_forget_password", ResourceUtils4.getString(StringRes5.epassport_forget_password)));
                stepAdapter = new StepView.StepAdapter() {
                    // Each title uses the translated text when available, otherwise the inline
                    // fallback; the order must match the fragments added above.
                    String titles[] = {I18n.translate("ep_sdk_enter_account", "输入账号"), I18n.translate("ep_sdk_verify_phone_number", "验证手机号"), I18n.translate("ep_sdk_reset_password", "重设密码")};

                    @Override
                    public int getCount() {
                        return titles.length;
                    }

                    @Override
                    public String getTitle(final int i) {
                        // An index past the end yields null, so the header gets no title for it.
                        return i < titles.length ? titles[i] : null;
                    }
                };
                break;
            case 2:
                ForgotPasswordVerifyFragment forgotPasswordVerifyFragment = ForgotPasswordVerifyFragment.newInstance(launchType);
                fragments.add(forgotPasswordVerifyFragment);

                AccountInfoFragment accountInfoFragment = AccountInfoFragment.newInstance(launchType);
                fragments.add(accountInfoFragment);

                ResetPasswordFragment2 resetPasswordFragment1 = ResetPasswordFragment2.newInstance(launchType);
                fragments.add(resetPasswordFragment1);

                actionBar.setTitle(I18n.translate("ep_sdk_forget_account_and_password", ResourceUtils4.getString(StringRes5.epassport_forget_acc_pw)));
                stepAdapter = new StepView.StepAdapter() {
                    String titles[] = {I18n.translate("ep_sdk_verify_phone_number", "验证手机号"), I18n.translate("ep_sdk_select_account", "选择账号"), I18n.translate("ep_sdk_reset_password", "重设密码")};

                    @Override
                    public int getCount() {
                        return titles.length;
                    }

                    @Override
                    public String getTitle(final int i) {
                        return i < titles.length ? titles[i] : null;
                    }
                };
                break;
            default:
                break;
        }
        actionBar.setupBackButton();
        stepView.setAdapter(stepAdapter);
    }

    /**
     * Without a data URI the int extra "launch_type" is used. With a URI, the query parameter is
     * parsed as an integer, so a value like "2" gives type 2 and a non-numeric value makes
     * parseInt throw NumberFormatException.
     */
    private void parseLaunchType() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            launchType = getIntent().getIntExtra("launch_type", 1);
            return;
        }

        launchType = Integer.parseInt(getLaunchParam("launch_type", String.valueOf(1)));
    }

    /**
     * The keyboard is hidden first so it does not stay open over the incoming page.
     */
    private void showCurrentStep() {
        KeyboardUtils3.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first step appears without animation; later steps slide in from the right.
        if (stepIndex != 0) {
            ft.setCustomAnimations(AnimRes.epassport_in_from_right, AnimRes.epassport_out_to_left);
        }
        // commitAllowingStateLoss keeps the swap from throwing if it runs after the activity state
        // was saved, at the cost of losing it on restore.
        ft.replace(IdRes4.container, fragments.get(stepIndex), null)
                .commitAllowingStateLoss();
        // Keeps the header's highlighted step in line with the fragment just shown.
        stepView.setStepPosition(stepIndex);
    }

    /**
     * Reads one query parameter from the launching URI. For example, data "...?launch_type=2"
     * gives "2", and a missing or empty parameter, or no URI at all, gives defaultValue.
     */
    protected String getLaunchParam(String param, String defaultValue) {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return defaultValue;
        }
        String value = intent.getData().getQueryParameter(param);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public void nextStep() {
        if (stepIndex < fragments.size() - 1) {
            stepIndex++;
        }
        showCurrentStep();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed right away
        if (savedInstanceState != null) {
            finish();
        }
        // Must run before setContentView, which follows.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_find_pass);
        stepView = (StepView) findViewById(IdRes4.step_header);
        actionBar = (SimpleActionBar) findViewById(IdRes4.action_bar);
        // Order matters: initSteps reads launchType and the two views just found, and
        // showCurrentStep needs the fragments and adapter that initSteps creates.
        parseLaunchType();
        initSteps();
        showCurrentStep();
    }

    @Override
    public void onFinish() {
        Intent data = new Intent();
        // The account comes from the shared ViewModel and is null if no step stored it.
        data.putExtra("login", getAccount(EPassportFindPasswordActivity.this));

        setResult(Activity.RESULT_OK, data);
        // When the first located instance can handle this activity, no dialog is shown here.
        if (ServiceLocator3.getFirstInstance().canHandle(EPassportFindPasswordActivity.this)) {
            return;
        }

        SimpleDialogFragment dialogFragment = new SimpleDialogFragment.SimpleDialogBuilder()
                .withContent(I18n.translate("ep_sdk_modification_successful_please_use", ResourceUtils4.getString(StringRes5.epassport_modify_success_hint)))
                .withRightText(I18n.translate("ep_sdk_i_know", ResourceUtils4.getString(StringRes5.epassport_i_know)))
                .withListener(new SimpleDialogFragment.DialogButtonListener() {
                    @Override
                    public void onLeftClick(final View v, final android.support.v4.app.DialogFragment dialog) {

                    }

                    @Override
                    public void onRightClick(final View v, final android.support.v4.app.DialogFragment dialog) {
                        dialog.dismiss();
                        EPassportFindPasswordActivity.this.finish();
                    }
                }).build();
        // Not cancelable, so only the right button (dismiss and finish) closes the dialog.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "FindPasswordSuccess");
    }

    @Nullable
    public static AccInfo getAccInfo(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotViewModel.class).getAccInfo();
    }

    @Nullable
    public static String getAccount(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotViewModel.class).getAccount();
    }

    @Nullable
    public static String getMobile(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotViewModel.class).getMobile();
    }

    @Nullable
    public static String getResetToken(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotViewModel.class).getResetToken();
    }

    /**
     * Stores into the activity-scoped ForgotViewModel; a later read through any accessor on the
     * same activity sees this value.
     */
    public static void setAccInfo(FragmentActivity activity, final AccInfo accInfo) {
        ViewModelProviders.of(activity).get(ForgotViewModel.class).setAccInfo(accInfo);
    }

    public static void setAccount(FragmentActivity activity, final String account) {
        ViewModelProviders.of(activity).get(ForgotViewModel.class).setAccount(account);
    }

    public static void setNewPassword(FragmentActivity activity, final String newPassword) {
        ViewModelProviders.of(activity).get(ForgotViewModel.class).setNewPassword(newPassword);
    }

    public static void setMobile(FragmentActivity activity, final String mobile) {
        ViewModelProviders.of(activity).get(ForgotViewModel.class).setMobile(mobile);
    }

    public static void setResetToken(FragmentActivity activity, final String resetToken) {
        ViewModelProviders.of(activity).get(ForgotViewModel.class).setResetToken(resetToken);
    }

}
