/*
 * Shows a verification screen that logs in either with tenant, username and password or with
 * region code, phone number and SMS code, acting as the view for WaiMaiVerifyPresenter.
 * isAccountLogin decides which container is visible and which presenter call login() makes.
 * regionCode holds the dialing code; it is seeded from the region popup's selection and updated
 * when the user picks another item. Clicks are throttled to one per second. A login first needs
 * the agreement box checked and then the required fields filled. Presenter results arrive through
 * the four callbacks, which offer them to the WaiMai verify callback from CallbackManager and
 * otherwise fall back to toasts and finishing the activity.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.base.constants.PhoneInterCodes;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * description: 外卖验证页面
 */

public class EPassportWaiMaiVerifyFragment extends BaseFragment implements WaiMaiVerifyView {

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; it receives
     * the pause, destroy and hidden-state events.
     */
    private WaiMaiVerifyPresenter presenter;

    private TextView titleView;
    private ViewGroup accountLoginContainer;
    private ViewGroup tenantContainer;
    private EditText tenantInput;
    private EditText usernameInput;
    private EditText passwordInput;

    private ViewGroup mobileLoginContainer;
    private ViewGroup internationalCodeContainer;
    private TextView internationalCodeText;
    private ImageView internationalCodeArrow;
    private EditText phoneInput;
    private EditText smsCodeInput;
    private CountdownButton sendCodeButton;

    private TextView switchMethodButton;
    private Button loginButton;
    private CheckBox agreementCheckBox;
    private TextView agreementHint;

    private ListPopupHelper<Integer> regionPopup;

    /**
     * Holds the default code until setupRegionPopup replaces it with the popup's selection; a
     * later pick in the popup overwrites it again.
     */
    private int regionCode = CountryCodes.getDefaultCode();
    /**
     * Starts in account mode. toggleLoginMode is the only place that flips it, and it updates the
     * containers and titles to match.
     */
    private boolean isAccountLogin = true;

