/*
 * Binds an email address to the account. The user enters an email and a verification code,
 * requests the code through a countdown button, and submits both to EmailBindingPresenter. The
 * fragment serves as the presenter's MvpView: it creates the presenter in onCreate, calls
 * onDestroy on it when the fragment is destroyed, and receives its results through the callbacks
 * here. A success message finishes the activity unless a ServiceLocator3 handler consumes it. An
 * already-bound reply offers a retry with forcebind set, and a load error shows a dialog whose
 * button closes the activity. Page starts and bind clicks are tracked together with the masked
 * login taken from the activity's intent.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.bindemail.EPassportAlreadyBindEmailDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定邮箱业务内容的fragment
 */
public class BindEmailFragment extends LoadingFragment implements MvpView {

    /**
     * Created in onCreate, so it exists before the views are built, and told to clean up in
     * onDestroy.
     */
    private EmailBindingPresenter presenter;
    private SimpleActionBar actionBar;
    private EPassportFormEditText emailInput;
    private EPassportFormEditText smsCodeInput;
    private Button bindButton;
    /**
     * Built in code by initCountdownButton and attached to the right of smsCodeInput. It stays
     * null when smsCodeInput is missing.
     */
    private CountdownButton countdownButton;

    public static BindEmailFragment newInstance() {
        return new BindEmailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EmailBindingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.epassport_fragment_bind_email, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onSaveSuccess() {
        // Stops a running countdown once the presenter reports a successful save.
        if (countdownButton != null) {
            countdownButton.cancelCountdown();
        }
    }

    private void enableCountdown() {
        // Runs when the countdown completes, so the user can request another code.
        countdownButton.setButtonEnabled();
    }

    private void onEmailTextChanged(CharSequence editable) {
        // The code button is enabled only while the email field has text. The email format is
        // checked later, when the button is clicked.
        countdownButton.setEnabled(!TextUtils.isEmpty(editable.toString()));
    }

    @Override
    public void onSaveError(Throwable error) {
    }

    @Override
    public void onLoadError(Throwable error) {
        // The dialog says the change request was submitted and is waiting for confirmation. Its
        // button leads to onChangeConfirmed, which dismisses the dialog and finishes the activity.
        TipsDialog.create(getActivity2())
                .setTitleText(I18n.getString("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)))
                .setTipsText(I18n.getString("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setButtonLabel(I18n.getString("ep_sdk_i_know", ResourceUtils4.getString(StringRes5.epassport_i_know)), this::onChangeConfirmed).show();
    }

    private void onChangeConfirmed(TipsDialog dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onUploadError(Throwable error) {
    }

    @Override
    public void showMessage(String msg) {
        // The ServiceLocator3 handler may consume the message. Only when it returns false does the
        // default success toast show and the activity finish.
        if (!ServiceLocator3.getSeventhInstance().onMessage(getActivity2(), msg)) {
            ToastUtil2.showSafely(getActivity2(), I18n.getString("ep_sdk_bind_success", ResourceUtils4.getString(StringRes5.epassport_bind_success)));
            getActivity2().finish();
        }
    }

    private void onSendCodeClick(Void aVoid) {
        String emailStr = getEmail();
        // An invalid format only shows a toast, and no code request is sent.
        if (checkEmailFormat(emailStr)) {
            presenter.requestEmailCode(emailStr);
        }
    }

    @Override
    public void onDataLoaded(final Map<String, String> params, String msg) {
        // Shown when the presenter reports that the email is already bound. Confirming puts
        // forcebind=1 into the same params and sends them again through verifyEmailCode2, while
        // cancelling does nothing.
        EPassportAlreadyBindEmailDialog dialog = new EPassportAlreadyBindEmailDialog();
        Bundle b = new Bundle();
        b.putString("content", msg);
        dialog.setArguments(b);
        dialog.setListener2(new EPassportAlreadyBindEmailDialog.Callback2() {
            @Override
            public void onConfirm() {
                params.put("forcebind", String.valueOf(1));
                presenter.verifyEmailCode2(params);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        if (!ServiceLocator3.getSeventhInstance().onError(getActivity2(), throwable)) {
            // Throwables that the handler does not consume and that are not ServerException show
            // nothing.
            if (throwable instanceof ServerException) {
                showToast(((ServerException) throwable).getErrorMessage());
            }
        }
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        if (!ServiceLocator3.getSeventhInstance().onFailure(getActivity2(), throwable)) {
            if (throwable instanceof ServerException) {
                showToast(((ServerException) throwable).getErrorMessage());
            }
        }
    }

    private void onBindClick(Void aVoid) {
        String emailStr = getEmail();
        if (checkEmailFormat(emailStr)) {
            presenter.bindEmail(emailStr, getSmsCode(), 0);
        }
        // This tracking runs after the format check whether or not the bind request was sent.
        Map<String, Object> pageInfoKey = new HashMap<>();
        Map<String, String> valLab = new HashMap<>();
        valLab.put("accountName", getActivity2().getIntent().getStringExtra("mask_login"));
        pageInfoKey.put("custom", valLab);
        StatUtil.trackClick("43236121", "c_merchant_ke5umtgw", "b_merchant_hecuz7ha_mc", pageInfoKey);
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    private String getEmail() {
        return emailInput.getText().trim();
    }

    private String getSmsCode() {
        return smsCodeInput.getText().trim();
    }

    private boolean checkEmailFormat(String str) {
        // Matches the trimmed input against the platform's EMAIL_ADDRESS pattern, and an empty
        // string fails.
        boolean emailFormat = Patterns.EMAIL_ADDRESS.matcher(str).matches();
        if (!emailFormat) {
            showToast(I18n.getString("ep_sdk_the_email_number_format_is_incorrect", ResourceUtils4.getString(StringRes5.epassport_email_format_error)));
            return false;
        }
        return true;
    }

    private void initCountdownButton() {
        if (smsCodeInput == null) return;
        countdownButton = new CountdownButton(getContext());
        // The code button is 110 dp wide and centred vertically in the input row.
        int b = ViewUtils.dpToPx(getContext(), 110);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(b, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(EngineHolder2.instance.getThemeColor());
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.epassport_color_transparent));
        countdownButton.setText(I18n.getString("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        // Taps within one second of an accepted tap are dropped, so a quick double tap sends only
        // one code request.
        ViewClicks.clicks(countdownButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSendCodeClick);
        countdownButton.setCompletionListener(this::enableCountdown);
        smsCodeInput.addRightView(countdownButton);
    }

    private void initViews(View rootView) {
        actionBar = rootView.findViewById(IdRes4.action_bar);
        actionBar.setTitle(I18n.getString("ep_sdk_bind_email", ResourceUtils4.getString(StringRes5.epassport_bind_email)));
        emailInput = rootView.findViewById(IdRes4.et_email);
        emailInput.setLabelViewText(I18n.getString("ep_sdk_mailbox", ResourceUtils4.getString(StringRes5.epassport_email_number)));
        emailInput.setContentViewHint(I18n.getString("ep_sdk_enter_email_address", ResourceUtils4.getString(StringRes5.epassport_input_email_number)));

        smsCodeInput = rootView.findViewById(IdRes4.et_sms_code);
        smsCodeInput.setLabelViewText(I18n.getString("ep_sdk_verification_code", ResourceUtils4.getString(StringRes5.epassport_email_code)));
        smsCodeInput.setContentViewHint(I18n.getString("ep_sdk_enter_email_verification_code", ResourceUtils4.getString(StringRes5.epassport_input_email_code_tips)));

        bindButton = rootView.findViewById(IdRes4.bindBut);
        bindButton.setText(I18n.getString("ep_sdk_complete", ResourceUtils4.getString(StringRes5.epassport_complete)));
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        initCountdownButton();
        bindListeners();
    }

    private void bindListeners() {
        actionBar.setupBackButton();

        RxTextView.textChanges(emailInput.getEditText())
                .subscribe(this::onEmailTextChanged);

        // Bind taps are throttled the same way, at 1000 ms.
        ViewClicks.clicks(bindButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindClick);

        // ButtonEnabler is given both inputs and bound to bindButton.
        ButtonEnabler.create().addInput(emailInput.getEditText()).addInput(smsCodeInput.getEditText()).bind(bindButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds the same page id and custom account name payload that onBindClick sends.
        Map<String, Object> pageInfoKey = new HashMap<>();
        Map<String, String> valLab = new HashMap<>();
        valLab.put("accountName", getActivity2().getIntent().getStringExtra("mask_login"));
        pageInfoKey.put("custom", valLab);
        StatUtil.trackPageStart("43236121", "c_merchant_ke5umtgw", pageInfoKey);
    }
}
