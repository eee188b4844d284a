/*
 * Final step of the password reset: collects a new password and submits it through
 * ResetPasswordPresenter, with the request chosen by launch type. With launchType 1 it sends the
 * account and phone stored on EPassportFindPasswordActivity together with the password; any other
 * value sends the stored verify code instead. The ResetPasswordContract.View methods here handle
 * loading, errors and initProgressDialog. initProgressDialog sends a view event and calls
 * onFailure on the host SessionCallback. StateRx ties the commit button to the password field, and
 * an eye toggle switches the field between masked and visible text.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.epassport.base.EPassportBaseFragment;
import com.meituan.epassport.base.SessionCallback;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.track.TrackUtils;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.meituan.epassport.base.utils.ResourceUtils;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.base.staterx.StateRx;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.forgot.ExcludeRule;
import com.meituan.epassport.manage.forgot.contract.ResetPasswordContract;
import com.meituan.epassport.manage.forgot.presenter.ResetPasswordPresenter;

/**
 * <p>
 * 重置密码
 */
public class ResetPasswordFragment extends EPassportBaseFragment implements ResetPasswordContract.View {

    /**
     * Stores launchType in the arguments bundle; onCreate reads it back with a default of 1.
     */
    public static ResetPasswordFragment newInstance(int launchType) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    private ResetPasswordPresenter presenter;
    /**
     * Assigned only when the host implements SessionCallback; while it is null, initProgressDialog
     * does nothing.
     */
    private SessionCallback activityListener;

    /**
     * 1 selects the account-and-phone reset request in onCommitClick; any other value selects the
     * verify code request.
     */
    private int launchType = 1;

    /** 新的密码 */
    private PrettyPasswordInputText password;
    /** 点击显示密码 */
    private ToggleButton passwordEye;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SessionCallback) {
            activityListener = (SessionCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        // Created in onCreate, before any view exists, so it is ready by the time commit can be
        // clicked; it is detached in onDestroy.
        presenter = new ResetPasswordPresenter(this);
        TrackUtils.disableAutoPageTracking(ExcludeRule.getPageName(launchType, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNewPwd = (TextView) view.findViewById(R.id.tv_new_pwd);
        // Each label asks LocalizedStringUtils for its key and passes the matching app string
        // resource as the default.
        tvNewPwd.setText(LocalizedStringUtils.getString("ep_sdk_new_password",ResourceUtils.getString(R.string.epassport_new_pwd)));
        TextView tvPwdTips = (TextView) view.findViewById(R.id.tv_pwd_tips);
        tvPwdTips.setText(LocalizedStringUtils.getString("ep_sdk_new_password_setting_number_digits", ResourceUtils.getString(R.string.epassport_find_password_reset_hint)));

        password = (PrettyPasswordInputText) view.findViewById(R.id.new_password_ict);
        password.setHint(LocalizedStringUtils.getString("ep_sdk_please_enter_password", ResourceUtils.getString(R.string.epassport_login_password_hint)));

        Button commitButton = (Button) view.findViewById(R.id.commit_btn);
        commitButton.setText(LocalizedStringUtils.getString("ep_sdk_confirm",ResourceUtils.getString(R.string.epassport_dialog_confirm)));
        passwordEye = (ToggleButton) view.findViewById(R.id.password_eye);

        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(v -> onCommitClick(v));

        // 将按钮状态与输入框绑定
        StateRx.create()
                .addInput(password)
                .bindButton((View) commitButton);

        // Must run after password and passwordEye are assigned above, because it clicks the toggle
        // at once.
        bindEyeToggle();
    }

    /**
     *  提交
     */
    private void onCommitClick(View v) {
        // An empty password shows a toast and returns without calling the presenter.
        String pwd = password.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getContext(), LocalizedStringUtils.getString("ep_sdk_please_enter_password_number",getString(R.string.epassport_sign_up_password)));
            return;
        }
        // 重置密码
        if (launchType == 1) {
            // Both values are read from the host activity; the account was saved there by
            // VerifyAccountFragment.onNextClick.
            presenter.resetPassword(EPassportFindPasswordActivity.getAccount(getActivity()), EPassportFindPasswordActivity.getPhone(getActivity()), pwd);
        } else {
            presenter.resetPassword(EPassportFindPasswordActivity.getVerifyCode(getActivity()), pwd);
        }

    }


    /**
     * performClick runs the listener once during setup and also flips the toggle's checked state.
     * This sets the field's input type from the start instead of leaving the layout's default; if
     * the toggle starts unchecked, the click checks it and the password is shown as plain text.
     */
    private void bindEyeToggle() {
        passwordEye.setOnClickListener(v -> toggleVisibility(v));
        passwordEye.performClick();
    }

    /**
     * Checked shows the text and unchecked masks it. The cursor is then moved to the end of any
     * existing text, so typing continues where it left off; this step is skipped when the field is
     * empty.
     */
    private void toggleVisibility(View v) {
        if (passwordEye.isChecked()) {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        Editable text = password.getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * Runs only when a host listener exists. It sends a view event for launchType 1 or 2, and no
     * event for any other value; onFailure is then called on the host in every case.
     */
    @Override
    public void initProgressDialog() {
        if (activityListener != null) {

            if (launchType == 1) {
                TrackUtils.sendViewTrack(ExcludeRule.getPageName(launchType, 2), ExcludeRule.getPageId(launchType, 2), "b_0kxsp3ib");

            }else if (launchType == 2) {
                TrackUtils.sendViewTrack(ExcludeRule.getPageName(launchType, 2), ExcludeRule.getPageId(launchType, 2), "b_pjocosgo");
            }
            activityListener.onFailure();
        }
    }

    /**
     * Forwards to the base fragment's showError.
     */
    @Override
    public void showError2(Throwable throwable) {
        super.showError(throwable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same page name and id as onStop, so the start and end events pair up.
        TrackUtils.sendPageStart(ExcludeRule.getPageName(launchType, 2),ExcludeRule.getPageId(launchType, 2));
    }

    @Override
    public void onStop() {
        super.onStop();
        TrackUtils.sendPageEnd(ExcludeRule.getPageName(launchType, 2),ExcludeRule.getPageId(launchType, 2));
    }

    /**
     * Detaches the presenter created in onCreate, once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * getActivity returns null while the fragment is not attached to an activity.
     */
    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Loading is shown and hidden through the base fragment's setLoadingVisible.
     */
    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

}
