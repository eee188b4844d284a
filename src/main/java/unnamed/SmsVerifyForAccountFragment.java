/*
 * SMS verification step of a password-recovery flow. It shows a hint with the phone number, a code
 * field, a send-code button with a countdown, a next button, a customer-service call link and an
 * optional phone-inactive link. Clicks go to AccountPresenter, using the account held by
 * EPassportFindPasswordActivity. The presenter answers through the LoginView2 callbacks: some are
 * handled here (loading indicator, hint text, generic errors, moving on through the host's
 * VerifyListener), and the rest go to a CustomerAccountSelectPresenter. launchType from the
 * arguments selects the tracking id and key used for page start and end.
 */
package unnamed;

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

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;

import java.util.HashMap;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class SmsVerifyForAccountFragment extends LoadingFragment implements LoginView2 {
    private TextView hintText;
    private InputClearText smsCodeInput;
    private CountdownButton sendCodeButton;
    private Button commitButton;
    private TextView callServiceText;
    /**
     * Key into StatKeys. If the argument is missing, onCreate keeps this same default of 1.
     */
    private int launchType = 1;
    /**
     * Set only when the host implements VerifyListener; otherwise showContent does nothing.
     */
    private VerifyListener listener;
    /**
     * Created in onCreate and destroyed in onDestroy; onViewCreated and the click handlers use it,
     * relying on the usual order in which onCreate runs before the view is created.
     */
    private AccountPresenter accountPresenter;
    /**
     * Runs in forget-password mode with the child fragment manager; it receives the callbacks this
     * fragment does not handle itself.
     */
    private AccountCallback smsPresenter;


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
        if (getArguments() != null) {
            // Without arguments, launchType keeps its default of 1.
            launchType = getArguments().getInt("launch_type", 1);
        }
        accountPresenter = new AccountPresenter(this);
        // Automatic page tracking is turned off for this id, so only the manual start and end
        // calls in onStart and onStop record the page.
        StatUtil.disableAutoPageTrack(StatKeys.getTrackingId(launchType, 1));
        smsPresenter = new CustomerAccountSelectPresenter(this, accountPresenter, CustomerFlowMode.FORGET_PASSWORD, getChildFragmentManager());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountPresenter != null) {
            accountPresenter.onDestroy();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        StatUtil.trackPageStartSimple(StatKeys.getTrackingId(launchType, 1), StatKeys.getTrackingKey(launchType, 1));
    }


    @Override
    public void onStop() {
        super.onStop();
        StatUtil.trackPageEnd(StatKeys.getTrackingId(launchType, 1), StatKeys.getTrackingKey(launchType, 1));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_verify_sms_for_account, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintText = view.findViewById(R.id.hint_tv);
        ((TextView) view.findViewById(R.id.tv_verfiy_code)).setText(I18n.getText("ep_sdk_verification_code", ResourceUtils.getString(R.string.epassport_captcha_number)));
        smsCodeInput = view.findViewById(R.id.sms_code_ict);
        smsCodeInput.setHint(I18n.getText("ep_sdk_please_enter_verification_code", ResourceUtils.getString(R.string.epassport_sms_captcha)));
        sendCodeButton = view.findViewById(R.id.send_verify_code_btn);
        sendCodeButton.setText(I18n.getText("ep_sdk_get_verification_code", ResourceUtils.getString(R.string.epassport_retrieve_code)));
        callServiceText = view.findViewById(R.id.call_service);
        callServiceText.setText(I18n.getText("ep_sdk_encountering_problems_call_business_service", "遇到问题?致电商服"));
        callServiceText.setTextColor(EngineHolder2.instance.getThemeColor());
        // Clears any countdown left from an earlier view, so the button starts in its idle state.
        sendCodeButton.cancelCountdown();
        // When the countdown finishes, the send button becomes clickable again.
        sendCodeButton.setCompletionListener(this::enableSendButton);
        sendCodeButton.setOnClickListener(this::onSendCodeClick);
        callServiceText.setOnClickListener(this::onCallServiceClick);
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setText(I18n.getText("ep_sdk_next_step", ResourceUtils.getString(R.string.epassport_next_step)));
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(this::onCommitClick);
        // Asks the presenter to load the phone number for the account held by the host activity.
        accountPresenter.loadPhone(EPassportFindPasswordActivity.getAccount(getActivity()));
        TextView phoneInactiveText = view.findViewById(R.id.btn_phone_inactive);
        phoneInactiveText.setText(I18n.getText("ep_sdk_phone_number_disabled_v2", ResourceUtils.getString(R.string.whether_phone_out_of_service)));
        phoneInactiveText.setOnClickListener(this::onPhoneInactiveClick);
        // Shown only when the engine's phone-inactive option is enabled; otherwise the view takes
        // no space.
        phoneInactiveText.setVisibility(EngineHolder2.instance.isPhoneInactiveEnabled() ? View.VISIBLE : View.GONE);
        ButtonEnabler.create().addInput(smsCodeInput).bind(commitButton);
    }


    private void enableSendButton() {
        sendCodeButton.setButtonEnabled();
    }


    private void onSendCodeClick(View view) {
        accountPresenter.sendSmsCode(EPassportFindPasswordActivity.getAccount(getActivity()));
    }


    private void onPhoneInactiveClick(View view) {
        accountPresenter.reportPhoneInactive(EPassportFindPasswordActivity.getAccount(getActivity()));
    }


    private void onCallServiceClick(View view) {
        PhoneDialer.dial(getActivity(), ConfigManager.INSTANCE.getConfig().getServicePhone());
        // Records the click with fixed tracking ids after starting the dialer.
        StatUtil.trackClickSimple("40629565", "c_fas57u0t", "b_eco_e5cdrrmb_mc");
    }


    private void onCommitClick(View view) {
        String code = smsCodeInput.getText().toString();
        // An empty code shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.showSafely(getContext(), I18n.getText("ep_sdk_please_enter_verification_code", getString(R.string.epassport_sms_captcha)));
            return;
        }
        EPassportFindPasswordActivity.setMobile(getActivity(), code);
        // 点击下一步
        accountPresenter.verifySmsCode(EPassportFindPasswordActivity.getAccount(getActivity()), code);
    }

    /**
     * The launch_type argument set here is what onCreate reads back.
     */
    public static SmsVerifyForAccountFragment newInstance(int launchType) {
        SmsVerifyForAccountFragment fragment = new SmsVerifyForAccountFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showMessage2(String message) {
        HashMap<String, Object> params = new HashMap<>();
        // The message is passed as "phoneNumber" to the localized text, and also formatted into
        // the fallback string resource.
        params.put("phoneNumber", message);
        this.hintText.setText(I18n.formatText("ep_sdk_to_ensure_the_security_of_your_account", params, getString(R.string.epassport_phone_captcha, message)));
    }


    @Override
    public void showContent() {
        if (listener != null) {
            // Success moves the host to its next step; with no listener it does nothing.
            listener.nextStep();
        }
    }


    @Override
    public void showError2(Throwable t) {
        // Handled locally by handleError, like showNetworkError and onRefreshError; onError and
        // showError go to smsPresenter instead.
        handleError(t);
    }


    @Override
    public FragmentActivity getActivity2() {
        // Returns null while the fragment is not attached, as Fragment.getActivity does.
        return getActivity();
    }


    @Override
    public void showToast2(String message) {
        smsPresenter.showToast2(message);
    }


    @Override
    public void hideLoading2() {
        // Hides this fragment's own loading view; hideLoading below goes to smsPresenter instead.
        setLoadingVisible(false);
    }


    @Override
    public void hideLoading3() {
        // Stops the send-code countdown rather than hiding a loading view.
        sendCodeButton.cancelCountdown();
    }


    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }


    @Override
    public void hideLoading() {
        // Goes to smsPresenter, unlike hideLoading2, which acts on this fragment.
        smsPresenter.hideLoading();
    }


    @Override
    public void onAccountLoaded(CustomerAccountInfo customerAccountInfo) {
        smsPresenter.onAccountLoaded(customerAccountInfo);
    }


    @Override
    public void showNetworkError(Throwable t) {
        handleError(t);
    }


    @Override
    public void onError(Throwable throwable) {
        smsPresenter.onError(throwable);
    }


    @Override
    public void showError(Throwable throwable) {
        smsPresenter.showError(throwable);
    }


    @Override
    public void onRefreshError(Throwable t) {
        handleError(t);
    }


    @Override
    public void showMessage(String message) {
        smsPresenter.showMessage(message);
    }
}
