/*
 * Collects a phone number, an international area code and an SMS code, and passes them to a
 * BindPhonePresenter that reports back through the BindPhoneView callbacks. The presenter is built
 * in onCreate, before onCreateView, because bindEvents registers every Rx subscription in the
 * presenter's subscription set. Once the view exists, the presenter reads the host activity's
 * intent. Results (SMS sent, bind success or error, finished) come back as toasts, a dialog, or a
 * call to the BindPhoneListener, which decides whether this fragment finishes the activity itself.
 */
package com.meituan.epassport.libcore.modules.bindphonev2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.libcore.ui.DropDownFactory;
import com.meituan.epassport.libcore.utils.AreaCodes;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;
import com.meituan.epassport.widgets.TimerTextView;
import com.meituan.epassport.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.widgets.v2.EPassportDialogBuilder;
import com.meituan.epassport.widgets.v2.EPassportTitleBar;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EPassportBindPhoneFragmentV2 extends BaseFragment implements BindPhoneView {

  private TextView accountNameTips;
  private FrameLayout interCodeLayout;
  private EPassportDropDown interCodeDropDown;
  private EditText phoneEt;
  private EditText codeEt;
  private TimerTextView smsCodeTimer;
  private Button bindButton;
  private TextView skipButton;
  private int interCode;
  private EPassportTitleBar titleBar;

  private BindPhonePresenter presenter;
  /**
   * Default listener, used until a host calls setListener; its return values decide whether
   * onBindSuccess and onBindFinished close the activity here.
   */
  private BindPhoneListener listener = new BindPhoneListener();

  public static EPassportBindPhoneFragmentV2 newInstance() {
    return new EPassportBindPhoneFragmentV2();
  }

  public void setListener(BindPhoneListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must exist before onCreateView, since initViews and bindEvents add subscriptions to
    // presenter.getSubscriptions().
    presenter = new BindPhonePresenter(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.epassport_fragment_bind_phone_v2, container, false);
    initViews(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after initViews, so any callback the presenter triggers while reading the intent, such
    // as showUnboundTips, finds the views already bound.
    presenter.handleIntent(getFragmentActivity().getIntent());
  }

  @Override
  public void showUnboundTips(AccountInfoNew accountInfo, String needBindPhoneTicket) {
    if (accountNameTips != null) {
      accountNameTips.setText(String.format("您的账号 %s 未绑定手机号，存在风险，绑定后可使用手机号登录", accountInfo.getLogin()));
    }
  }

  private void initViews(View view) {
    //账号未绑定手机号文案提示
    accountNameTips = view.findViewById(R.id.account_name_tips);
    //标题栏
    titleBar = view.findViewById(R.id.title_bar);
    //手机号输入框
    phoneEt = view.findViewById(R.id.phoneEt);
    //获取短信验证码按钮
    smsCodeTimer = view.findViewById(R.id.smsCodeTtv);
    //验证码输入框
    codeEt = view.findViewById(R.id.codeEt);
    //绑定按钮
    bindButton = view.findViewById(R.id.bindBut);
    //跳过按钮
    skipButton = view.findViewById(R.id.skipBtn);
    interCodeLayout = view.findViewById(R.id.inter_code_layout);
    bindEvents();
    initInterCodeDropDown();
  }

  private void bindEvents() {
    // The title bar's back arrow and the skip button both call presenter.skipBind.
    titleBar.setLeftOnClickListener(v -> onLeftClick(v));
    presenter.getSubscriptions().add(RxTextView.textChanges(phoneEt)
        .subscribe(charSequence -> updateSendButton(charSequence))
    );
    // throttleFirst keeps only the first tap in each one-second window, so a double tap sends one
    // bind request, not two.
    presenter.getSubscriptions().add(RxView.clicks(bindButton)
        .throttleFirst(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aVoid -> onBindClick(aVoid))
    );
    presenter.getSubscriptions().add(RxView.clicks(smsCodeTimer)
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(aVoid -> onSendSmsClick(aVoid))
    );
    // combineLatest emits only after both fields have emitted. textChanges emits the current text
    // when subscribed, so the bind button's enabled state is set at once and recomputed on every
    // edit in either field.
    presenter.getSubscriptions().add(Observable.combineLatest(
        RxTextView.textChanges(phoneEt), RxTextView.textChanges(codeEt),
        (p, c) -> checkInputValid(p, c))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(b -> setBindButtonEnabled(b))
    );
    presenter.getSubscriptions().add(RxView.clicks(skipButton)
        .throttleFirst(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aVoid -> onSkipClick(aVoid))
    );
  }

  private void onLeftClick(View vv) {
    if (presenter != null) {
      presenter.skipBind();
    }
  }


  /**
   * The send-code button is enabled only while PhoneUtils.isPhoneValid accepts the untrimmed text,
   * and it is rechecked on every change to the phone field.
   */
  private void updateSendButton(CharSequence input) {
    smsCodeTimer.setEnabled(PhoneUtils.isPhoneValid(input.toString()));
  }

  /**
   * The token and all inputs are read at tap time, so the area code is whichever dropdown item was
   * chosen last, and phone and code are trimmed.
   */
  private void onBindClick(Void aVoid) {
    String token = EPassportSDK.getInstance().getToken(getFragmentActivity());
    presenter.bindPhone(token, getInterCode(), getPhone(), getCode());
  }

  private void onSendSmsClick(Void aVoid) {
    presenter.sendSmsCode(getInterCode(), getPhone());
  }

  /**
   * This returns a boxed Boolean to match the stream it feeds. Whitespace-only input counts as
   * whatever ResourceHelper.isAllNotEmpty decides, even though getPhone and getCode trim later.
   */
  private static Boolean checkInputValid(CharSequence phone, CharSequence code) {
    return ResourceHelper.isAllNotEmpty(phone, code);
  }

  private void setBindButtonEnabled(Boolean enabled) {
    bindButton.setEnabled(enabled);
  }

  private void onSkipClick(Void aVoid) {
    presenter.skipBind();
  }

  private void initInterCodeDropDown() {
    if (phoneEt == null) {
      return;
    }
    // The area code starts at AreaCodes.defaultInterCode and changes only when a DropDownItem is
    // picked.
    interCode = AreaCodes.defaultInterCode;

    interCodeDropDown = DropDownFactory.createDropDown(getActivity(), AreaCodes.interCodeItems,
        getString(R.string.epassport_phone_inter_code_default),
        new DropDownFactory.DropDownItemClickListener() {
          @Override
          public void OnItemClick(Object selectedItem) {
            // A selection that is not a DropDownItem is ignored, leaving both the label and
            // interCode unchanged.
            if (selectedItem instanceof DropDownItem) {
              interCodeDropDown.setText(((DropDownItem) selectedItem).getLabel());
              interCode = ((DropDownItem) selectedItem).getCode();
            }
          }
        });

    // If the factory returns null, no dropdown is added and interCode stays at the default.
    if (interCodeDropDown != null) {
      interCodeLayout.addView(interCodeDropDown);
    }
  }

  private void finishActivity() {
    final FragmentActivity activity = getFragmentActivity();
    activity.finish();
  }

  @Override
  public void onSmsSent() {
    ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_phone_bind_send_sms_success));
    smsCodeTimer.startTimer();
  }

  @Override
  public void onSmsSendError(Throwable throwable) {
    if (throwable instanceof ServerException) {
      ServerException serverException = (ServerException) throwable;
      // Server error code 1044 gets a modal dialog with a fixed message. Any other ServerException
      // shows the server's message in a toast, and non-server failures show a generic toast.
      if (serverException.code == 1044) {
        EPassportDialogBuilder.create(getFragmentActivity())
            .setTitle(R.string.epassport_phone_bind_fail)
            .setMessage(R.string.epassport_phone_bind_fail_tips)
            .setPositiveButton(R.string.epassport_i_know, Dialog::dismiss)
            .show();
      } else {
        ToastUtils.showToast(getFragmentActivity(), serverException.message);
      }
    } else {
      ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_phone_bind_send_sms_fail));
    }
  }

  @Override
  public void onBindSuccess(String topToken, String needBindPhoneTicket) {
    // A listener that returns true has handled success itself; on false, this fragment shows the
    // success toast and finishes the activity.
    if (!listener.onBindSuccess()) {
      ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_phone_bind_success));
      finishActivity();
    }
  }

  @Override
  public void onBindError(Throwable throwable) {
    if (throwable instanceof ServerException) {
      ServerException serverException = (ServerException) throwable;
      ToastUtils.showToast(getFragmentActivity(), serverException.message);
    } else {
      ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_phone_bind_fail));
    }
  }

  @Override
  public void onBindFinished() {
    // Same rule as success: the activity is finished here only when the listener returns false.
    if (!listener.onBindFinished()) {
      finishActivity();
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

  private int getInterCode() {
    return interCode;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The presenter is released after super.onDestroy, when the views and subscriptions it was
    // given are no longer in use.
    presenter.destroy();
  }

  /**
   * Both getters trim, so values with surrounding spaces are sent without them, even though the
   * enable checks saw the raw text.
   */
  private String getPhone() {
    return phoneEt.getText().toString().trim();
  }

  private String getCode() {
    return codeEt.getText().toString().trim();
  }
}
