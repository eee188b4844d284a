/*
 * Hosts the find-password wizard as a list of step fragments shown one at a time in a single
 * container. The launch_type extra picks the mode. Mode 1 runs account verification, SMS code
 * check and password reset; mode 2 runs SMS verification, account selection and reset; mode 3 runs
 * SMS verification and account selection only. Each step calls back either onNext, which hands the
 * current step's parameter map to the following step and swaps the fragment, or onFinish, which
 * returns login and tenant as the activity result. onFinish then closes at once in mode 3 or
 * reports success first in the other modes.
 */
package com.meituan.epassport.modules.password.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.extra.ActivityExtrasHelper;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.modules.password.contract.FindPasswordStepListener;
import com.meituan.epassport.modules.password.contract.FindPasswordStepView;
import unnamed.EngineHolder2;
import unnamed.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 重置密码
 */
public class V2FindPasswordActivity extends BaseActivity implements FindPasswordStepListener {
    /**
     * Steps in display order for the current mode; filled once by initFragments.
     */
    private List<Fragment> mFragmentList;
    /**
     * Position in mFragmentList of the step on screen; it only moves forward.
     */
    private int index = 0;
    // 1：忘记密码，2：忘记账号密码，3：找回租户
    private int mMode = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_v2_activity_find_password, true);
        showBackButton();
        setBackButtonImage(EngineHolder2.instance.getBackButtonImage());
        // initParams has to run before initView and initFragments, because both branch on mMode.
        initParams();
        initView();
        initFragments();
        showBiz();
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();
        // Each mode builds its own step sequence, and every step gets this activity as listener
        // and the mode as its launch type.
        switch (mMode) {
            case 1: {
                VerifyTenantAndAccountFragment fragment1 = VerifyTenantAndAccountFragment.newInstance(mMode);
                fragment1.setListener(this);
                mFragmentList.add(fragment1);

                VerifySmsCodeForAccountFragment fragment2 = VerifySmsCodeForAccountFragment.newInstance(mMode);
                fragment2.setListener(this);
                mFragmentList.add(fragment2);

                ResetPasswordFragment fragment3 = ResetPasswordFragment.newInstance(mMode);
                fragment3.setListener(this);
                mFragmentList.add(fragment3);
                break;
            }
            case 2: {
                VerifySmsFragment verifySmsFragment = VerifySmsFragment.newInstance(mMode);
                verifySmsFragment.setListener(this);
                mFragmentList.add(verifySmsFragment);

                AccountInfoListFragment accountInfoListFragment = AccountInfoListFragment.newInstance(mMode);
                accountInfoListFragment.setListener(this);
                mFragmentList.add(accountInfoListFragment);

                ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance(mMode);
                resetPasswordFragment.setListener(this);
                mFragmentList.add(resetPasswordFragment);
                break;
            }
            case 3: {
                VerifySmsFragment verifySmsFragment = VerifySmsFragment.newInstance(mMode);
                verifySmsFragment.setListener(this);
                mFragmentList.add(verifySmsFragment);

                AccountInfoListFragment accountInfoListFragment = AccountInfoListFragment.newInstance(mMode);
                accountInfoListFragment.setListener(this);
                mFragmentList.add(accountInfoListFragment);
            }
            break;
        }
    }

    private void showBiz() {
        ActivityExtrasHelper.apply(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first step appears without animation; later steps slide in from the right while the
        // old one leaves to the left.
        if (index != 0) {
            transaction.setCustomAnimations(R.anim.epassport_in_from_right, R.anim.epassport_out_to_left);
        }
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved.
        transaction.replace(R.id.container, mFragmentList.get(index), null).commitAllowingStateLoss();
    }

    private void initView() {
        setToolbarTitle(getTitleByMode());
    }

    private void initParams() {
        if (getIntent() != null) {
            // Defaults to mode 1 when the extra is missing.
            mMode = getIntent().getIntExtra("launch_type", 1);
        }
    }

    @StringRes
    private int getTitleByMode() {
        switch (mMode) {
            case 2: {
                return R.string.epassport_forget_acc_pw;
            }
            case 3: {
                return R.string.epassport_forget_tenant;
            }
        }
        // Mode 1 and any unlisted mode use the forget-password title.
        return R.string.epassport_forget_password;
    }

    @Override
    public void onNext() {
        // The same map object is handed forward rather than copied, so all steps read and write
        // one shared set of values.
        Map<String, String> oldParams = ((FindPasswordStepView) mFragmentList.get(index)).getParams();
        // At the last step the index stays put, so the map is set again on the same fragment and
        // that fragment is replaced with itself. For example, mode 3 has two steps, and from index
        // 1 the index stays 1.
        if (index < mFragmentList.size() - 1) {
            index++;
        }
        ((FindPasswordStepView) mFragmentList.get(index)).setParams(oldParams);
        showBiz();
    }

    @Override
    public void onFinish() {
        Map<String, String> params = ((FindPasswordStepView) mFragmentList.get(index)).getParams();
        Intent intent = new Intent();
        // part_key is returned under the name "tenant"; either extra is null when the map lacks
        // its key.
        intent.putExtra("tenant", params.get("part_key"));
        intent.putExtra("login", params.get("login"));
        setResult(RESULT_OK, intent);
        // Mode 3 only looks up the tenant, so it closes right away with the result.
        if (mMode == 3) {
            finish();
        } else {
            // When a global forgot callback is registered, it gets the success instead of the
            // dialog.
            if (AccountGlobal.INSTANCE.mIForgotCallback != null) {
                AccountGlobal.INSTANCE.mIForgotCallback.onResetPasswordSuccess(this);
            } else {
                SimpleDialogFragment fragment = new SimpleDialogFragment.Builder().setContent(ResourceHelper.getString(R.string.epassport_modify_success_hint))
                        .setRightText(ResourceHelper.getString(R.string.epassport_i_know))
                        .setListener(new SimpleDialogFragment.ButtonClickListener() {
                            @Override
                            public void onRightClick(View view, DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                finish();
                            }

                            @Override
                            public void onLeftClick(View view, DialogFragment dialogFragment) {

                            }
                        }).build();
                // Back presses and outside taps cannot dismiss the dialog, so its right button is
                // the only way to finish from here.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "FindPasswordSuccess");
            }
        }
    }
}
