/*
 * Runs the verification step of password recovery. The user picks an area code, enters a phone
 * number, requests an SMS code and submits it. AccountVerifyPresenter2 performs the requests and
 * reports back through the ForgotPasswordView2 callbacks. A successful account lookup is stored
 * with EPassportFindPasswordActivity.setAccInfo, then the host is told to advance through
 * VerifyListener.nextStep. Call order matters: onAttach captures the listener, onCreate reads the
 * launch type and creates the presenter, onViewCreated binds views before listeners, and onDestroy
 * detaches the presenter. Page tracking is keyed by launchType throughout.
 */
package unnamed;

import com.meituan.epassport.utils.PhoneUtils;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.manage.EPassportNavigator;
import com.meituan.epassport.manage.forgot.model.AccInfo;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;

public class ForgotPasswordVerifyFragment extends LoadingFragment implements ForgotPasswordView2 {
    private AccountVerifyPresenter2 presenter;
    private InputClearText phoneInput;
    private EPassportDropDown areaCodeDropDown;
    private InputClearText smsCodeInput;
    private Button nextButton;
    private CountdownButton sendCodeButton;
    /**
     * Numeric area code sent to the presenter as a decimal string, for example 86 becomes "86". It
     * is set to 86 together with the default label, then replaced by the id of any dropdown item
     * picked.
     */
    private int interCode;
    /**
     * Stays null when the host activity does not implement VerifyListener. A successful lookup is
     * then still stored but never advances the flow.
     */
    private VerifyListener verifyListener;
    private TextView inactivePhoneText;
    /**
     * Falls back to 1 when no arguments exist or the key is missing.
     */
    private int launchType = 1;

    /**
     * Puts launchType in the fragment arguments, which onCreate reads back.
     */
    public static ForgotPasswordVerifyFragment newInstance(int launchType) {
        ForgotPasswordVerifyFragment fragment = new ForgotPasswordVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindListeners() {
        areaCodeDropDown.setData(CountryCodes.countryCodes);
        areaCodeDropDown.setText(getString(StringRes5.epassport_phone_inter_code_default));
        // Reset to 86 each time views are bound, matching the default label set just above.
        interCode = 86;

        areaCodeDropDown.setOnClickListener(view -> onAreaCodeClick(view));
        areaCodeDropDown.setOnItemClickListener(obj -> onAreaCodeSelected(obj));
        // The send-code button runs phone validation first, then requests the SMS code.
        sendCodeButton.setOnClickListener(view -> onPhoneNextClick(view));
        inactivePhoneText.setOnClickListener(view -> onInactiveClick(view));
        nextButton.setOnClickListener(view -> onSubmitClick(view));
    }

    private void bindViews(View view) {
        TextView mobileIntercodeText = view.findViewById(IdRes4.mobile_area_code);
        mobileIntercodeText.setText(I18n.get("ep_sdk_area_code", ResourceUtils4.getString(StringRes5.epassport_pw_mark_text)));
        TextView mobileText = view.findViewById(IdRes4.tv_mobile);
        mobileText.setText(I18n.get("ep_sdk_phone_number", ResourceUtils4.getString(StringRes5.epassport_phone_bind_phone)));
        TextView mobileSmsText = view.findViewById(IdRes4.tv_mobile_verfiy_code);
        mobileSmsText.setText(I18n.get("ep_sdk_verification_code", ResourceUtils4.getString(StringRes5.epassport_captcha_number)));

        phoneInput = view.findViewById(IdRes4.phone_number_ict);
        phoneInput
                .setHint(I18n.get("ep_sdk_input_phone_number_v2", ResourceUtils4.getString(StringRes5.epassport_phone_number)));
        sendCodeButton = view.findViewById(IdRes4.send_verify_code_btn);
        sendCodeButton
                .setText(I18n.get("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        smsCodeInput = view.findViewById(IdRes4.sms_code_ict);
        smsCodeInput.setHint(
                I18n.get("ep_sdk_please_enter_verification_code", ResourceUtils4.getString(StringRes5.epassport_sms_captcha)));
        inactivePhoneText = view.findViewById(IdRes4.btn_phone_inactive_first);
        inactivePhoneText
                .setText(I18n.get("ep_sdk_phone_number_disabled_v2", ResourceUtils4.getString(StringRes5.whether_phone_out_of_service)));
        nextButton = view.findViewById(IdRes4.commit_btn);
        nextButton.setText(I18n.get("ep_sdk_next_step", ResourceUtils4.getString(StringRes5.epassport_next_step)));

        // bindListeners dereferences this field and the other views, so it must run after
        // bindViews.
        areaCodeDropDown = view.findViewById(IdRes4.inter_code_tv);
        // When the countdown completes, the send button is re-enabled.
        sendCodeButton.setCompletionListener(() -> enableSendButton());
        // EngineHolder2.instance decides whether the inactive-phone link is shown and which
        // background the next button uses.
        inactivePhoneText.setVisibility(EngineHolder2.instance.isPhoneInactiveEnabled() ? View.VISIBLE : View.GONE);
        nextButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        // Enable the next button only when both inputs have content
        ButtonEnabler.create().addInput(phoneInput).addInput(smsCodeInput).bind(nextButton);
    }

    private void onAreaCodeClick(View view) {
        // Clicking while the view is selected clears the selection instead of opening the dropdown
        // again.
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            areaCodeDropDown.show();
        }
    }

    private void onAreaCodeSelected(Object obj) {
        // Selections that are not SimpleDropDownItem are ignored, leaving both the label and
        // interCode unchanged.
        if (obj instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) obj;
            areaCodeDropDown.setText(item.getName());
            interCode = item.getId();
        }
    }

    private void onPhoneNextClick(View view) {
        // 发送短信验证码
        String phoneNumber = phoneInput.getText().toString();
        // The empty check runs before the format check, so each case gets its own toast. The first
        // failure stops the request.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil2.showSafely(getContext(), I18n.get("ep_sdk_input_phone_number_v2", getString(StringRes5.epassport_login_phone_hint)));
            return;
        }
        if (!PhoneUtils.isValidPhone(phoneNumber)) {
            ToastUtil2.showSafely(getContext(), I18n.get("ep_sdk_input_correct_phone_number", ResourceUtils4.getString(StringRes5.epassport_validate_phone_input_effective)));
            return;
        }
        // The phone number goes to EPassportFindPasswordActivity.setNewPassword with the current
        // activity before the SMS request is sent.
        EPassportFindPasswordActivity.setNewPassword(getActivity(), phoneNumber);
        presenter.requestSmsCode(String.valueOf(interCode), phoneNumber);
    }

