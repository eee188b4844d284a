/*
 * Second step of the forgot-password flow, where the user enters and confirms a new password. The
 * commit button stays disabled until both inputs hold text. A click then requires the new password
 * to pass PhoneUtils.isValidPassword and to equal the confirmation before ResetPasswordPresenter
 * resets it with the international code and phone stored by the verification step in the host's
 * shared ViewModel. On success the modify-password callback may take over; otherwise a toast is
 * shown and the host navigator closes the flow. Errors go to the same callback before a server
 * message is toasted.
 */
package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import com.meituan.epassport.manage.StepView;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    private PrettyPasswordInputText newPasswordInput;
    private PrettyPasswordInputText confirmPasswordInput;
    private Button commitButton;
    /**
     * Set only when the host activity implements ForgotPasswordNavigator, and stays null
     * otherwise.
     */
    private ForgotPasswordNavigator listener;

    private ResetPasswordPresenter presenter;

    /**
     * Read from the host intent on attach; both are null when the extras are absent.
     */
    private String firstTips;
    private String secondTips;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ForgotPasswordNavigator) {
            listener = (ForgotPasswordNavigator) context;
        }

        readTipsFromIntent();
    }

    private void readTipsFromIntent() {
        // Uses the host activity's intent and copies its first_tips and second_tips extras as
        // given, empty or null included.
        Intent intent = getActivity().getIntent();
        firstTips = intent.getStringExtra("first_tips");
        secondTips = intent.getStringExtra("second_tips");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its ResetPasswordView; only destroy is forwarded
        // to it later.
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_forgot_reset_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StepView stepView = view.findViewById(R.id.step_view);
        setupStepView(stepView);
        newPasswordInput = view.findViewById(R.id.new_password_ict);
        // Changes to the new-password input re-evaluate the button against the confirmation's
        // text, and changes to the confirmation against the new password's text.
        RxTextView.afterTextChangeEvents(newPasswordInput).subscribe(e -> updateCommitFromConfirm(e.editable()));
        confirmPasswordInput = view.findViewById(R.id.confirm_password_ict);
        RxTextView.afterTextChangeEvents(confirmPasswordInput).subscribe(e -> updateCommitFromNew(e.editable()));
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(this::onCommitClick);
        // Starts disabled, so nothing can be submitted until both inputs receive text.
        commitButton.setEnabled(false);
        SimpleActionBar actionBar = view.findViewById(R.id.action_bar);
        actionBar.setLeftClickListener(this::onBackClick);

        // Each tip only replaces the layout text when present; the second tip view's visibility is
        // not changed here.
        if (!TextUtils.isEmpty(firstTips)) {
            TextView firstTipsView = view.findViewById(R.id.first_tips);
            firstTipsView.setText(firstTips);
        }

        if (!TextUtils.isEmpty(secondTips)) {
            TextView secondTipsView = view.findViewById(R.id.second_tips);
            secondTipsView.setText(secondTips);
        }
    }

    /**
     * Receives the new-password text: the button is enabled only when that text and the
     * confirmation are both non-empty.
     */
    private void updateCommitFromConfirm(Editable s) {
        commitButton.setEnabled(s.length() != 0 && !TextUtils.isEmpty(
                confirmPasswordInput.getText().toString()));
    }

    /**
     * Receives the confirmation text and pairs it with the current new-password text under the
     * same both-non-empty rule.
     */
    private void updateCommitFromNew(Editable s) {
        commitButton.setEnabled(s.length() != 0 && !TextUtils.isEmpty(
                newPasswordInput.getText().toString()));
    }

    private void onCommitClick(View v) {
        // The rule check comes first, so a password that fails the rule is reported even when the
        // two entries also differ.
        if (!PhoneUtils.isValidPassword(newPasswordInput.getText().toString())) {
            showToast(R.string.epassport_password_rule);
            return;
        }

        // TextUtils.equals compares contents, so the entries must match exactly, case included.
        if (!TextUtils.equals(newPasswordInput.getText().toString(),
                confirmPasswordInput.getText().toString())) {
            showToast("确认密码与密码不一致");
            return;
        }
        submitReset();
    }

    private void onBackClick(View v) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    private void setupStepView(final StepView stepView) {
        stepView.setAdapter(new StepView.StepAdapter() {
            // Two titles make two steps; setStepPosition(1) below marks the second one, the
            // password step, as current.
            String[] titles = {"验证手机号", "修改密码"};

            @Override
            public String getTitle(int position) {
                // Any position past the two titles yields null.
                if (position < titles.length) {
                    return titles[position];
                }
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        stepView.setStepPosition(1);
    }

    private void submitReset() {
        // The international code and phone come from the shared ViewModel filled by the
        // verification step; the SMS code also kept there is not part of this call.
        presenter.resetPassword(EPassportModifyForgotPasswordActivity.getInterCode(getActivity()),
                EPassportModifyForgotPasswordActivity.getPhone(getActivity()),
                newPasswordInput.getText().toString());
    }

    @Override
    public void onResetSuccess() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // The default toast and close run only when the callback does not take over and a
        // navigator is attached; with no navigator nothing further happens.
        if (!CallbackManager.getInstance().getModifyPasswordCallback().onSuccess(getActivity()) && listener != null) {
            showToast("修改成功");
            listener.onFinish();
        }
    }

    @Override
    public void onResetError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // The raw throwable goes to the callback here; if it declines, only a ServerException
        // produces a toast with its error message, and any other error passes silently.
        if (!CallbackManager.getInstance().getModifyPasswordCallback().onFailure(getActivity(), throwable)) {
            if (throwable instanceof ServerException) {
                showToast(((ServerException) throwable).getErrorMsg());
            }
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
     * Destroy is the only lifecycle event forwarded to this presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
