/*
 * Password-reset step of the forgot-password flow: it collects a new password and submits it
 * through ResetPasswordPresenter. launchType 1 resets with the login and SMS code held by
 * EPassportFindPasswordActivity, and any other value uses the ticket held there. The presenter
 * reports back through showLoading/hideLoading, onResetSuccess or onResetFailed. On success,
 * launch types 1 and 2 log a click event, then the host's StepNavigationListener.onFinish ends the
 * flow. An eye toggle switches the field between visible and masked input.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.manage.R;

import unnamed.LocalizedStrings;
import unnamed.StatisticsUtils;
import unnamed.ResetPasswordPresenter;
import unnamed.ResourceHelper;
import unnamed.EngineHolder2;
import unnamed.FindPasswordStatistics;
import unnamed.ButtonEnabler;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ResetPasswordView;

/**
 * 忘记密码，输入新密码
 *
 */
public class EPassportResetPasswordFragment extends BaseFragment implements ResetPasswordView {
  private ResetPasswordPresenter presenter;
  private PrettyPasswordInputText passwordInput;
  private ToggleButton eyeToggle;
  private StepNavigationListener listener;
  /**
   * Defaults to 1, the SMS-code path, when no arguments are present.
   */
  private int launchType = 1;
  
  public static EPassportResetPasswordFragment newInstance(final int launchType) {
    EPassportResetPasswordFragment fragment = new EPassportResetPasswordFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("launch_type", launchType);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // listener stays null if the host context does not implement StepNavigationListener.
    // onResetSuccess then neither logs nor finishes.
    if (context instanceof StepNavigationListener) {
      listener = (StepNavigationListener) context;
    }
  }
  
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      launchType = getArguments().getInt("launch_type", 1);
    }
    // The presenter is created here and released in onDestroy. The null check there covers
    // teardown before onCreate has run.
    presenter = new ResetPasswordPresenter(this);
    // Step value 2 is used for this page in all three statistics calls.
    StatisticsUtils.onPageCreate(FindPasswordStatistics.getPageId(launchType, 2));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    StatisticsUtils.onPageStart(FindPasswordStatistics.getPageId(launchType, 2), FindPasswordStatistics.getPageKey(launchType, 2));
  }

  @Override
  public void onStop() {
    super.onStop();
    StatisticsUtils.onPageStop(FindPasswordStatistics.getPageId(launchType, 2), FindPasswordStatistics.getPageKey(launchType, 2));
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.epassport_fragment_reset_password, container, false);
  }
  
  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView tvReset = view.findViewById(R.id.tv_new_pwd);
    // Each label takes the LocalizedStrings value for its key and falls back to the module's own
    // string resource.
    tvReset.setText(LocalizedStrings.getString("ep_sdk_new_password", ResourceHelper.getString(R.string.epassport_new_pwd)));
    TextView pwdHint = view.findViewById(R.id.tv_pwd_tips);
    pwdHint.setText(LocalizedStrings.getString("ep_sdk_new_password_setting_number_digits", ResourceHelper.getString(R.string.epassport_find_password_reset_hint)));
    passwordInput = view.findViewById(R.id.new_password_ict);
    passwordInput.setHint(LocalizedStrings.getString("ep_sdk_please_enter_password", ResourceHelper.getString(R.string.epassport_login_password_hint)));
    final Button commitBtn = view.findViewById(R.id.commit_btn);
    commitBtn.setText(LocalizedStrings.getString("ep_sdk_confirm", ResourceHelper.getString(R.string.epassport_dialog_confirm)));
    eyeToggle = view.findViewById(R.id.password_eye);
    commitBtn.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
    commitBtn.setOnClickListener(this::onCommitClick);
    // ButtonEnabler ties the commit button's enabled state to passwordInput.
    ButtonEnabler
        .create()
        .addInput(passwordInput)
        .bindButton(commitBtn);
    initEyeToggle();
  }
  
  private void initEyeToggle() {
    eyeToggle.setOnClickListener(this::onEyeToggleClick);
    // ToggleButton.performClick flips the checked state and then runs onEyeToggleClick. This sets
    // the field's input type once as soon as the view is built, starting from the opposite of the
    // layout's checked state.
    eyeToggle.performClick();
  }
  
  private void onEyeToggleClick(final View view) {
    if (eyeToggle.isChecked()) {
      // Checked shows the password as plain text, and unchecked masks it.
      passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    // After the input type changes, the caret is moved back to the end of any typed text.
    final Editable text = passwordInput.getText();
    if (!TextUtils.isEmpty(text)) {
      Selection.setSelection(text, text.length());
    }
  }
  
  private void onCommitClick(final View view) {
    final String password = passwordInput.getText().toString();
    // An empty password only shows a toast, and no request is made.
    if (TextUtils.isEmpty(password)) {
      ToastUtils.showToast(getContext(), LocalizedStrings.getString(
              "ep_sdk_please_enter_password_number",
              getString(R.string.epassport_sign_up_password)));
      return;
    }

    // launchType 1 uses the SMS code path. 2 and any other value use the ticket stored by the
    // account-list step.
    if (launchType == 1) {
      presenter.resetPasswordBySmsCode(
              EPassportFindPasswordActivity.getLogin(getActivity()),
              EPassportFindPasswordActivity.getSmsCode(getActivity()),
              password);
    } else {
      presenter.resetPasswordByTicket(EPassportFindPasswordActivity.getTicket(getActivity()), password);
    }
  }
  
  @Override
  public void onResetSuccess() {
    if (listener != null) {
      // Only launch types 1 and 2 log a click event, each with its own event id. Other types still
      // finish the flow.
      if (launchType == 1 || launchType == 2) {
        StatisticsUtils.onClickEvent(FindPasswordStatistics.getPageId(launchType, 2),
            FindPasswordStatistics.getPageKey(launchType, 2),
            launchType == 1 ? "b_0kxsp3ib" : "b_pjocosgo");
      }
      listener.onFinish();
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
  
  @Override
  public void onResetFailed(final Throwable throwable) {
    // A failure is passed to BaseFragment's showError.
    showError(throwable);
  }
  
}
