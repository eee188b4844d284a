/*
 * A screen that binds an email address to the account. The user enters an email, asks for a code
 * through a countdown button in the code field, enters the code and presses the bind button. A
 * BindEmailPresenter does the requests and reports back through the BindEmailView methods. Errors
 * are first offered to ServerErrorHandler.forBinding(), and when the email is already bound a
 * confirmation dialog lets the user retry the same request with a "forcebind" value of 1. Both the
 * page view and each bind click are logged to Analytics with the masked login taken from the
 * activity intent.
 */
package com.meituan.epassport.manage.bindemail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.meituan.epassport.manage.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import unnamed.Analytics;
import unnamed.AlertDialogBuilder;
import unnamed.BindEmailPresenter;
import unnamed.BindEmailView;
import unnamed.ButtonEnabler;
import unnamed.LocalizedStrings;
import unnamed.PasswordRuleChecker;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.ServerErrorHandler;
import unnamed.TextChangeObservable;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class EPassportBindEmailFragment extends BaseFragment implements BindEmailView {
    private SimpleActionBar actionBar;
    private EPassportFormEditText emailInput;
    private EPassportFormEditText codeInput;
    private CountdownButton countdownButton;
    private Button bindButton;
    /**
     * Created in onCreate, before onCreateView wires any click to it, and released through
     * onDestroy.
     */
    private BindEmailPresenter presenter;

    public static EPassportBindEmailFragment newInstance() {
        return new EPassportBindEmailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_bind_email, container, false);

        initViews(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page view is logged on every onStart, so returning to this screen logs it again. The
        // account name comes from the intent extra "mask_login" and is null when that extra is
        // absent.
        HashMap<String, Object> custom = new HashMap<String, Object>();
        Map<String, Object> val = custom;
        custom.put("accountName", getFragmentActivity().getIntent().getStringExtra("mask_login"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("custom", val);
        Analytics.logPageView("43236121", "c_merchant_ke5umtgw", params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindEmailPresenter(this);
    }



    private void initCountdownButton() {
        // initViews assigns codeInput before calling this; the check returns early so no button is
        // created without a field to hold it.
        if (codeInput == null) return;
        countdownButton = new CountdownButton(getContext());

        // The button has a fixed width of 110dp so it keeps its size while its text changes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewUtils.dp2px(getContext(), 110),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(EngineHolder2.instance.getTextColor());
        countdownButton.setTextSize(14f);
        countdownButton.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        // throttleFirst drops further taps within one second of a tap that got through, which
        // prevents duplicate code requests from a quick double tap.
        RxView.clicks(countdownButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSendCodeClick);
        // When the countdown ends the button is enabled again so a new code can be requested.
        countdownButton.setCompletionListener(this::onCountdownComplete);

        codeInput.addRightView(countdownButton);
    }

    private void onCountdownComplete() {
        countdownButton.setButtonEnabled();
    }

    private void onEmailTextChanged(CharSequence emailChanged) {
        // The send-code button is disabled while the email field is empty. Spaces alone count as
        // text here, but getEmail trims them, so validateEmail then rejects the result.
        countdownButton.setEnabled(!TextUtils.isEmpty(emailChanged.toString()));
    }

    @Override
    public void resetCountdown() {
        // Starts the countdown on the send-code button; the null check covers a call made before
        // initCountdownButton has run.
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onCodeRequestError(Throwable e) {

    }

    @Override
    public void onCheckError(Throwable throwable) {

    }


    /**
     * Shared by send-code and bind: a bad format shows a toast and returns false, so no request is
     * made.
     */
    private boolean validateEmail(String email) {
        boolean emailFormatValid = PasswordRuleChecker.isEmailValid(email);
        if (!emailFormatValid) {
            showToast(LocalizedStrings.get("ep_sdk_the_email_number_format_is_incorrect", ResourceHelper.getString(R.string.epassport_email_format_error)));
            return false;
        }

        return true;
    }


    private void initViews(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.get("ep_sdk_bind_email", ResourceHelper.getString(R.string.epassport_bind_email)));
        emailInput = (EPassportFormEditText) view.findViewById(R.id.et_email);
        emailInput.setLabelViewText(LocalizedStrings.get("ep_sdk_mailbox", ResourceHelper.getString(R.string.epassport_email_number)));
        emailInput.setContentViewHint(LocalizedStrings.get("ep_sdk_enter_email_address", ResourceHelper.getString(R.string.epassport_input_email_number)));

        codeInput = (EPassportFormEditText) view.findViewById(R.id.et_sms_code);
        codeInput.setLabelViewText(LocalizedStrings.get("ep_sdk_verification_code", ResourceHelper.getString(R.string.epassport_email_code)));
        codeInput.setContentViewHint(LocalizedStrings.get("ep_sdk_enter_email_verification_code", ResourceHelper.getString(R.string.epassport_input_email_code_tips)));

        bindButton = (Button) view.findViewById(R.id.bindBut);
        bindButton.setText(LocalizedStrings.get("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        initCountdownButton();
        bindListeners();
    }

    private void bindListeners() {
        actionBar.showLeftImage();
        TextChangeObservable.textChanges(emailInput.getEditText()).subscribe(this::onEmailTextChanged);
        RxView.clicks(bindButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindClick);

        // ButtonEnabler ties the bind button's state to the email and code fields.
        ButtonEnabler.create().addTrimmedInput(emailInput.getEditText()).addTrimmedInput(codeInput.getEditText()).bind(bindButton);
    }

    private void onSendCodeClick(Void v) {
        String email = getEmail();
        if (validateEmail(email)) {
            presenter.sendEmailCode(email);
        }
    }

    private String getEmail() {
        // Trimming keeps leading and trailing spaces out of the format check and out of the
        // request.
        return emailInput.getText().trim();
    }

    private String getCode() {
        return codeInput.getText().trim();
    }

    private void onBindClick(Void v) {
        String email = getEmail();
        if (validateEmail(email)) {
            presenter.bindEmail(
                    email,
                    getCode(),
                    0
            );
        }

        // The click is logged for every tap that passes the throttle, whether or not the email
        // passed validation.
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> val = new HashMap<String, Object>();
        val.put("accountName", getFragmentActivity().getIntent().getStringExtra("mask_login"));
        params.put("custom", val);
        Analytics.logClick("43236121", "c_merchant_ke5umtgw", "b_merchant_hecuz7ha_mc", params);
    }

    @Override
    public void onBindError(Throwable e) {
        // The binding handler gets the first chance; if it declines, only a ServerException shows
        // its message, and any other throwable ends here with nothing shown.
        if (!ServerErrorHandler.forBinding().handleBindError(getFragmentActivity(), e)) {
            if (e instanceof ServerException) {
                showToast(((ServerException) e).getErrorMsg());
            }
        }
    }

    @Override
    public void onSendCodeError(Throwable e) {
        // Same order as onBindError, but using the handler's general handleError instead of
        // handleBindError.
        if (!ServerErrorHandler.forBinding().handleError(getFragmentActivity(), e)) {
            if (e instanceof ServerException) {
                showToast(((ServerException) e).getErrorMsg());
            }
        }
    }

    @Override
    public void onBindSuccess(String message) {
        // The variable holds handleSuccess's result: true means the handler has taken the success
        // response, so no toast is shown and the activity stays open.
        boolean handleError = ServerErrorHandler.forBinding().handleSuccess(getFragmentActivity(), message);
        if (!handleError) {
            ToastUtils.show(getFragmentActivity(), LocalizedStrings.get("ep_sdk_bind_success", ResourceHelper.getString(R.string.epassport_bind_success)));
            getFragmentActivity().finish();
        }
    }

    @Override
    public void showBindFailedDialog(Throwable e) {
        // The only button closes this dialog and finishes the activity, so after this message the
        // flow ends.
        AlertDialogBuilder.with(getFragmentActivity())
                .setTitle(LocalizedStrings.get("ep_sdk_bind_failed", ResourceHelper.getString(R.string.epassport_phone_bind_fail)))
                .setMessage(LocalizedStrings.get("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setPositiveButton(LocalizedStrings.get("ep_sdk_i_know", ResourceHelper.getString(R.string.epassport_i_know)), dialog -> {
                    dismissAndFinish(dialog);
                })
                .show();
    }

    private void dismissAndFinish(AlertDialogBuilder alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        getActivity().finish();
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
    public void onLoadingCancelled() {

    }

    @Override
    public void showAlreadyBoundDialog(Map<String, String> originParams, String content) {
        EPassportAlreadyBindEmailDialog emailDailog = new EPassportAlreadyBindEmailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        emailDailog.setArguments(bundle);
        emailDailog.setListener2(new EPassportAlreadyBindEmailDialog.Callback2() {
            @Override
            public void onConfirm() {
                originParams.put("forcebind", String.valueOf(1));
                presenter.bindWithParams(originParams);
            }

            @Override
            public void onCancel() {
            }
        });
        // Shown with the tag "dialog" through getFragmentManager().
        emailDailog.show(getFragmentManager(), "dialog");
    }
}
