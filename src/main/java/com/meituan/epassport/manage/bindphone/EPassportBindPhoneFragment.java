/*
 * Drives a bind-phone screen: the user picks an area code, enters a phone number, requests an SMS
 * code and submits. Each of these actions is forwarded to a BindPhonePresenter, which is created
 * in onCreate and destroyed in onDestroy. The presenter reports back through the BindPhoneView
 * callbacks, and only the loading, countdown, bind, send-code and already-bound callbacks do
 * anything here. When the number is already bound, a confirmation dialog can resubmit the same
 * request as a forced bind. A successful bind, or one left pending for confirmation, ends by
 * finishing the host activity.
 */
package com.meituan.epassport.manage.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import unnamed.AlertDialogBuilder;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.BindPhonePresenter;
import com.meituan.epassport.manage.bindphone.BindPhoneView;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DropDownUtils;
import unnamed.LocalizedStrings;
import unnamed.PasswordRuleChecker;
import unnamed.ResourceHelper;
import unnamed.ServerErrorHandler;
import unnamed.TextChangeObservable;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

/**
 * 绑定手机界面
 */
public class EPassportBindPhoneFragment extends BaseFragment implements BindPhoneView {

    private EPassportFormEditText phoneInput;
    private CountdownButton countdownButton;
    private EPassportFormEditText smsCodeInput;
    private Button bindButton;
    private SimpleActionBar actionBar;
    /**
     * Area code sent with every SMS and bind request; it is set to 86 in initAreaCodeDropDown and
     * replaced by the id of the dropdown item the user picks.
     */
    private int areaCode;

    private EPassportDropDown areaCodeDropDown;

    private BindPhonePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view, so its results arrive at the callback
        // methods below.
        presenter = new BindPhonePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_bind_phone, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void onPhoneChanged(CharSequence s) {
        // Runs on every text change, so the get-code button is disabled again as soon as the
        // number no longer passes PasswordRuleChecker.isValidPhone.
        countdownButton.setEnabled(PasswordRuleChecker.isValidPhone(s.toString()));
    }

    private void initViews(View view) {
        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.get("ep_sdk_bind_phone_number", ResourceHelper.getString(R.string.epassport_bind_phone)));

        phoneInput = view.findViewById(R.id.phoneEt);
        phoneInput.setLabelViewText(LocalizedStrings.get("ep_sdk_phone_number", "手机号"));
        phoneInput.setContentViewHint(LocalizedStrings.get("ep_sdk_input_phone_number", "输入手机号"));

        smsCodeInput = view.findViewById(R.id.smsCodeEt);
        smsCodeInput.setLabelViewText(LocalizedStrings.get("ep_sdk_verification_code", "验证码"));
        smsCodeInput.setContentViewHint(LocalizedStrings.get("ep_sdk_input_sms_verification_code", "输入短信验证码"));

        bindButton = view.findViewById(R.id.bindBut);
        bindButton.setText(LocalizedStrings.get("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        // Order matters: both init methods need phoneInput and smsCodeInput already bound, and
        // bindEvents needs countdownButton to exist because the phone-change handler enables it.
        initAreaCodeDropDown();
        initCountdownButton();
        bindEvents();
    }

    private void bindEvents() {
        actionBar.initDefault();
        TextChangeObservable.textChanges(phoneInput.getEditText()).subscribe(this::onPhoneChanged);
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // sends a single bind request.
        RxView.clicks(bindButton).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindClicked);
        // 按输入框内容控制绑定按钮是否可点击
        ButtonEnabler.create().addInput(phoneInput.getEditText())
                .addInput(smsCodeInput.getEditText())
                .bind(bindButton);
    }

