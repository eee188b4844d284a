/*
 * Second step of a forgotten-password flow. onAttach takes the host listener and two tip strings
 * from the activity intent, onCreate makes the presenter, and onViewCreated wires a two-step
 * indicator, two password inputs and a commit button. Commit checks the password rule and that
 * both inputs match, then hands account, ticket and new password to the presenter and logs a click
 * event. The presenter answers through the view methods: loading state, showError for failures and
 * logout after success, which signs the SDK out and tells the host to finish whether or not that
 * sign-out succeeds.
 */
package unnamed;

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

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.modifypassword.forgot.EPassportModifyForgotPasswordActivity;

import java.util.HashMap;
import com.meituan.epassport.base.network.LogoutCallback;

public class ResetPasswordFragment extends BaseFragment implements PasswordResetView {
    /**
     * Starts disabled; from then on its enabled state is driven by the ButtonEnabler bound in
     * onViewCreated.
     */
    private Button commitButton;
    private PrettyPasswordInputText confirmPasswordInput;
    private String firstTips;
    /**
     * Set only when the attached context implements VerifyListener; otherwise it stays null and
     * logout does nothing.
     */
    private VerifyListener host;
    private PrettyPasswordInputText newPasswordInput;
    private PhoneLoginCallback presenter;
    private String secondTips;

    @Override
    public void logout() {
        // The null host check comes last but still stops the flow before either callback could
        // call onFinish on a missing host.
        if (ActivityUtils2.isActivityUnusable(getActivity()) || ServiceLocator3.getFifthInstance().interceptLogout(getActivity()) || this.host == null) {
            return;
        }
        EPassportSdkManager.logout(getContext(), new LogoutCallback() {
            @Override
            public void onFailure(String message) {
                // An empty failure message falls back to a fixed success text; both outcomes
                // finish the host.
                ResetPasswordFragment.this.showToast(TextUtils.isEmpty(message) ? "修改成功" : message);
                ResetPasswordFragment.this.host.onFinish();
            }

            @Override
            public void onSuccess() {
                ResetPasswordFragment.this.showToast("修改成功，该账号已强制登出");
                ResetPasswordFragment.this.host.onFinish();
            }
        });
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    private void setupSteps(StepView stepView) {
        stepView.setAdapter(new StepView.StepAdapter() {
            private String[] titles = {"验证手机号", "修改密码"};

            @Override
            public String getTitle(int i) {
                String[] strArr = this.titles;
                // Indexes past the two titles give null, though getCount keeps the view to indexes
                // 0 and 1.
                if (i < strArr.length) {
                    return strArr[i];
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Position 1 is the second entry of titles, marking the password step as current.
        stepView.setStepPosition(1);
    }

    private void onCommitClicked(View view) {
        // Rule check runs first, so a password that breaks the rule never reaches the match check;
        // each failure shows its own toast and submits nothing.
        if (!PasswordValidator.isValid(this.newPasswordInput.getText().toString())) {
            showToastRes(StringRes5.epassport_password_rule);
        } else if (!TextUtils.equals(this.newPasswordInput.getText().toString(), this.confirmPasswordInput.getText().toString())) {
            showToast("确认密码与密码不一致");
        } else {
            submitPassword();
            // The account id is nested under a "custom" key, giving {custom: {accountId: ...}} as
            // the event's extra data.
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            hashMap2.put("accountId", EPassportSdkManager.getAccount().getBizAcctId());
            hashMap.put("custom", hashMap2);
            StatUtil.trackClick("42229325", "c_merchant_6opqtz8l", "b_merchant_yhgozvjx_mc", hashMap);
        }
    }

    private void readTips() {
        Intent intent = getActivity().getIntent();
        // Either extra may be missing; onViewCreated treats null and empty alike and then leaves
        // that TextView's layout text.
        this.firstTips = intent.getStringExtra("first_tips");
        this.secondTips = intent.getStringExtra("second_tips");
    }

    private void submitPassword() {
        // Account and ticket come from the host activity through static helpers, so the fragment
        // relies on that activity having them.
        this.presenter.onResult(EPassportModifyForgotPasswordActivity.getAccount(getActivity()), EPassportModifyForgotPasswordActivity.getTicket(getActivity()), this.newPasswordInput.getText().toString());
    }

    @Override
    public void showError(Throwable th) {
        if (!ActivityUtils2.isActivityUnusable(getActivity()) && !ServiceLocator3.getFifthInstance().interceptError(getActivity(), th)) {
            // Only ServerException shows a toast; any other error that is not intercepted is
            // dropped silently.
            if (th instanceof ServerException) {
                showToast(((ServerException) th).getErrorMessage());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyListener) {
            this.host = (VerifyListener) context;
        }
        // Read here so the tips are set before onViewCreated uses them.
        readTips();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Made in onCreate and released in onDestroy, so presenter calls are valid only between
        // those two callbacks.
        this.presenter = new PasswordResetPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(LayoutRes2.epassport_forgot_reset_password_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupSteps((StepView) view.findViewById(ResIds.step_view));
        this.newPasswordInput = (PrettyPasswordInputText) view.findViewById(ResIds.new_password_ict);
        this.confirmPasswordInput = (PrettyPasswordInputText) view.findViewById(ResIds.confirm_password_ict);
        this.commitButton = (Button) view.findViewById(ResIds.commit_btn);
        // The button background comes from a shared holder rather than the layout.
        this.commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        this.commitButton.setOnClickListener(view2 -> ResetPasswordFragment.this.onCommitClicked(view2));
        this.commitButton.setEnabled(false);
        ((SimpleActionBar) view.findViewById(ResIds.action_bar)).setupBackButton();
        if (!TextUtils.isEmpty(this.firstTips)) {
            ((TextView) view.findViewById(ResIds.first_tips)).setText(this.firstTips);
        }
        if (!TextUtils.isEmpty(this.secondTips)) {
            ((TextView) view.findViewById(ResIds.second_tips)).setText(this.secondTips);
        }
        // Watches both inputs and updates commitButton's enabled state as they change.
        ButtonEnabler.create().watch(this.newPasswordInput).watch(this.confirmPasswordInput).bind(this.commitButton);
    }
}