    private void onInactiveClick(View view) {
        EPassportNavigator.startFindManager(getActivity2());
        StatUtil.trackClickSimple("40629587", "c_zcfttpbk", "b_eco_9tffu3pf_mc");
    }

    private void onSubmitClick(View view) {
        // 提交找回密码
        String smsCode = smsCodeInput.getText().toString();
        String phoneNumber = phoneInput.getText().toString();
        // The phone number is validated again because it may have changed after the code was sent.
        // Checks run in order: phone empty, phone format, then SMS code empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil2.showSafely(getContext(), I18n.get("ep_sdk_input_phone_number_v2", getString(StringRes5.epassport_login_phone_hint)));
            return;
        }
        if (!PhoneUtils.isValidPhone(phoneNumber)) {
            ToastUtil2.showSafely(getContext(), I18n.get("ep_sdk_input_correct_phone_number", ResourceUtils4.getString(StringRes5.epassport_validate_phone_input_effective)));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil2.showSafely(getContext(), I18n.get("ep_sdk_please_enter_verification_code", getString(StringRes5.epassport_dialog_captcha_is_null)));
            return;
        }
        // The SMS code is handed to EPassportFindPasswordActivity.setMobile before the account
        // lookup.
        EPassportFindPasswordActivity.setMobile(getActivity(), smsCode);
        presenter.fetchAccountsWithSms(String.valueOf(interCode), phoneNumber, smsCode);
    }

    @Override
    public void showAccountInfo(AccInfo accInfo) {
        // All presenter callbacks are dropped when ActivityUtils2 reports the activity unusable.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A null result, a null list or an empty list does nothing: no toast and no navigation.
        if (accInfo != null && accInfo.getList() != null && accInfo.getList().size() != 0) {
            EPassportFindPasswordActivity.setAccInfo(getActivity(), accInfo);
            if (verifyListener != null) {
                verifyListener.nextStep();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // showError and showFailure both delegate to the same handleError.
        handleError(e);
    }

    @Override
    public void showFailure(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        handleError(e);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the host context only when it implements VerifyListener.
        if (context instanceof VerifyListener) {
            verifyListener = (VerifyListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        presenter = new AccountVerifyPresenter2(this);
        // Automatic page tracking is turned off for this id. Page start and end are then tracked
        // by hand in onStart and onStop, using the same launchType-derived id and key.
        StatUtil.disableAutoPageTrack(StatKeys.getTrackingId(launchType, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching here stops presenter callbacks from reaching this view after destruction.
            presenter.detach();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatUtil.trackPageStartSimple(StatKeys.getTrackingId(launchType, 0), StatKeys.getTrackingKey(launchType, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        StatUtil.trackPageEnd(StatKeys.getTrackingId(launchType, 0), StatKeys.getTrackingKey(launchType, 0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(LayoutRes2.epassport_fragment_verfiy_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindListeners();
    }

    @Override
    public void hideLoading() {
        // This callback cancels the SMS countdown rather than hiding the loading overlay. The
        // overlay is hidden by hideLoading2.
        if (sendCodeButton != null) {
            sendCodeButton.cancelCountdown();
        }
    }

    private void enableSendButton() {
        sendCodeButton.setButtonEnabled();
    }

    @Override
    public FragmentActivity getActivity2() {
        // Used by onInactiveClick to start the find-manager flow.
        return this.getActivity();
    }

    @Override
    public void hideLoading2() {
        // hideLoading2 and showLoading toggle the overlay through
        // LoadingFragment.setLoadingVisible.
        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }
}
