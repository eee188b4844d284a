/*
 * Lets the user change the password and acts as the view for ModifyPasswordPresenter. Optional tip
 * texts come from the host intent's first_tips and second_tips extras in onCreate and are shown in
 * onViewCreated; the same tips are also passed on to the forgot-password flow. Submitting first
 * checks that both fields are filled and that the new password passes PhoneUtils.isValidPassword,
 * and only then gives the presenter the old and new values. Results come back through
 * onModifySuccess and onModifyError, where the modify-password callback may take over before the
 * default toast and close; lifecycle events are forwarded to the presenter.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.libcore.modules.modifypassword.forgot.EPassportModifyForgotPasswordActivity;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;

import java.util.concurrent.TimeUnit;

public class EPassportModifyPasswordFragment extends BaseFragment implements ModifyPasswordView {

    /**
     * Built in onCreate before the intent is read, so it exists even when the early return for a
     * missing intent is taken.
     */
    private ModifyPasswordPresenter presenter;

    private TextView originPwdView;
    private TextView newPwdView;
    private TextView firstTipsView;
    private TextView secondTipsView;
    private Button completeButton;
    private SimpleActionBar actionBar;

    /**
     * Both stay null unless the intent carries non-empty extras; empty strings are never stored.
     */
    private String firstTips;
    private String secondTips;

    public static EPassportModifyPasswordFragment newInstance() {
        return new EPassportModifyPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ModifyPasswordPresenterImpl(this);

        // Without an intent the tips stay null, which leaves the layout's own first tip in place
        // and hides the second.
        if (getActivity().getIntent() == null) {
            return;
        }

        String firstTipsTemp = getActivity().getIntent().getStringExtra("first_tips");
        String secondTipsTemp = getActivity().getIntent().getStringExtra("second_tips");

        if (!TextUtils.isEmpty(firstTipsTemp)) {
            this.firstTips = firstTipsTemp;
        }

        if (!TextUtils.isEmpty(secondTipsTemp)) {
            this.secondTips = secondTipsTemp;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        originPwdView = view.findViewById(R.id.origin_pwd);
        newPwdView = view.findViewById(R.id.new_pwd);
        completeButton = view.findViewById(R.id.complete_button);

        // Only the first click in each one-second window triggers a submit, so a burst of taps
        // sends a single request.
        RxView.clicks(completeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onCompleteClick);

        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setLeftClickListener(this::onBackClick);

        firstTipsView = view.findViewById(R.id.first_tips);
        secondTipsView = view.findViewById(R.id.second_tips);

        // The first tip only overrides the layout text when present, while the second tip view is
        // hidden unless there is text to show.
        if (!TextUtils.isEmpty(firstTips)) {
            firstTipsView.setText(firstTips);
        }

        if (TextUtils.isEmpty(secondTips)) {
            secondTipsView.setVisibility(View.GONE);
        } else {
            secondTipsView.setText(secondTips);
            secondTipsView.setVisibility(View.VISIBLE);
        }

        // Opens the forgot-password flow, throttled to one click per second like the submit
        // button.
        RxView.clicks(view.findViewById(R.id.forgot_old_password)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onForgotPasswordClick);
    }

    private void onCompleteClick(Void __) {
        submitPassword();
    }

    private void onBackClick(View v) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    private void onForgotPasswordClick(Void v) {
        // Forwards the tips as they are, so a null tip reaches the new intent as a null extra.
        startActivity(EPassportModifyForgotPasswordActivity.buildIntent(getContext(), firstTips, secondTips));
    }

    private void submitPassword() {
        if (!validateInput()) {
            return;
        }
        // Both fields are read again after validation, and the presenter receives the raw text of
        // the old and new fields.
        presenter.modifyPassword(ViewUtils.getTextString(originPwdView), ViewUtils.getTextString(newPwdView));
    }

    /**
     * Checks run in order and stop at the first failure with its toast: old password empty, new
     * password empty, then the new password failing PhoneUtils.isValidPassword. The old password
     * is only checked for presence.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(ViewUtils.getTextString(originPwdView))) {
            showToast(ResourceHelper.getString(R.string.epassport_please_enter_origin_pwd));
            return false;
        }

        if (TextUtils.isEmpty(ViewUtils.getTextString(newPwdView))) {
            showToast(ResourceHelper.getString(R.string.epassport_please_enter_new_pwd));
            return false;
        }

        // 密码校验规则
        if (!PhoneUtils.isValidPassword(ViewUtils.getTextString(newPwdView))) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        return true;
    }

    @Override
    public void onModifySuccess() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // Returning true from the modify-password callback suppresses the default success toast
        // and finish.
        if (!CallbackManager.getInstance().getModifyPasswordCallback().onSuccess(getActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_change_pwd_success));
            getActivity().finish();
        }
    }

    @Override
    public void onModifyError(Throwable t) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // The handled exception may be null; the callback gets it first, and a true return skips
        // the toast.
        EpassportException e = ErrorHandler.getInstance().handle(t);

        if (CallbackManager.getInstance().getModifyPasswordCallback().onFailure(getActivity(), e)) {
            return;
        }

        // Exceptions not marked for display end without any message.
        if (e != null && e.isShow()) {
            showToast(e.getShowMessage());
        }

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

    /**
     * Lifecycle events are forwarded to the presenter after the framework's own handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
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
}
