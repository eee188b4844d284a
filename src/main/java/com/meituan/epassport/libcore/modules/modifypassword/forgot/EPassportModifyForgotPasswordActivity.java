/*
 * Runs the two-step forgot-password flow: VerifyPhoneFragment first, then ResetPasswordFragment,
 * swapped into the same container when a step calls onNext, and closed through onFinish. The steps
 * share the international code, phone and SMS code through one ForgotPasswordViewModel scoped to
 * this activity. The static helpers reach that ViewModel, so values set during verification are
 * still there for the reset step.
 */
package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

import java.util.ArrayList;
import java.util.List;

public class EPassportModifyForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordNavigator {


    /**
     * Index 0 is the verify step and index 1 the reset step; current points at the one on screen.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int current;

    /**
     * The tips travel as extras, and the reset step reads them back from this activity's intent.
     */
    public static Intent buildIntent(Context context, String firstTips, String secondTips) {
        Intent intent = new Intent(context, EPassportModifyForgotPasswordActivity.class);
        intent.putExtra("first_tips", firstTips);
        intent.putExtra("second_tips", secondTips);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_modify_password);
        initFragments();
    }

    private void initFragments() {
        fragments.add(new VerifyPhoneFragment());
        fragments.add(new ResetPasswordFragment());
        current = 0;
        // After recreation the fragment manager already holds the shown step, so it replaces the
        // new instance at its index and current is set to match. No second fragment is added in
        // that case.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        if (restored != null) {
            current = restored instanceof ResetPasswordFragment ? 1 : 0;
            fragments.set(current, restored);
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragments.get(0))
                .commitAllowingStateLoss();
    }

    @Override
    public void onNext() {
        // The container is only replaced while the advanced index is still inside the list; from
        // the verify step this moves to the reset step.
        current++;
        if (current < fragments.size()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments.get(current))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * Each helper looks the ViewModel up through ViewModelProviders.of(activity), so all calls
     * with the same activity share one instance and its values survive configuration changes.
     */
    public static void setInterCode(FragmentActivity activity, int code) {
        ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).setInterCode(code);
    }

    public static void setPhone(FragmentActivity activity, String phone) {
        ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).setPhone(phone);
    }

    public static void setSmsCode(FragmentActivity activity, String smsCode) {
        ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).setSmsCode(smsCode);
    }

    public static int getInterCode(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).getInterCode();
    }

    public static String getPhone(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).getPhone();
    }

    public static String getSmsCode(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(ForgotPasswordViewModel.class).getSmsCode();
    }
}
