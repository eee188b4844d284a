/*
 * A phone-binding screen where the user picks a country calling code, enters a phone number,
 * requests an SMS code and submits the binding. The fragment builds its views and forwards each
 * user action to a BindPhonePresenter, passing the shared interCode and the trimmed inputs. The
 * presenter answers through the BindPhoneView callbacks: it toggles loading, starts or cancels the
 * countdown, and reports success, review, errors or a binding conflict. Success and errors go to
 * the host hooks from ServiceLocator3 first, and the fragment shows its own toast only when the
 * host declines. On a conflict, confirming resubmits the same parameters with forcebind set to 1.
 */
package unnamed;

import com.meituan.epassport.manage.bindphone.EPassportAlreadyBindPhoneDialog;
import com.meituan.epassport.utils.PhoneUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定手机号
 *
 */

public class BindPhoneFragment extends LoadingFragment implements BindPhoneView {

    private SimpleActionBar actionBar;
    private EPassportFormEditText phoneInput;
    private EPassportFormEditText smsCodeInput;
    private Button bindButton;
    private EPassportDropDown interCodeDropDown;
    private CountdownButton countdownButton;
    /**
     * Created in onCreate and released in onDestroy, so it outlives the view and is already set
     * when initViews wires the listeners.
     */
    private BindPhonePresenter presenter;

    /**
     * Country calling code sent with every SMS and bind request. initInterCodeDropDown sets it to
     * 86, and it is replaced by the id of each drop-down item the user picks.
     */
    private int interCode;

