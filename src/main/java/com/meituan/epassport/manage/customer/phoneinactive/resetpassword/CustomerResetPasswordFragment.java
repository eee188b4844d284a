/*
 * Collects a new password twice, checks it locally, then passes it with the account id to a
 * presenter, which reports progress and outcome back through the ResetPasswordView callbacks.
 * onAttach takes the host activity as the step listener, onCreate builds the presenter, and
 * onViewCreated finds the views and binds the throttled click. On success the password is stored
 * through CustomerViewModelHelper and the host moves on one step.
 */
package com.meituan.epassport.manage.customer.phoneinactive.resetpassword;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.view.StepStatusView;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;
import com.meituan.epassport.utils.PhoneUtils;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class CustomerResetPasswordFragment extends BaseFragment implements ResetPasswordView {
    private TextView newPwdView;
    private TextView confirmPwdView;
    private Button nextButton;
    private ResetPasswordPresenter presenter;
    private StepNavigationListener stepListener;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Checks run in order (new password present, confirmation present, both equal, password rule),
     * and each failure shows its own toast and stops. For example, "abc" and "abd" report the
     * mismatch, and the password rule is never reached.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(ViewUtils.getTextString(newPwdView))) {
            showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(ViewUtils.getTextString(confirmPwdView))) {
            showToast("请确认密码");
            return false;
        }
        if (!TextUtils.equals(ViewUtils.getTextString(newPwdView), ViewUtils.getTextString(confirmPwdView))) {
            showToast("两次输入密码不同，请重新输入");
            return false;
        }
        // Only the new field is checked against the rule, because the step above already proved
        // both fields hold the same text.
        if (!PhoneUtils.isValidPassword(ViewUtils.getTextString(newPwdView))) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        return true;
    }

    private void setupStepView(View root) {
        StepStatusView stepStatusView = (StepStatusView) root.findViewById(R.id.step_view);
        stepStatusView.setFirstStepText(R.string.customer_set_password);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_reset_password_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // StepNavigationListener, so this fragment can only be hosted by such an activity.
        stepListener = (StepNavigationListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before onViewCreated, so it exists by the time any click
        // can reach submitPassword.
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes everything held in the composite but leaves it usable, unlike
        // unsubscribe().
        subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.customer_set_password);
        initViews(view);
    }


    private void initViews(View v) {
        setupStepView(v);
        nextButton = (Button) v.findViewById(R.id.next_btn);
        newPwdView = (TextView) v.findViewById(R.id.new_pwd);
        confirmPwdView = (TextView) v.findViewById(R.id.confirm_pwd);
        // throttleFirst lets the first click through and drops any further clicks for one second,
        // so a quick double tap sends at most one reset request.
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClick);
    }

    private void onNextClick(Void aVoid) {
        submitPassword();
    }

    private void submitPassword() {
        if (validateInput()) {
            // Only the new field's text is sent; validateInput has already required the
            // confirmation to match it.
            presenter.resetPassword(CustomerViewModelHelper.getAccountId(getActivity()), ViewUtils.getTextString(newPwdView));
        }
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
    public void onError(Throwable throwable) {
        // Errors that are not ServerException, such as I/O failures, get the generic failure text.
        // Server errors show the server's own message.
        ServerException exp = throwable instanceof ServerException ? (ServerException)throwable : null;
        String errorMsg = exp == null ? "密码设置失败" : exp.getErrorMsg();
        ToastUtils.show(getContext(), errorMsg);
    }

    @Override
    public void onPasswordSet() {
        // The field is read again when the callback arrives, so the stored value is whatever the
        // field holds at that moment.
        CustomerViewModelHelper.setPassword(getActivity(), ViewUtils.getTextString(newPwdView));
        if (stepListener != null) {
            stepListener.onNext();
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }
}
