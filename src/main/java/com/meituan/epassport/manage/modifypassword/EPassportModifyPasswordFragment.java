/*
 * Screen for changing the account password. onCreate reads optional tip texts from the host
 * activity's intent, onViewCreated builds the form, and the old and new passwords go to a
 * PasswordResetPresenter3 after local checks. The presenter answers through the PasswordView
 * callbacks, and lifecycle events are forwarded to it. Errors and success are first offered to the
 * object from ServiceLocator3.getFourthInstance(); the fragment toasts only when that object does
 * not handle them, and on success it also finishes the activity. Page starts, submits and
 * forgot-password taps are each reported through StatUtil with the account id in a nested custom
 * map.
 */
package com.meituan.epassport.manage.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.network.model.NeedChangeModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.libcore.modules.modifypassword.forgot.EPassportModifyForgotPasswordActivity;
import com.meituan.epassport.utils.PhoneUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import unnamed.StatUtil;
import unnamed.ResourceHelper;
import unnamed.PasswordResetPresenter3;
import unnamed.EngineHolder2;
import unnamed.ServiceLocator3;
import unnamed.ButtonEnabler;
import unnamed.ActivityUtils2;
import unnamed.PasswordPresenter;
import unnamed.PasswordView;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.AccountManager;

/**
 * 密码修改页
 */

public class EPassportModifyPasswordFragment extends BaseFragment implements PasswordView {

    private PasswordPresenter presenter;
    private TextView originPwdView;
    private TextView newPwdView;
    private TextView firstTipsView;
    private TextView secondTipsView;
    private Button completeButton;
    private SimpleActionBar actionBar;
    /**
     * Both stay null unless the intent carries a non-empty extra; onViewCreated and the
     * forgot-password link read them.
     */
    private String firstTips;
    private String secondTips;
    /**
     * Set in onViewCreated, which runs before onStart, so the page-start event sends the real id;
     * the click events read it the same way.
     */
    private int bizAcctId;

    private boolean validateInput() {
        // The checks run in this order and stop at the first failure, so an empty old password is
        // reported even when the new one is also empty or breaks the password rule.
        if (TextUtils.isEmpty(ViewUtils.getTextString(originPwdView))) {
            showToast(ResourceHelper.getString(R.string.epassport_please_enter_origin_pwd));
            return false;
        } else if (TextUtils.isEmpty(ViewUtils.getTextString(newPwdView))) {
            showToast(ResourceHelper.getString(R.string.epassport_please_enter_new_pwd));
            return false;
        } else if (!PhoneUtils.isValidPassword(ViewUtils.getTextString(newPwdView))) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        return true;
    }

    private void submitPassword() {
        if (validateInput()) {
            // The click is tracked only for submissions that passed validation, after the request
            // is handed to the presenter.
            presenter.modifyPassword(ViewUtils.getTextString(originPwdView), ViewUtils.getTextString(newPwdView));

            // The event payload has the shape {custom: {accountId: bizAcctId}}, and every StatUtil
            // call here builds it the same way.
            HashMap<String, Object> requestParams = new HashMap<>();
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("accountId", bizAcctId);
            requestParams.put("custom", customParams);
            StatUtil.trackClick("42226642", "c_merchant_307vt7a7", "b_merchant_lrakhn64_mc", requestParams);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // ErrorHandler turns the throwable into an EpassportException. The toast appears only when
        // the hook declines it, the result is non-null and it is marked for display.
        EpassportException e1 = ErrorHandler.getInstance().handle(e);
        if (!ServiceLocator3.getFourthInstance().onError(getActivity(), e1) && e1 != null && e1.isShow()) {
            showToast(e1.getShowMessage());
        }
    }

    public static EPassportModifyPasswordFragment newInstance() {
        return new EPassportModifyPasswordFragment();
    }

    @Override
    public void onChangePasswordSuccess() {
        if (!ActivityUtils2.isActivityUnusable(getActivity())
                && !ServiceLocator3.getFourthInstance().onBackPressed(getActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_change_pwd_success));
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PasswordResetPresenter3(this);
        // With no intent, the tip fields keep their null defaults.
        if (getActivity().getIntent() == null) {
            return;
        }
        // These locals shadow the fields, and only non-empty values are copied across, so an empty
        // extra leaves the field null.
        String firstTips = getActivity().getIntent().getStringExtra("first_tips");
        String secondTips = getActivity().getIntent().getStringExtra("second_tips");

        if (!TextUtils.isEmpty(firstTips)) {
            this.firstTips = firstTips;
        }
        if (!TextUtils.isEmpty(secondTips)) {
            this.secondTips = secondTips;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<String, Object> requestParams = new HashMap<>();
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("accountId", bizAcctId);
        requestParams.put("custom", customParams);
        StatUtil.trackPageStart("42226642", "c_merchant_307vt7a7", requestParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bizAcctId = EPassportSdkManager.getAccount().getBizAcctId();
        originPwdView = view.findViewById(R.id.origin_pwd);
        newPwdView = view.findViewById(R.id.new_pwd);
        completeButton = view.findViewById(R.id.complete_button);
        RxView.clicks(completeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onCompleteClick);
        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setupBackButton();
        firstTipsView = view.findViewById(R.id.first_tips);
        secondTipsView = view.findViewById(R.id.second_tips);
        // Without a first tip, the view keeps whatever text the layout gives it, while the second
        // tip view is hidden entirely when empty.
        if (!TextUtils.isEmpty(firstTips)) {
            firstTipsView.setText(firstTips);
        }
        if (TextUtils.isEmpty(secondTips)) {
            secondTipsView.setVisibility(View.GONE);
        } else {
            secondTipsView.setText(secondTips);
            secondTipsView.setVisibility(View.VISIBLE);
        }

        // The link's visibility follows the engine flag, but its click subscription is set up in
        // either case.
        view.findViewById(R.id.forgot_old_password).setVisibility(EngineHolder2.instance.isForgotPasswordEnabled() ? View.VISIBLE : View.GONE);
        RxView.clicks(view.findViewById(R.id.forgot_old_password)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                NeedChangeModel needChangeModel = AccountManager.getCurrentTokenModel().getNeedChange();
                // A missing NeedChange model is treated like an account that still needs a bound
                // phone, so the forgot-password screen opens only when the model says no binding
                // is needed.
                if (needChangeModel == null || needChangeModel.isNeedBindMobile()) {
                    showToast("请先绑定手机号后再操作哦");
                } else {
                    startActivity(EPassportModifyForgotPasswordActivity.buildIntent(getContext(), firstTips, secondTips));
                }
                // The tap is tracked whether or not the forgot-password screen was opened.
                HashMap<String, Object> requestParams = new HashMap<>();
                HashMap<String, Object> customParams = new HashMap<>();
                customParams.put("accountId", bizAcctId);
                requestParams.put("custom", customParams);
                StatUtil.trackClick("42226642", "c_merchant_307vt7a7", "b_merchant_pgcoiv4d_mc", requestParams);
            }
        });

        // The casts require both password views to be EditText instances in the layout, or this
        // throws ClassCastException.
        ButtonEnabler
                .create()
                .addInput((EditText) originPwdView)
                .addInput((EditText) newPwdView)
                .bind(completeButton);
    }

    private void onCompleteClick(Void unused) {
        submitPassword();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_pwd, container, false);
    }
}