    public static BindPhoneFragment newInstance() {
        BindPhoneFragment fragment = new BindPhoneFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BindPhonePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R2.layout.epassport_fragment_bind_phone, container, false);
        // Order matters here: both input fields must be found before the drop-down and countdown
        // setup, which return early when their field is null. bindListeners must also run after
        // countdownButton exists, because phone text changes toggle that button.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void initViews(View view) {
        actionBar = view.findViewById(R2.id.action_bar);
        actionBar.setTitle(I18n.get("ep_sdk_bind_phone_number", ResourceUtils4.getString(StringRes5.epassport_bind_phone)));
        phoneInput = view.findViewById(R2.id.phoneEt);
        phoneInput.setLabelViewText(I18n.get("ep_sdk_phone_number", "手机号"));
        phoneInput.setContentViewHint(I18n.get("ep_sdk_input_phone_number", "输入手机号"));
        smsCodeInput = view.findViewById(R2.id.smsCodeEt);
        smsCodeInput.setLabelViewText(I18n.get("ep_sdk_verification_code", "验证码"));
        smsCodeInput.setContentViewHint(I18n.get("ep_sdk_input_sms_verification_code", "输入短信验证码"));
        bindButton = view.findViewById(R2.id.bindBut);
        bindButton.setText(I18n.get("ep_sdk_complete", ResourceUtils4.getString(StringRes5.epassport_complete)));
        bindButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        initInterCodeDropDown();
        initCountdownButton();
        bindListeners();
    }

    private void initInterCodeDropDown() {
        if (null == phoneInput) {
            return;
        }

        // 默认国际区号
        interCode = 86;
        // The label comes from a string resource while interCode is set to 86 separately, so the
        // two must be kept in step by hand. Selecting an item calls onInterCodeSelected.
        interCodeDropDown = DropDownUtils.
                createDropDown(getActivity(), CountryCodes.countryCodes, getString(StringRes5.epassport_phone_inter_code_default), this::onInterCodeSelected);
        phoneInput.addLeftView(interCodeDropDown);
    }

    private void initCountdownButton() {
        if (null == smsCodeInput) {
            return;
        }

        countdownButton = new CountdownButton(getContext());
        // Fixed width of 110dp, converted to pixels for the current screen density, and centred
        // vertically beside the code input.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(EngineHolder2.instance.getThemeColor());
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), R2.color.epassport_color_transparent));
        countdownButton.setText(I18n.get("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap sends one SMS request rather than two.
        ViewClicks.clicks(countdownButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onCountdownClick);
        // When the countdown runs out, the button becomes clickable again for another code
        // request.
        countdownButton.setCompletionListener(this::onCountdownFinished);
        smsCodeInput.addRightView(countdownButton);
    }

    private void bindListeners() {
        actionBar.setupBackButton();
        // The get-code button is enabled only while the text passes
        // PhoneUtils.isValidMobile.
        RxTextView.textChanges(phoneInput.getEditText()).subscribe(this::onPhoneTextChanged);
        // Uses the same one-second throttle as the get-code button, so repeated taps do not submit
        // the binding twice.
        ViewClicks.clicks(bindButton).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            onBindClick(aVoid);
        });
        // 设置按钮可用
        ButtonEnabler.create()
                .addInput(phoneInput.getEditText())
                .addInput(smsCodeInput.getEditText())
                .bind(bindButton);
    }

    private void onInterCodeSelected(Object item) {
        // Items of any other type are ignored, and interCode keeps its previous value.
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem interCodeItem = (SimpleDropDownItem) item;
            interCodeDropDown.setText(interCodeItem.getName());
            // The item id is used as the calling code; picking an item with id 86 sends 86 with
            // the next request.
            interCode = interCodeItem.getId();
        }
    }

    private void onCountdownClick(Void aVoid) {
        // The countdown does not start here; it starts only when the presenter confirms delivery
        // through onSmsCodeSent.
        presenter.sendSmsCode(interCode, getPhone());
    }

    private void onCountdownFinished() {
        countdownButton.setButtonEnabled();
    }

    private void onPhoneTextChanged(CharSequence charSequence) {
        countdownButton.setEnabled(PhoneUtils.isValidMobile(charSequence.toString()));
    }

    private void onBindClick(Void aVoid) {
        // Sends the current calling code, phone and SMS code with 0 as the last argument. The
        // forced retry goes through submitBind in showForceBindDialog instead.
        presenter.bindPhone(interCode, getPhone(), getSmsCode(), 0);
    }

    private String getPhone() {
        // trim drops surrounding whitespace, so " 13800000000 " is sent as "13800000000".
        return phoneInput.getText().trim();
    }

    private String getSmsCode() {
        return smsCodeInput.getText().trim();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * The account-info, check-phone, unbind, verify and change-phone callbacks of the interface do
     * nothing on this screen.
     */
    @Override
    public void onAccountInfoFailed(Throwable error) {

    }

    @Override
    public void onBindPhoneSuccess(String result, String message) {
        // A true return means the host handled the success itself, which skips both the toast and
        // closing the activity.
        if (!ServiceLocator3.getSixthInstance().onBindPhoneSuccess(getHostActivity(), result, message)) {
            com.meituan.epassport.base.utils.ToastUtils.show(getHostActivity(), I18n.get("ep_sdk_bind_success", ResourceUtils4.getString(StringRes5.epassport_bind_success)));
            getHostActivity().finish();
        }
    }

    @Override
    public void onBindPhoneNeedsReview(Throwable error) {
        // The change was accepted only pending review. The single button dismisses the dialog and
        // closes the activity through onDialogConfirmed.
        TipsDialog.create(getHostActivity())
            .setTitleText(I18n.get("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)))
            .setTipsText(I18n.get("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
            .setButtonLabel(I18n.get("ep_sdk_i_know", ResourceUtils4.getString(StringRes5.epassport_i_know)), this::onDialogConfirmed)
            .show();
    }

    private void onDialogConfirmed(TipsDialog dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onSmsCodeError(Throwable error) {
        // If the host consumes the error, nothing more is shown. Otherwise only a ServerException
        // produces a toast with its message, and other errors show nothing.
        if (ServiceLocator3.getSixthInstance().handleCaptchaError(getHostActivity(), error)) {
            return;
        }

        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        }
    }

    @Override
    public void onBindPhoneError(Throwable error) {
        // Host first, then the ServerException message, or a generic bind-failed toast.
        if (ServiceLocator3.getSixthInstance().handleGeneralError(getHostActivity(), error)) {
            return;
        }
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        } else {
            showToast(I18n.get("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)));
        }
    }

    @Override
    public void onCheckPhoneSuccess(String checkPhoneToken) {

    }

    @Override
    public void onUnbindSuccess() {

    }

    @Override
    public void onCheckPhoneFailed(Throwable error) {

    }

    @Override
    public void onSmsCodeSent() {
        // As the page's other copy does: the sent code starts the button's countdown.
        countdownButton.startCountdown();
    }

    @Override
    public void onVerifySuccess(String result) {

    }

    @Override
    public void onAccountInfoLoaded(CustomerAccountInfo customerInfo) {

    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void resetCountdown() {
        // countdownButton stays null until initCountdownButton has created it, so a reset that
        // arrives before then is a no-op.
        if (null != countdownButton) {
            countdownButton.cancelCountdown();
        }
    }

    @Override
    public void showForceBindDialog(final Map<String, String> paramMap, String message) {
        final EPassportAlreadyBindPhoneDialog dialogFragment = new EPassportAlreadyBindPhoneDialog();

        Bundle bundle = new Bundle();
        // The conflict message reaches the dialog through its arguments under the key "content".
        bundle.putString("content", message);
        dialogFragment.setArguments(bundle);

        dialogFragment.setListener(new EPassportAlreadyBindPhoneDialog.BindPhoneConflictListener() {
            @Override
            public void onConfirm() {
                // Adds forcebind=1 to the same parameter map the presenter supplied and resubmits
                // it. Cancel does nothing, so the user stays on the page.
                paramMap.put("forcebind", String.valueOf(1));
                presenter.submitBind(paramMap);
            }

            @Override
            public void onCancel() {

            }
        });
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onChangePhoneSuccess() {

    }

    @Override
    public void onVerifyFailed(Throwable error) {

    }

    @Override
    public void onUnbindFailed(Throwable error) {

    }
}
