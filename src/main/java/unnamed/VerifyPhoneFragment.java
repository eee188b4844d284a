/*
 * Shows the first step of password recovery, verifying the account's phone. onResume asks the
 * presenter for business info, and showBizInfo stores it and shows the masked number. The
 * countdown button asks for an SMS code, and commit sends the entered code for verification. On
 * success the intercode, phone and code go to the password activity and the host moves to the next
 * step. Account-selection callbacks are forwarded to a delegate, and page views and clicks are
 * sent to Analytics.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.meituan.epassport.manage.modifypassword.forgot.EPassportModifyForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码  验证手机号
 */
public class VerifyPhoneFragment extends BaseFragment implements ForgotPasswordView3, EPassportFormEditText.TextChangeListener {

  /**
   * Null until showBizInfo runs. onCommitClick, hideLoading4 and onVerifySuccess read it directly,
   * so they rely on that having happened first.
   */
  private BizInfoResult bizInfo;
  private VerifyPhonePresenter presenter;
  private CountdownButton countdownButton;
  private Button commitButton;
  private EPassportFormEditText smsCodeInput;
  /**
   * Set only when the host Context implements VerifyListener; otherwise onVerifySuccess skips
   * nextStep.
   */
  private VerifyListener listener;
  private AccountCallback viewDelegate;
  private TextView phoneNumberView;
  /**
   * Zero until onViewCreated reads it, which happens before onStart uses it for analytics.
   */
  private int accountId;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(LayoutRes2.epassport_forgot_verify_phone_fragment, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof VerifyListener) {
      listener = (VerifyListener) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here because onViewCreated and onResume, which come later, use the presenter.
    presenter = new VerifyPhonePresenter(this);
    // Built with the REBIND scene and the child fragment manager; it receives the forwarded
    // account, error and message callbacks.
    viewDelegate = new CustomerAccountSelectPresenter(this, presenter, AuthScene.REBIND, getChildFragmentManager());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning to the page fetches business info again.
    presenter.loadBizInfo();
  }

  @Override
  public void onStart() {
    super.onStart();
    Map<String, Object> options = new HashMap<>();
    Map<String, Object> custom = new HashMap<>();
    custom.put("accountId", accountId);
    // Analytics options carry the account id nested as {custom: {accountId}}.
    options.put("custom", custom);
    Analytics.trackPageStart("42229325",
            "c_merchant_6opqtz8l",
            options);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    accountId = EPassportSdkManager.getAccount().getBizAcctId();
    smsCodeInput = (EPassportFormEditText) view.findViewById(IdRes4.ep_input_smscode);
    smsCodeInput.setTextChangeListener(this);
    phoneNumberView = (TextView) view.findViewById(IdRes4.phone_number);

    // Covers the case where business info arrived before the view existed; showBizInfo covers the
    // reverse. An intercode of 86 and mask 138****1234 display as "+86 138****1234".
    if (bizInfo != null) {
      phoneNumberView.setText("+" + bizInfo.getLoginPhoneInterCode() + " " + bizInfo.getMaskMobile());
    }

    setupStepView((StepView) view.findViewById(IdRes4.step_view));

    // Must follow the lookup of smsCodeInput, because the countdown button is attached to its
    // right side.
    initCountdownButton();

    commitButton = (Button) view.findViewById(IdRes4.commit_btn);
    commitButton.setBackgroundResource(EngineHolder2.INSTANCE.getButtonBackground());
    commitButton.setOnClickListener(this::onCommitClick);

    // Starts disabled; ButtonEnabler then controls it from the phone text and the SMS code input.
    commitButton.setEnabled(false);
    SimpleActionBar actionBar = (SimpleActionBar) view.findViewById(IdRes4.action_bar);
    actionBar.setupBackButton();

    ButtonEnabler.create()
            .addInput(phoneNumberView)
            .addInput(smsCodeInput.getEditText())
            .bindTo(commitButton);

    TextView phoneInactiveButton = (TextView) view.findViewById(IdRes4.btn_phone_inactive);
    phoneInactiveButton.setOnClickListener(this::onNoPhoneClick);
    phoneInactiveButton.setVisibility(EngineHolder2.INSTANCE.isPhoneInactiveVisible() ? View.VISIBLE : View.GONE);

  }