    private void onAreaCodeSelected(Object data) {
        // Data that is not a SimpleDropDownItem is ignored, leaving the previous area code and
        // label unchanged.
        if (data instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) data;
            areaCodeDropDown.setText(item.getName());
            areaCode = item.getId();
        }
    }

    private void initAreaCodeDropDown() {
        // Returns before areaCode is assigned when the phone field is missing, so areaCode then
        // stays at its default of 0.
        if (phoneInput == null) {
            return;
        }
        areaCode = 86;
        areaCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default), data -> onAreaCodeSelected(data));
        phoneInput.addLeftView(areaCodeDropDown);
    }

    private void initCountdownButton() {
        if (smsCodeInput == null) {
            return;
        }
        countdownButton = new CountdownButton(getContext());
        // Fixed width of 110 dp, converted to pixels for the current device, with the height
        // wrapping the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(EngineHolder2.instance.getTextColor());
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        // Taps on get-code are throttled to one per second before the presenter is asked to send
        // an SMS.
        RxView.clicks(countdownButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSendCodeClicked);
        // When the countdown ends, onCountdownFinished makes the button clickable again.
        countdownButton.setCompletionListener(this::onCountdownFinished);
        smsCodeInput.addRightView(countdownButton);
    }

    @Override
    public void onAreaCodesLoaded() {
        // nop
    }

    @Override
    public void showMessage(String message) {
        // nop
    }

    @Override
    public void resetCountdown() {
        if (countdownButton != null) {
            // Starts the countdown on the get-code button; nothing happens if the button was never
            // created.
            countdownButton.start();
        }
    }

    @Override
    public void showAlreadyBoundDialog(final Map<String, String> params, String content) {
        EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        dialog.setListener(new EPassportAlreadyBindPhoneDialog.BindPhoneConflictListener() {
            @Override
            public void onConfirm() {
                // Mutates the passed map in place, so any later use of the same map also carries
                // forcebind.
                params.put("forcebind", String.valueOf(1));
                presenter.forceBind(params);
            }

            @Override
            public void onCancel() {
                // empty implementation
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onFetchError(Throwable error) {
        // nop
    }

    @Override
    public void onBindSuccess(String token, String ticket) {
        // A true result means ServerErrorHandler already dealt with the outcome, so no success
        // toast is shown and the activity is not finished.
        if (ServerErrorHandler.getInstance().handleBindResult(getFragmentActivity(), token, ticket)) {
            return;
        }

        ToastUtils.show(getFragmentActivity(),
                LocalizedStrings.get("ep_sdk_bind_success", ResourceHelper.getString(R.string.epassport_bind_success)));
        getFragmentActivity().finish();
    }

    @Override
    public void onBindError(Throwable error) {
        // Falls back in order: the shared handler first, then the server's own error message, then
        // a generic bind-failed text.
        if (ServerErrorHandler.getInstance().handleBindPhoneError(getFragmentActivity(), error)) {
            return;
        }
        if (error instanceof ServerException) {
            ServerException exception = (ServerException) error;
            showToast(exception.getErrorMsg());
        } else {
            showToast(LocalizedStrings.get("ep_sdk_bind_failed", ResourceHelper.getString(R.string.epassport_phone_bind_fail)));
        }
    }

    @Override
    public void onSendCodeError(Throwable error) {
        if (ServerErrorHandler.getInstance().handleSendCodeError(getFragmentActivity(), error)) {
            return;
        }
        // Errors that are neither handled above nor a ServerException produce no message at all.
        if (error instanceof ServerException) {
            ServerException exception = (ServerException) error;
            showToast(exception.getErrorMsg());
        }
    }

    @Override
    public void onBindFailed(Throwable error) {
        // Reports the bind as not yet done: the message says the change request was submitted and
        // awaits confirmation elsewhere, and its only button closes the screen.
        AlertDialogBuilder.with(getFragmentActivity())
                .setTitle(LocalizedStrings.get("ep_sdk_bind_failed",ResourceHelper.getString(R.string.epassport_phone_bind_fail)))
                .setMessage(LocalizedStrings.get("ep_sdk_change_request_submitted","您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setPositiveButton(LocalizedStrings.get("ep_sdk_i_know",ResourceHelper.getString(R.string.epassport_i_know)), this::onBindAlertConfirmed)
                .show();
    }

    @Override
    public void onRequestError(Throwable error) {
        // nop
    }

    @Override
    public void onAccountInfoError(Throwable error) {
        // nop
    }

    @Override
    public void onSmsCodeSent() {
        // nop
    }

    @Override
    public void onUnbindError(Throwable error) {
        // nop
    }

    @Override
    public void onCountdownStart() {
        // nop
    }

    @Override
    public void onAccountInfoLoaded(CustomerAccountInfo accountInfo) {
        //nop
    }

    @Override
    public void onTokenUpdated(String token) {
        //nop
    }

    private void onBindAlertConfirmed(AlertDialogBuilder dialogBuilder) {
        // Closes the alert before finishing the activity.
        dialogBuilder.dismiss();
        getActivity().finish();
    }

    private void onBindClicked(Void aVoid) {
        // Sends the trimmed phone and code together with the currently selected area code.
        presenter.bindPhone(areaCode, getPhone(), getSmsCode(), 0);
    }

    private String getPhone() {
        return phoneInput.getText().trim();
    }

    private String getSmsCode() {
        return smsCodeInput.getText().trim();
    }

    public static EPassportBindPhoneFragment newInstance() {
        return new EPassportBindPhoneFragment();
    }

    private void onSendCodeClicked(Void aVoid) {
        presenter.sendSmsCode(areaCode, getPhone());
    }

    private void onCountdownFinished() {
        countdownButton.setButtonEnabled();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        // The loading indicator itself is handled by BaseFragment.setLoading.
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }
}
