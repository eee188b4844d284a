/*
 * Drives a screen that asks the signed-in user to bind a phone number or skip doing so. The
 * fragment builds the views, wires Rx streams for typing and clicks, and hands every action to
 * LoginBindPhonePresenter, which reports back through the ILoginBindPhoneView methods below. The
 * presenter must be created in onCreate before the views are inflated, because wiring the views
 * registers subscriptions with it, and it reads the host activity's intent only once the view
 * exists. interCode holds the chosen area code and goes with every SMS and bind request. A
 * BindPhoneCallbackChecker may take over what happens after a bind check or a successful bind.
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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.TimerTextView;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

import unnamed.AlertDialogBuilder;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DropDownUtils;
import unnamed.ILoginBindPhoneView;
import unnamed.LocalizedStrings;
import unnamed.LoginBindPhonePresenter;
import unnamed.PasswordRuleChecker;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.TextChangeObservable;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

@SuppressWarnings("all")
public class EPassportLoginBindPhoneFragment extends BaseFragment implements ILoginBindPhoneView {

    private TextView accountNameTips;
    private EPassportDropDown interCodeDropDown;
    private EditText phoneEditText;
    private TimerTextView smsCodeTimer;
    private EditText smsCodeEditText;
    private Button bindButton;
    private TextView skipButton;
    private SimpleActionBar actionBar;
    private LoginBindPhonePresenter presenter;
    private FrameLayout interCodeLayout;
    /**
     * Area code sent with both SMS and bind requests. setupInterCodeDropDown sets the default, and
     * each picked drop-down item's id replaces it, so it stays 0 only if that setup returned
     * early.
     */
    private int interCode;
    /**
     * Decides whether bind callbacks are handled elsewhere. When its handlers return false, this
     * fragment finishes the activity itself. setBindChecker can replace it.
     */
    private BindPhoneCallbackChecker bindChecker = new BindPhoneCallbackChecker();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView runs, because bindEvents registers every subscription
        // through this presenter's getSubscriptions.
        presenter = new LoginBindPhonePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_login_bind_phone, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded after super so the presenter can end its own work when the fragment is
        // destroyed.
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews has assigned the fields, so presenter callbacks made while reading
        // the intent, such as showAccountNotBindPhone, find their views in place.
        presenter.handleIntent(getFragmentActivity().getIntent());
    }

    /**
     * onBindCheckPassed and onBindSuccess read whichever checker is set at the moment they run, so
     * a replacement must be set before a bind completes.
     */
    public void setBindChecker(BindPhoneCallbackChecker bindChecker) {
        this.bindChecker = bindChecker;
    }

    private void initViews(View view) {
        accountNameTips = (TextView) view.findViewById(R.id.account_name_tips);
        actionBar = (SimpleActionBar) view.findViewById(R.id.title_bar);
        ((TextView) view.findViewById(R.id.tv_title)).setText(LocalizedStrings.getText("ep_sdk_bind_phone_number",
                ResourceHelper.getString(R.string.epassport_bind_phone)));
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(LocalizedStrings.getText("ep_sdk_phone_number",
                ResourceHelper.getString(R.string.epassport_phone_bind_phone)));
        phoneEditText = (EditText) view.findViewById(R.id.phoneEt);
        phoneEditText.setHint(LocalizedStrings.getText("ep_sdk_input_phone_number",
                ResourceHelper.getString(R.string.epassport_phone_bind_input_phone_tips)));
        ((TextView) view.findViewById(R.id.tv_code)).setText(LocalizedStrings.getText("ep_sdk_verification_code",
                ResourceHelper.getString(R.string.epassport_phone_bind_code)));
        smsCodeTimer = (TimerTextView) view.findViewById(R.id.smsCodeTtv);
        smsCodeTimer.setText(LocalizedStrings.getText("ep_sdk_get_verification_code",
                ResourceHelper.getString(R.string.epassport_retrieve_code)));
        smsCodeEditText = (EditText) view.findViewById(R.id.codeEt);
        smsCodeEditText.setHint(LocalizedStrings.getText("ep_sdk_input_sms_verification_code",
                ResourceHelper.getString(R.string.epassport_phone_bind_input_code_tips)));
        bindButton = (Button) view.findViewById(R.id.bindBut);
        bindButton.setText(LocalizedStrings.getText("ep_sdk_bind", ResourceHelper.getString(R.string.epassport_phone_bind_btn_tips)));
        skipButton = (TextView) view.findViewById(R.id.skipBtn);
        skipButton.setText(
                LocalizedStrings.getText("ep_sdk_not_bind_temporarily", ResourceHelper.getString(R.string.epassport_phone_bind_skip)));
        interCodeLayout = (FrameLayout) view.findViewById(R.id.inter_code_layout);
        // Events are wired before the drop-down is set up, and they depend only on fields assigned
        // above.
        bindEvents();

        setupInterCodeDropDown();
    }

    private void bindEvents() {
        actionBar.showBackButton();
        actionBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        // Each change of the phone text re-checks whether the get-code timer can be tapped.
        presenter.getSubscriptions().add(
                TextChangeObservable.textChanges(phoneEditText).subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence s) {
                        onPhoneChanged(s);
                    }
                })
        );
        // throttleFirst passes the first tap and drops the rest for one second. Taps at 0 ms, 400
        // ms and 1200 ms send two bind requests, at 0 and 1200 ms.
        presenter.getSubscriptions().add(
                RxView.clicks(bindButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onBindClick(aVoid);
                            }
                        })

        );
        presenter.getSubscriptions().add(
                RxView.clicks(smsCodeTimer)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                onGetCodeClick(v);
                            }
                        })
        );
        // combineLatest emits only after both fields have emitted once. After that it recomputes
        // on every change of either field using the latest text of both, so the bind button is
        // enabled only while phone and code are both non-empty.
        presenter.getSubscriptions().add(Observable.combineLatest(
                TextChangeObservable.textChanges(phoneEditText),
                TextChangeObservable.textChanges(smsCodeEditText),
                new Func2<CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean call(CharSequence phone, CharSequence smsCode) {
                        return isFormValid(phone, smsCode);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean valid) {
                        setBindButtonEnabled(valid);
                    }
                })
        );

        // Skip uses the same one-second throttle as bind, so a quick double tap asks the presenter
        // to skip once.
        presenter.getSubscriptions().add(
                RxView.clicks(skipButton).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSkipClick(aVoid);
                    }
                })
        );
    }

    private void setupInterCodeDropDown() {
        // Guard for a layout without the phone field. Returning here leaves interCode at 0 and
        // adds no drop-down.
        if (phoneEditText == null) {
            return;
        }

        // default area code +86
        interCode = 86;
        // The drop-down lists CountryCodes.countryCodes under a default label from resources and
        // reports each pick to onInterCodeSelected.
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes, getString(R.string.epassport_phone_inter_code_default),
                item -> onInterCodeSelected(item));
        interCodeLayout.addView(interCodeDropDown);
    }

    private void onPhoneChanged(CharSequence phone) {
        // The get-code timer is enabled only while the untrimmed text passes isValidPhone.
        // Requests use the trimmed text from getPhone.
        smsCodeTimer.setEnabled(PasswordRuleChecker.isValidPhone(phone.toString()));
    }

    private void onInterCodeSelected(Object item) {
        // A selection that is not a SimpleDropDownItem is ignored, and the previous interCode is kept.
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCodeItem = (SimpleDropDownItem) item;
            // The label shown is the item's code, while the value sent with requests is its id.
            interCodeDropDown.setText(areaCodeItem.getCode());
            interCode = areaCodeItem.getId();
        }
    }

    private void onSkipClick(Void v) {
        presenter.skipBind();
    }

    private void onBindClick(Void v) {
        // Sends the SDK's current token together with the selected area code and the trimmed phone
        // and code.
        presenter.bindPhone(EPassportSdkManager.getToken(), getInterCode(), getPhone(), getSmsCode());
    }

    private void onGetCodeClick(Void v) {
        // A disabled timer view delivers no clicks, so a tap only gets here while onPhoneChanged
        // has judged the phone valid.
        presenter.sendSmsCode(getInterCode(), getPhone());
    }

    private void onBackClick(View view) {
        // Back counts as skipping the binding. The null check covers a back tap before onCreate
        // has set the presenter.
        if (presenter != null) {
            presenter.skipBind();
        }
    }

    private static Boolean isFormValid(CharSequence phone, CharSequence smsCode) {
        return ResourceHelper.isAllNotEmpty(phone, smsCode);
    }

    private void setBindButtonEnabled(Boolean enable) {
        bindButton.setEnabled(enable);
    }

    private int getInterCode() {
        return interCode;
    }

    private String getPhone() {
        // Surrounding spaces are trimmed, so " 12345 " is sent as "12345". getSmsCode does the
        // same for the code.
        return phoneEditText.getText().toString().trim();
    }

    private String getSmsCode() {
        return smsCodeEditText.getText().toString().trim();
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtils.show(getFragmentActivity(), LocalizedStrings
                .getText("ep_sdk_verification_code_sent_successfully",
                        ResourceHelper.getString(R.string.epassport_phone_bind_send_sms_success)));
        // The countdown starts only after the presenter reports a successful send, not on the tap
        // itself.
        smsCodeTimer.startTimer();
    }

    @Override
    public void onSmsCodeError(Throwable throwable) {
        // For server errors, code 1044 gets a dialog with one dismiss button, and any other code
        // toasts the server's own message. Any other throwable shows the generic send-failed text.
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            if (serverException.code == 1044) {
                AlertDialogBuilder
                        .with(getFragmentActivity())
                        .setTitle(LocalizedStrings.getText("ep_sdk_bind_failed",
                                ResourceHelper.getString(R.string.epassport_phone_bind_fail)))
                        .setMessage(LocalizedStrings
                                .getText("ep_sdk_phone_number_already_bind_account",
                                        ResourceHelper
                                                .getString(R.string.epassport_phone_bind_fail_tips)))
                        .setPositiveButton(LocalizedStrings.getText("ep_sdk_i_know",
                                        ResourceHelper.getString(R.string.epassport_i_know)),
                                AlertDialogBuilder::dismiss)
                        .show();
            } else {
                ToastUtils.show(getFragmentActivity(), serverException.message);
            }
        } else {
            ToastUtils.show(getFragmentActivity(),
                    LocalizedStrings.getText("ep_sdk_verification_code_send_failed",
                            ResourceHelper.getString(R.string.epassport_phone_bind_send_sms_fail)));
        }
    }

    @Override
    public void showAccountNotBindPhone(AccountInfoNew accountInfoNew, String mobile) {
        // Either guard turns the call into a no-op: one covers a call before the views exist, the
        // other a call without account data.
        if (accountNameTips == null) {
            return;
        }
        if (accountInfoNew == null) {
            return;
        }

        // The map fills the account placeholder of the localized template. The third argument is
        // built-in text with the same login inserted.
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", accountInfoNew.getLogin());
        accountNameTips.setText(LocalizedStrings
                .formatText("ep_sdk_account_not_bind_phone_number", params,
                        String.format("您的账号 %s 未绑定手机号，存在风险，绑定后可使用手机号登录", accountInfoNew.getLogin())));
    }

    @Override
    public void onBindCheckPassed() {
        // A checker returning true means it handled the event, and the activity stays open.
        // Returning false finishes the activity.
        if (!bindChecker.handleBindCheckPassed()) {
            finishActivity();
        }
    }

    @Override
    public void onBindSuccess(String phone, String token) {
        // Same contract as onBindCheckPassed, except that a success toast is shown before
        // finishing.
        if (!bindChecker.handleBindSuccess()) {
            ToastUtils.show(getFragmentActivity(), LocalizedStrings
                    .getText("ep_sdk_bind_success",
                            ResourceHelper.getString(R.string.epassport_phone_bind_success)));
            finishActivity();
        }
    }

    @Override
    public void onBindFailed(Throwable throwable) {
        // Server errors show their own message, and anything else shows the generic bind-failed
        // text.
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            ToastUtils.show(getFragmentActivity(), serverException.message);
        } else {
            ToastUtils.show(getFragmentActivity(),
                    LocalizedStrings.getText("ep_sdk_bind_failed",
                            ResourceHelper.getString(R.string.epassport_phone_bind_fail)));
        }
    }

    private void finishActivity() {
        getFragmentActivity().finish();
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
    public FragmentActivity getFragmentActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    public static EPassportLoginBindPhoneFragment newInstance() {
        return new EPassportLoginBindPhoneFragment();
    }
}
