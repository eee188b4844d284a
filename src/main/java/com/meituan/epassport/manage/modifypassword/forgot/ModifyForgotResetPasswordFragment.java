/*
 * Second step of a two-step forgot-password flow: takes a new password and its confirmation,
 * checks them, and asks a ResetPasswordPresenter to reset the password for the phone that the SMS
 * step stored on EPassportModifyForgotPasswordActivity. Tip texts are read from the host
 * activity's intent in onAttach, which runs before onViewCreated, so the view can show them. The
 * presenter reports back through showLoading, hideLoading and the success or failure callbacks. On
 * success the account is logged out and the host StepNavigationListener is told to finish.
 */
package com.meituan.epassport.manage.modifypassword.forgot;

import android.content.Context;
import android.content.Intent;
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
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.StepView;

import java.util.HashMap;
import java.util.Map;

import unnamed.StatisticsReporter;
import com.meituan.epassport.base.network.LogoutCallback;
import unnamed.EngineHolder2;
import unnamed.PasswordRuleChecker;
import unnamed.ServerErrorHandler;
import unnamed.ButtonEnabler;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import unnamed.ResetPasswordPresenterImpl;
import unnamed.ActivityUtils2;
import unnamed.ResetPasswordPresenter;
import unnamed.ResetPasswordView;

public class ModifyForgotResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    private Button commitButton;
    private PrettyPasswordInputText newPasswordInput;
    private PrettyPasswordInputText confirmPasswordInput;
    private String firstTips;
    private String secondTips;

    private ResetPasswordPresenter presenter;
    private StepNavigationListener finishCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_forgot_reset_password_fragment, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, so it already exists when the commit
        // button can first be clicked.
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStepView(view.findViewById(R.id.step_view));
        this.newPasswordInput = view.findViewById(R.id.new_password_ict);
        this.confirmPasswordInput = view.findViewById(R.id.confirm_password_ict);

        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        commitButton.setOnClickListener(b -> submitNewPassword(b));
        // Starts disabled so that an empty form cannot be submitted before ButtonEnabler takes
        // over.
        commitButton.setEnabled(false);
        view.<SimpleActionBar>findViewById(R.id.action_bar).setupDefault();

        // Tips come from readTipsFromIntent in onAttach; a missing or empty extra leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(firstTips)) {
            TextView textView = view.findViewById(R.id.first_tips);
            textView.setText(firstTips);
        }

        if (!TextUtils.isEmpty(secondTips)) {
            TextView textView = view.findViewById(R.id.second_tips);
            textView.setText(secondTips);
        }

        // commit button is enabled only while both inputs have text
        ButtonEnabler.create().addInput(newPasswordInput).addInput(confirmPasswordInput).bind(commitButton);

    }

    private void setupStepView(StepView stepView) {
        stepView.setAdapter(new StepView.StepAdapter() {

            String[] pageTitles = {
                "验证手机号",
                "修改密码"
            };

            @Override
            public String getStepTitle(int position) {
                // Positions 0 and 1 return the two titles; position 2 or higher returns null
                // instead of indexing past the array.
                if (position < pageTitles.length) {
                    return pageTitles[position];
                }
                return null;
            }

            @Override
            public int getStepCount() {
                // Fixed at 2 to match the length of pageTitles.
                return 2;
            }
        });

        // Zero-based, so this marks the second title as the current step.
        stepView.setStepPosition(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement StepNavigationListener, finishCallback stays null and
        // onResetPasswordSuccess returns without logging out.
        if (context instanceof StepNavigationListener) {
            this.finishCallback = (StepNavigationListener)context;
        }

        readTipsFromIntent();
    }


    /**
     * Checks run in order: first the password rule, then the match with the confirmation. Only
     * when both pass is the request sent and the click reported, so rejected input never reaches
     * the presenter or statistics.
     */
    private void submitNewPassword(View view) {
        String text = newPasswordInput.getText().toString();
        if (!PasswordRuleChecker.isValid(text)) {
            showToast(R.string.epassport_password_rule);
            return;
        }

        String confirmText = confirmPasswordInput.getText().toString();
        if (!TextUtils.equals(text, confirmText)) {
            showToast("确认密码与密码不一致");
            return;
        }

        requestModifyPassword();
        // click statistics
        Map<String, Object> mGear = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        // The click is tagged with the business account id of the current account.
        custom.put("accountId", EPassportSdkManager.getAccount().getBizAcctId());
        mGear.put("custom", custom);
        StatisticsReporter.reportClick("42229325", "c_merchant_6opqtz8l", "b_merchant_yhgozvjx_mc", mGear);
    }

    private void readTipsFromIntent() {
        // getStringExtra returns null for an absent extra, and onViewCreated's isEmpty checks
        // cover that.
        Intent intent = getActivity().getIntent();
        firstTips = intent.getStringExtra("first_tips");
        secondTips = intent.getStringExtra("second_tips");
    }

    private void requestModifyPassword() {
        FragmentActivity activity = getActivity();
        // Area code and phone were stored on the activity by
        // ModifyForgotVerifySmsFragment.onSmsCodeVerified. The password is read again from the
        // input rather than taken from submitNewPassword.
        String interCode = EPassportModifyForgotPasswordActivity.getInterCode(activity);
        String phone = EPassportModifyForgotPasswordActivity.getPhone(activity);
        String newPassword = newPasswordInput.getText().toString();

        presenter.resetPassword(interCode, phone, newPassword);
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
    public void onResetPasswordFailed(Throwable e) {
        // Callbacks are ignored while ActivityUtils2 reports the activity unusable, so no toast or
        // dialog is shown on it.
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            // ServerErrorHandler gets the first chance to handle the error. Only if it returns
            // false does a ServerException's message appear as a toast; any other throwable shows
            // nothing.
            if (!ServerErrorHandler.getInstance().handleError(getActivity(), e)) {
                if (e instanceof ServerException) {
                    ServerException exception = (ServerException) e;
                    showToast(exception.getErrorMsg());
                }
            }
        }
    }

    @Override
    public void onResetPasswordSuccess() {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            // A true result from handleSuccess means the success was handled there, and the logout
            // below is skipped.
            if (!ServerErrorHandler.getInstance().handleSuccess(getActivity())) {
                if (finishCallback == null) {
                    return;
                }

                //强制登出
                EPassportSdkManager.logout(getContext(), new LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        showToast("修改成功，该账号已强制登出");
                        finishCallback.onFinish();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(TextUtils.isEmpty(message) ? "修改成功" : message);
                        finishCallback.onFinish();
                    }
                });
            }
        }
    }
}
