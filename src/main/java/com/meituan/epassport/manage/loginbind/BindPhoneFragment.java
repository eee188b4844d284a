/*
 * Screen for binding a phone number to an account that is already logged in. It collects an
 * international code from a dropdown, a phone number and an SMS code, and sends them to
 * BindMobilePresenter. Text-change and click streams drive the UI: the SMS button is enabled only
 * for a valid phone, the bind button follows the combined inputs, and each button accepts the
 * first click per second. The presenter reports back through the BindMobileView callbacks for
 * account info, SMS result and bind result. On success or skip, the BindPhoneListener decides
 * whether the fragment shows its own toast and finishes the host activity.
 */
package com.meituan.epassport.manage.loginbind;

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

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.TimerTextView;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.BindMobilePresenter;
import unnamed.BindMobileView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.DropDownUtils;
import unnamed.I18n;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.LoadingFragment;
import unnamed.ServerException;
import unnamed.StringRes5;
import unnamed.ToastUtil2;
import unnamed.TipsDialog;
import unnamed.ViewClicks;
import unnamed.ResourceUtils4;

/**
 * 账号登录后绑定手机号
 */

public class BindPhoneFragment extends LoadingFragment implements BindMobileView {

    /**
     * Empty holder that setupInterCodeDropDown fills with the dropdown.
     */
    private FrameLayout interCodeLayout;
    /**
     * Enabled only while the phone text is valid; starts its countdown after an SMS is sent.
     */
    private TimerTextView smsCodeTimer;
    private Button bindButton;
    private TextView skipButton;

    private EPassportDropDown interCodeDropDown;

    private EditText phoneEt, codeEt;

    private TextView accountNameTips;

    private BindMobilePresenter presenter;
    private SimpleActionBar actionBar;

    /**
     * Replaced through setListener; its boolean returns tell onBindSuccess and onSkipBind whether
     * the fragment must still finish the host itself.
     */
    private BindPhoneListener listener = new BindPhoneListener();

    /**
     * Every subscription is added to the presenter's subscription set so it is tied to the
     * presenter's lifetime. Must run after all view lookups, since each stream wraps one of those
     * views.
     */
    private void bindListeners() {
        actionBar.setupBackButton();
        // The left action-bar button runs onBindClick, which only detaches the presenter.
        actionBar.setLeftClickListener(this::onBindClick);
        // Re-checks the phone on each edit to enable or disable the SMS button.
        presenter.getSubscriptions().add(RxTextView.textChanges(phoneEt)
                .subscribe(this::onPhoneChanged));

        // throttleFirst passes the first click and drops any others within one second, so one tap
        // submits the bind once.
        presenter.getSubscriptions().add(ViewClicks.clicks(bindButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendCode));

        presenter.getSubscriptions().add(ViewClicks.clicks(smsCodeTimer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSmsClick));

        // combineLatest recomputes on every edit to either field once both have emitted. RxBinding
        // text streams emit the current text on subscribe, so the button state is set right away.
        presenter.getSubscriptions().add(Observable.combineLatest(
                RxTextView.textChanges(phoneEt),
                RxTextView.textChanges(codeEt),
                BindPhoneFragment::combineInputs)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateBindButton));