  private void onSendCodeClick(View view) {
    // Stops with a toast when business info is missing or has no login phone, so no request is
    // sent.
    if (bizInfo == null || TextUtils.isEmpty(bizInfo.getLoginPhone())) {
      showToast("该账号未绑定手机号");
      return;
    }
    presenter.sendSmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone());
  }

  private void setupStepView(StepView view) {
    view.setAdapter(new StepView.StepAdapter() {
      String[] titles = new String[]{"验证手机号", "修改密码"};
      @Override
      public String getTitle(int i) {
        // Indexes past the two titles return null rather than throwing.
        return i < titles.length ? titles[i] : null;
      }

      @Override
      public int getCount() {
        return 2;
      }
    });
  }

  private void initCountdownButton() {
    countdownButton = new CountdownButton(getContext());

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;
    countdownButton.setLayoutParams(layoutParams);

    countdownButton.setTextColor(EngineHolder2.INSTANCE.getThemeColor());
    countdownButton.setTextSize(14);
    countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.epassport_color_transparent));
    countdownButton.setText(getString(StringRes5.epassport_retrieve_code));
    countdownButton.setNeedThemeColor(true);
    countdownButton.setOnClickListener(this::onSendCodeClick);
    // When the countdown completes, the button is re-enabled so the user can request another code.
    countdownButton.setCompletionListener(this::enableResend);
    smsCodeInput.addRightView(countdownButton);
  }

  @Override
  public void onInputChanged(Editable text) {
  }

  private void enableResend() {
    countdownButton.setButtonEnabled();
  }

  private void onCommitClick(View view) {
    // Only an empty code is rejected here; any other text goes to the presenter.
    if (TextUtils.isEmpty(smsCodeInput.getText())) {
      showToast("请输入验证码");
      return;
    }
    presenter.verifySmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone(), smsCodeInput.getText());

    Map<String, Object> options = new HashMap<>();
    Map<String, Object> custom = new HashMap<>();
    custom.put("accountId", accountId);
    options.put("custom", custom);
    // The click is tracked after the request is issued, whatever its result.
    Analytics.trackClick("42229325",
            "c_merchant_6opqtz8l",
            "b_merchant_asfh307c_mc",
            options);
  }

  private void onNoPhoneClick(View view) {
    // Results come back through onAccountLoaded, which hands them to viewDelegate.
    presenter.queryCustomerAccounts(null);
    Map<String, Object> options = new HashMap<>();
    Map<String, Object> custom = new HashMap<>();
    custom.put("accountId", accountId);
    options.put("custom", custom);
    Analytics.trackClick("42229325",
            "c_merchant_6opqtz8l",
            "b_merchant_ve91k4a3_mc",
            options);
  }

  @Override
  public void showSubmitError(Throwable e) {
    if (e instanceof ServerException) {
      showToast(((ServerException) e).getErrorMessage());
    }
  }

  @Override
  public void hideLoading4() {
    // Cancels the countdown and shows a toast naming the login phone.
    countdownButton.cancelCountdown();
    showToast(getString(StringRes5.epassport_phone_captcha, bizInfo.getLoginPhone()));
  }

  @Override
  public void showError3(Throwable error) {
    if (error instanceof ServerException) {
      showToast(((ServerException) error).getErrorMessage());
    }
  }

  @Override
  public void onVerifySuccess() {
    // The intercode, phone and entered code are passed through the activity's static o4, p4 and
    // q4, before nextStep is called.
    EPassportModifyForgotPasswordActivity.o4(getActivity(), bizInfo.getLoginPhoneInterCode());
    EPassportModifyForgotPasswordActivity.p4(getActivity(), bizInfo.getLoginPhone());
    EPassportModifyForgotPasswordActivity.q4(getActivity(), smsCodeInput.getText());
    if (listener != null) {
      listener.nextStep();
    }
  }

  @Override
  public void showSmsError(Throwable throwable) {
    if (throwable instanceof ServerException) {
      showToast(((ServerException) throwable).getErrorMessage());
    }
  }

  @Override
  public void showBizInfo(BizInfoResult bizInfoResult) {
    bizInfo = bizInfoResult;
    if (phoneNumberView != null) {
      phoneNumberView.setText("+" + bizInfo.getLoginPhoneInterCode() + " " + bizInfo.getMaskMobile());
    }
  }

  @Override
  public void showError(Throwable throwable) {
    viewDelegate.showError(throwable);
  }

  @Override
  public void onAccountLoaded(CustomerAccountInfo customerAccountInfo) {
    viewDelegate.onAccountLoaded(customerAccountInfo);
  }

  @Override
  public void showMessage(String s) {
    viewDelegate.showMessage(s);
  }

  @Override
  public FragmentActivity getActivity2() {
    return getActivity();
  }

  /**
   * Loading shown and hidden through the presenter's view calls is drawn by this fragment itself,
   * while hideLoading goes to viewDelegate.
   */
  @Override
  public void hideLoading2() {
    setLoadingVisible(false);
  }

  @Override
  public void onError(Throwable throwable) {
    viewDelegate.onError(throwable);
  }

  @Override
  public void showToast2(String s) {
    viewDelegate.showToast2(s);
  }

  @Override
  public void showLoading() {
    setLoadingVisible(true);
  }

  @Override
  public void hideLoading() {
    viewDelegate.hideLoading();
  }
}