    public static EPassportWaiMaiVerifyFragment newInstance() {
        return new EPassportWaiMaiVerifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WaiMaiVerifyPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_waimai_verify, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar actionbar = view.findViewById(R.id.action_bar);
        actionbar.setLeftClickListener(this::onBackClick);
        titleView = view.findViewById(R.id.title);

        accountLoginContainer = view.findViewById(R.id.account_login_container);
        tenantContainer = view.findViewById(R.id.tenant_container);
        tenantInput = view.findViewById(R.id.tenant);
        usernameInput = view.findViewById(R.id.username);
        passwordInput = view.findViewById(R.id.password);

        mobileLoginContainer = view.findViewById(R.id.mobile_login_container);
        internationalCodeContainer = view.findViewById(R.id.international_code_container);
        // Each throttled click stream keeps the first tap per second, so repeated taps cannot open
        // the popup, send codes or log in several times.
        com.jakewharton.rxbinding.view.RxView.clicks(internationalCodeContainer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onRegionClick);
        internationalCodeText = view.findViewById(R.id.international_code_tv);
        internationalCodeArrow = view.findViewById(R.id.international_code_arrow);
        phoneInput = view.findViewById(R.id.phone_number);
        smsCodeInput = view.findViewById(R.id.sms_code);
        sendCodeButton = view.findViewById(R.id.countdown_btn);
        com.jakewharton.rxbinding.view.RxView.clicks(sendCodeButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSendCodeClick);
        // When the countdown ends the button is enabled again so that a new code can be requested.
        sendCodeButton.setCompletionListener(this::onCountdownFinished);

        switchMethodButton = view.findViewById(R.id.switch_method_btn);
        switchMethodButton.setTextColor(ContextCompat.getColor(getContext(), EngineHolder2.instance.getThemeColorRes()));
        com.jakewharton.rxbinding.view.RxView.clicks(switchMethodButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSwitchMethodClick);

        loginButton = view.findViewById(R.id.login_btn);
        loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        com.jakewharton.rxbinding.view.RxView.clicks(loginButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onLoginClick);

        agreementCheckBox = view.findViewById(R.id.simple_checkbox);
        agreementHint = view.findViewById(R.id.simple_hint);
        // A tap anywhere on the protocol row toggles the checkbox, not only a tap on the box
        // itself.
        com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.protocol_container))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onProtocolClick);
        // This runs last because setupRegionPopup writes to internationalCodeText and
        // internationalCodeArrow, which must already be bound.
        setupRegionPopup(view.findViewById(R.id.mobile_container));
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    /**
     * Calls regionPopup.showPopup(true); does nothing if setupRegionPopup returned before creating
     * the popup.
     */
    private void onRegionClick(Void v) {
        dismissRegionPopup();
    }

    private void onSendCodeClick(Void v) {
        sendSmsCode();
    }

    private void onCountdownFinished() {
        sendCodeButton.setButtonEnabled();
    }

    private void onSwitchMethodClick(Void v) {
        toggleLoginMode();
    }

    private void onLoginClick(Void v) {
        login();
    }

    private void onProtocolClick(Void v) {
        // The null check guards a click that arrives before the checkbox is bound.
        if (agreementCheckBox != null) {
            agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
        }
    }

    private void finishActivity() {
        // Finishing is skipped when the activity is already unusable.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    private void dismissRegionPopup() {
        if (regionPopup != null) {
            regionPopup.showPopup(true);
        }
    }

    private void sendSmsCode() {
        // The phone number must pass PhoneUtils.isValid before any request is sent; otherwise the
        // user sees a toast and nothing reaches the presenter.
        if (isPhoneValid()) {
            presenter.sendSmsCode(getRegionCode(), getPhone());
        } else {
            showToast(ResourceHelper.getString(R.string.epassport_validate_phone_input_effective));
        }
    }

    private void toggleLoginMode() {
        // Example: from the initial true, the first tap gives false. The account container is
        // hidden, the mobile container is shown, the switch button offers account login and the
        // title reads mobile login.
        isAccountLogin = !isAccountLogin;
        accountLoginContainer.setVisibility(isAccountLogin ? View.VISIBLE : View.GONE);
        mobileLoginContainer.setVisibility(isAccountLogin ? View.GONE : View.VISIBLE);
        switchMethodButton.setText(isAccountLogin ? R.string.epassport_waimai_mobile_login_title : R.string.epassport_waimai_account_login_title);
        titleView.setText(isAccountLogin ? R.string.epassport_waimai_account_login_title : R.string.epassport_waimai_mobile_login_title);
    }

    protected void login() {
        // The order is agreement first, then the checks for the current mode. The tenant is not
        // checked, so an empty tenant is passed on as is.
        if (checkAgreement()) {
            if (isAccountLogin) {
                if (checkAccountInput()) {
                    presenter.loginByAccount(getTenant(), getUsername(), getPassword());
                }
            } else {
                if (checkMobileInput()) {
                    presenter.loginByMobile(getRegionCode(), getPhone(), getSmsCode());
                }
            }
        }
    }

    private void setupRegionPopup(View parent) {
        // With an unusable activity no popup is created, so regionCode keeps its default and
        // region clicks do nothing.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // An existing popup is reused, but its listener is replaced on every call.
        if (regionPopup == null) {
            regionPopup = new ListPopupHelper<Integer>(getActivity());
        }
        regionPopup.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {
            @Override
            public void onShow() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.Item<Integer> region) {
                // Items with no data are ignored. Example: data 44 shows "+44" and sets regionCode
                // to 44.
                if (region != null && region.getData() != null) {
                    internationalCodeText.setText(String.format(Locale.getDefault(), "+%d", region.getData()));
                    regionCode = region.getData();
                }
            }

            @Override
            public void onDismiss() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });

        // After the list is attached, both the shown text and regionCode are derived from the
        // popup's current selection, so they start out in agreement.
        regionPopup.showAt(parent, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        internationalCodeText.setText(PhoneInterCodes.stripRegionSuffix(regionPopup.getSelectedText()));
        regionCode = PhoneInterCodes.parseCountryCode(regionPopup.getSelectedText());
    }

    private boolean isPhoneValid() {
        return PhoneUtils.isValid(getPhone());
    }

    private int getRegionCode() {
        return regionCode;
    }

    private String getPhone() {
        return ViewUtils.getTextString(phoneInput);
    }

    protected boolean checkAgreement() {
        // A missing checkbox counts as not agreed, which blocks the login.
        if (agreementCheckBox == null || !agreementCheckBox.isChecked()) {
            showToast(ResourceHelper.getString(R.string.epassport_read_and_agree_protocol));
            return false;
        }
        return true;
    }

    protected boolean checkAccountInput() {
        final String username = getUsername();
        String password = getPassword();

        // TextUtils.isEmpty is true for both null and "", so either field left blank stops the
        // login with one combined toast.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast(ResourceHelper.getString(R.string.epassport_input_account_and_password));
            return false;
        }
        return true;
    }

    private String getTenant() {
        return ViewUtils.getTextString(tenantInput);
    }

    private String getUsername() {
        return ViewUtils.getTextString(usernameInput);
    }

    private String getPassword() {
        return ViewUtils.getTextString(passwordInput);
    }

    protected boolean checkMobileInput() {
        final String mobileNumber = getPhone();
        String smsCode = getSmsCode();

        if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(smsCode)) {
            showToast(ResourceHelper.getString(R.string.epassport_input_phone_and_captcha));
            return false;
        }
        return true;
    }

    private String getSmsCode() {
        // Returns an empty string when the view is not bound, which makes checkMobileInput fail
        // rather than throw.
        return smsCodeInput != null ? smsCodeInput.getText().toString() : "";
    }

    @Override
    public void onSmsSent(SendSmsResult result) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The countdown starts and the success toast shows for every result passed in. The
        // callback is then always told, and its return value is not used.
        showToast(ResourceHelper.getString(R.string.epassport_sms_send_success));
        if (sendCodeButton != null) {
            sendCodeButton.startCountdown();
        }
        CallbackManager.getInstance().getWaiMaiVerifyCallback().onSendSmsSuccess(getActivity(), result);
    }

    @Override
    public void onSmsError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        // A true return means the callback has shown the error itself; otherwise a toast appears
        // only for exceptions marked to be shown.
        if (!CallbackManager.getInstance().getWaiMaiVerifyCallback().onSendSmsFailure(getActivity(), exception)) {
            if (exception != null && exception.isShow()) {
                showToast(exception.getShowMessage());
            }
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // If the callback does not take over, the default path shows a success toast and closes
        // the host activity.
        if (!CallbackManager.getInstance().getWaiMaiVerifyCallback().onVerifySuccess(getActivity(), user)) {
            showToast(ResourceHelper.getString(R.string.epassport_validate_success));
            getActivity().finish();
        }
    }

    @Override
    public void onLoginError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException exception = ErrorHandler.getInstance().handle(throwable);
        if (!CallbackManager.getInstance().getWaiMaiVerifyCallback().onVerifyFailure(getActivity(), exception)) {
            if (exception != null && exception.isShow()) {
                showToast(exception.getShowMessage());
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Both loading hooks delegate to the base fragment's setLoading.
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }
}