        presenter.getSubscriptions().add(ViewClicks.clicks(skipButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSkipClick));
    }

    /**
     * Items that are not SimpleDropDownItem are ignored. A chosen item shows its name and its id
     * becomes the code sent with the phone.
     */
    private void onInterCodeSelected(Object bean) {
        if (bean instanceof SimpleDropDownItem) {
            final SimpleDropDownItem bean2 = (SimpleDropDownItem) bean;
            interCodeDropDown.setText(bean2.getName());
            this.interCode = bean2.getId();
        }
    }

    /**
     * Set to 86 by setupInterCodeDropDown and then overwritten by each dropdown choice.
     */
    private int interCode;

    private void onPhoneChanged(CharSequence getValCaptcha) {
        smsCodeTimer.setEnabled(PhoneUtils.isValid(getValCaptcha.toString()));
    }

    private void onBindClick(View v) {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Sends the SMS request with the current inter code and the trimmed phone.
     */
    private void onSmsClick(final Void o) {
        presenter.sendBindSmsCode(getInterCode(), getPhone());
    }

    /**
     * Static so it can serve as the combiner method reference; the phone text arrives as the first
     * argument.
     */
    private static Boolean combineInputs(final CharSequence code, final CharSequence pws) {
        return ResourceUtils4.combine(code, pws);
    }

    private void updateBindButton(final Boolean enable) {
        bindButton.setEnabled(enable);
    }

    private void onSkipClick(Void v) {
        presenter.detachView();
    }

    /**
     * Submits the SDK token, the inter code and the trimmed phone and code; the result arrives
     * through onBindSuccess or onBindError.
     */
    private void onSendCode(final Void aVoid) {
        presenter.submitBindMobile(EPassportSdkManager.getToken(), getInterCode(), getPhone(), getCode());
    }

    private int getInterCode() {
        return interCode;
    }

    /**
     * Trimmed, so surrounding spaces never reach the presenter.
     */
    private String getPhone() {
        return phoneEt.getText().toString().trim();
    }

    private String getCode() {
        return codeEt.getText().toString().trim();
    }

    /**
     * Skips setup when the views have not been bound. Otherwise it sets the starting code before
     * creating the dropdown, which begins with the default-code label.
     */
    private void setupInterCodeDropDown() {
        if (phoneEt == null) {
            return;
        }
        interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(StringRes5.epassport_phone_inter_code_default), this::onInterCodeSelected);
        interCodeLayout.addView(interCodeDropDown);
    }

    /**
     * Binds every widget and sets its text through I18n.translate with the local string resource
     * as fallback. Listeners are bound only after all lookups, then the dropdown is added.
     */
    private void initViews(View contentView) {
        accountNameTips = (TextView) contentView.findViewById(IdRes4.account_name_tips);
        actionBar = (SimpleActionBar) contentView.findViewById(IdRes4.title_bar);
        TextView title = (TextView) contentView.findViewById(IdRes4.tv_title);
        title.setText(I18n.translate("ep_sdk_bind_phone_number", ResourceUtils4.getString(StringRes5.epassport_bind_phone)));
        TextView phoneText = (TextView) contentView.findViewById(IdRes4.tv_mobile);
        phoneText.setText(I18n.translate("ep_sdk_phone_number", ResourceUtils4.getString(StringRes5.epassport_phone_bind_phone)));
        phoneEt = (EditText) contentView.findViewById(IdRes4.phoneEt);
        phoneEt.setHint(I18n.translate("ep_sdk_input_phone_number", ResourceUtils4.getString(StringRes5.epassport_phone_bind_input_phone_tips)));
        TextView codeText = (TextView) contentView.findViewById(IdRes4.tv_code);
        codeText.setText(I18n.translate("ep_sdk_verification_code", ResourceUtils4.getString(StringRes5.epassport_phone_bind_code)));
        smsCodeTimer = (TimerTextView) contentView.findViewById(IdRes4.smsCodeTtv);
        smsCodeTimer.setText(I18n.translate("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        codeEt = (EditText) contentView.findViewById(IdRes4.codeEt);
        codeEt.setHint(I18n.translate("ep_sdk_input_sms_verification_code", ResourceUtils4.getString(StringRes5.epassport_phone_bind_input_code_tips)));
        bindButton = (Button) contentView.findViewById(IdRes4.bindBut);
        bindButton.setText(I18n.translate("ep_sdk_bind", ResourceUtils4.getString(StringRes5.epassport_phone_bind_btn_tips)));
        skipButton = (TextView) contentView.findViewById(IdRes4.skipBtn);
        skipButton.setText(I18n.translate("ep_sdk_not_bind_temporarily", ResourceUtils4.getString(StringRes5.epassport_phone_bind_skip)));
        interCodeLayout = (FrameLayout) contentView.findViewById(IdRes4.inter_code_layout);
        bindListeners();
        setupInterCodeDropDown();
    }

    private void finishActivity() {
        getHostActivity().finish();
    }

    @Override
    public void onAccountInfo(AccountInfoNew infoNew, String token) {
        if (accountNameTips != null && infoNew != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("account", infoNew.getLogin());
            accountNameTips.setText(I18n.translateWithParams("ep_sdk_account_not_bind_phone_number", params, String.format("您的账号 %s 未绑定手机号，存在风险，绑定后可使用手机号登录", infoNew.getLogin())));
        }
    }

    @Override
    public void onSmsSent() {
        // Confirms the send, then starts the timer countdown.
        ToastUtil2.showSafely(getHostActivity(),
                I18n.translate("ep_sdk_verification_code_sent_successfully",
                        ResourceUtils4.getString(StringRes5.epassport_phone_bind_send_sms_success)));
        smsCodeTimer.startCountdown();
    }

    @Override
    public void onSmsError(final Throwable e) {
        if (e instanceof ServerException) {
            final ServerException serverException = (ServerException) e;
            if (serverException.code == 1044) {
                TipsDialog.create(getHostActivity())
                        .setTitleText(I18n.translate("ep_sdk_bind_failed",
                                ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)))
                        .setTipsText(I18n.translate("ep_sdk_phone_number_already_bind_account",
                                ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail_tips)))
                        .setButtonLabel(I18n.translate("ep_sdk_i_know",
                                ResourceUtils4.getString(StringRes5.epassport_i_know)), Dialog::dismiss)
                        .show();
                return;
            }
            ToastUtil2.showSafely(getHostActivity(), serverException.message);
            return;
        }
        ToastUtil2.showSafely(getHostActivity(),
                I18n.translate("ep_sdk_verification_code_send_failed",
                        ResourceUtils4.getString(StringRes5.epassport_phone_bind_send_sms_fail)));
    }

    @Override
    public void onBindError(final Throwable e) {
        if (e instanceof ServerException) {
            final ServerException serverException = (ServerException) e;
            ToastUtil2.showSafely(getHostActivity(), serverException.message);
            return;
        }
        ToastUtil2.showSafely(getHostActivity(),
                I18n.translate("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)));
    }

    @Override
    public void onBindSuccess(String phone, String code) {
        if (!listener.onBindSuccess()) {
            ToastUtil2.showSafely(getHostActivity(), I18n.translate("ep_sdk_bind_success", ResourceUtils4.getString(StringRes5.epassport_phone_bind_success)));
            finishActivity();
        }
    }

    @Override
    public void onSkipBind() {
        if (!listener.onSkip()) {
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because bindListeners adds its subscriptions to this
        // presenter.
        presenter = new BindMobilePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View contentView = inflater.inflate(LayoutRes2.epassport_fragment_login_bind_phone, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter can release its work once the fragment is
        // gone.
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the account info the presenter reads from the host intent
        // can reach accountNameTips through onAccountInfo.
        presenter.onAccountInfoResult(getHostActivity().getIntent());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    /**
     * Must be set before a bind or skip result arrives, or the default listener decides.
     */
    public void setListener(final BindPhoneListener listener) {
        this.listener = listener;
    }
}
