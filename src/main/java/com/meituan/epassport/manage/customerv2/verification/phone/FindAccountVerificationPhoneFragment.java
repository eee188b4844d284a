/*
 * Collects identity details in an account-recovery flow and passes them to a presenter for
 * checking. The account type from AccountVerificationHelper picks one of two forms. Type 1 asks
 * for a name and ID card number; any other type also asks for a phone number with a country-code
 * drop-down and an SMS code. onCreate builds the presenter, onViewCreated sets up the views and
 * then the click handling, and the presenter reports back through the loading, failure and success
 * callbacks. The host activity, cast to FindAccountListener, moves the flow back or forward.
 */
package com.meituan.epassport.manage.customerv2.verification.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customerv2.weight.LegalPersonNameView;

import java.util.concurrent.TimeUnit;

import unnamed.FindAccountListener;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.FindAccountVerificationPhonePresenterImpl;
import unnamed.ButtonEnabler;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.Analytics;
import unnamed.AccountVerificationHelper;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.FindAccountVerificationPhonePresenter;
import unnamed.FindAccountVerificationPhoneView;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.DropDownUtils;
import com.jakewharton.rxbinding.view.RxView;

public class FindAccountVerificationPhoneFragment extends BaseFragment implements FindAccountVerificationPhoneView {

    /**
     * Server error code that sends the flow forward instead of showing an error; see
     * onVerifyFailed.
     */
    private static final int CODE_EXIST_EXPERIENCE_MERCHANT = 2002;

    private TextView titleView;
    private TextView subheadView;
    private LegalPersonNameView nameView;
    private CustomerFormEditText phoneEdit;
    private CustomerFormEditText authCodeEdit;
    private CustomerFormEditText idCardEdit;
    private TextView nameTipView;
    private TextView tipsView;
    private TextView preButton;
    private TextView nextButton;
    private CountdownButton countdownButton;

    private FindAccountVerificationPhonePresenter presenter;
    private FindAccountListener listener;
    /**
     * Read in updateViewsByType. Value 1 selects the name and ID card form; every other value
     * selects the phone and SMS form.
     */
    private int accountType;
    private EPassportDropDown interCodeDropDown;
    /**
     * Country calling code sent with SMS and legal-person requests. It is set to 86 only in the
     * phone form, and later replaced by the id of the selected drop-down item.
     */
    private int interCode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FindAccountListener.
        listener = (FindAccountListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_phone_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so the click handlers that call it are already safe to
        // use.
        presenter = new FindAccountVerificationPhonePresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The drop-down exists only in the phone form, so it is null in the other form.
        if (interCodeDropDown != null) {
            interCodeDropDown.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.moduleView(getFragmentActivity(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_khx4xyjn_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it sets accountType and creates countdownButton, which
        // bindListeners reads. If the order were swapped, accountType would still be 0 and the
        // phone-form branch would run with no countdown button yet.
        initViews(view);
        bindListeners();
    }

    private void bindListeners() {
        // throttleFirst handles only the first click in each one-second window, so a double tap
        // sends one request, not two.
        RxView.clicks(preButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPreviousClick);
        RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNextClick);

        // The next button depends on a different set of inputs for each form. In the phone form,
        // the SMS button depends on the phone field alone.
        if (accountType == 1) {
            ButtonEnabler.create()
                    .addInput(nameView.getEditText())
                    .addInput(idCardEdit.getEditText())
                    .bind(nextButton);
        } else {
            ButtonEnabler.create()
                    .addInput(phoneEdit.getEditText())
                    .bind(countdownButton);
            ButtonEnabler.create()
                    .addInput(nameView.getEditText())
                    .addInput(idCardEdit.getEditText())
                    .addInput(phoneEdit.getEditText())
                    .addInput(authCodeEdit.getEditText())
                    .bind(nextButton);
        }
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.verification_account_title);
        subheadView = (TextView) view.findViewById(R.id.verification_account_subhead);
        phoneEdit = (CustomerFormEditText) view.findViewById(R.id.person_phone_edit);
        nameView = (LegalPersonNameView) view.findViewById(R.id.person_name);
        authCodeEdit = (CustomerFormEditText) view.findViewById(R.id.auth_code_edit);
        idCardEdit = (CustomerFormEditText) view.findViewById(R.id.person_id_card_edit);
        nameTipView = (TextView) view.findViewById(R.id.person_name_tip);
        tipsView = (TextView) view.findViewById(R.id.find_account_tips_content);
        preButton = (TextView) view.findViewById(R.id.pre_btn);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        // The name is prefilled from AccountVerificationHelper before the form is adjusted for the
        // account type.
        nameView.setName(AccountVerificationHelper.getLegalPersonName(getFragmentActivity()));

        updateViewsByType();
    }

    private void updateViewsByType() {
        // Any value other than 1 falls into the else branch, so it is treated like the phone form.
        accountType = AccountVerificationHelper.getAccountType(getFragmentActivity());
        if (accountType == 1) {
            authCodeEdit.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            titleView.setText("身份信息验证");
            subheadView.setText("若您店铺的负责人已变更，请联系销售或客服处理");
            nameTipView.setText("负责人姓名");
            idCardEdit.setContentViewHint("请输入负责人的身份证号");
            // The left padding of the name view differs between forms: 20dp here and 60dp in the
            // phone form.
            nameView.setPadding(DisplayUtils.dp2px(getContext(), 20.0F), 0, 0, 0);
        } else {
            authCodeEdit.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
            titleView.setText("手机号码验证");
            subheadView.setText("若您公司的营业执照信息已更换，请联系销售或客服处理");
            nameTipView.setText("姓名");
            idCardEdit.setContentViewHint("请输入法定代表人的身份证号");
            nameView.setPadding(DisplayUtils.dp2px(getContext(), 60.0F), 0, 0, 0);
            // These two calls build extra views only for the phone form. So interCodeDropDown and
            // countdownButton stay null in the other form.
            initInterCodeDropDown();
            addCountdownButton();
        }
    }

    private void addCountdownButton() {
        // If the auth-code field is missing, no countdown button is added and countdownButton
        // stays null. The null check in onSendSmsCodeSuccess allows for that.
        if (authCodeEdit == null) {
            return;
        }

        countdownButton = new CountdownButton(getContext());

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setTextEnableColor(ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setOnClickListener(this::onSendCodeClick);
        countdownButton.setCompletionListener(this::onCountdownFinish);

        // The button sits to the right of the auth-code input.
        authCodeEdit.addRightView(countdownButton);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // getActivity returns null while the fragment is not attached, and the helper lookups
        // depend on this value.
        return getActivity();
    }

    private void onPreviousClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void v) {
        submitVerification();
    }

    private void onSendCodeClick(View v) {
        // Only space characters are removed; for example "123 4567" becomes "1234567". A field
        // holding only spaces counts as empty, so a toast is shown and no request is sent.
        String phone = phoneEdit.getText().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }
        // The countdown is not started here; it starts only when onSendSmsCodeSuccess reports that
        // the SMS was sent.
        presenter.sendSmsCode(AccountVerificationHelper.getAccountId(getFragmentActivity()),
                AccountVerificationHelper.getAccountToken(getFragmentActivity()), interCode, phone);
    }

    private void onCountdownFinish() {
        // Makes the button clickable again once the countdown ends, so the user can ask for a new
        // code.
        countdownButton.setButtonEnabled();
    }

    private void initInterCodeDropDown() {
        if (phoneEdit == null) {
            return;
        }
        // The default code is set before the drop-down is created. It therefore stays in effect
        // even if createDropDown returns null and no drop-down is shown.
        interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default), item -> {
                    onInterCodeSelected(item);
                });
        if (interCodeDropDown != null) {
            phoneEdit.addLeftView(interCodeDropDown);
        }
    }

    private void onInterCodeSelected(Object object) {
        // Selections that are not SimpleDropDownItem are ignored, so the previous code and label stay in
        // effect.
        if (object instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) object;
            // The drop-down shows the item's code string, while the number actually sent in
            // requests is the item's id.
            interCodeDropDown.setText(item.getCode());
            interCode = item.getId();
        }
    }

    private void submitVerification() {
        if (accountType == 1) { // 个人验证
            // In this form only emptiness is checked, and the ID card text is sent without
            // trimming.
            String personId = idCardEdit.getText();
            String name = nameView.getName();
            if (TextUtils.isEmpty(personId) || TextUtils.isEmpty(name)) {
                ToastUtils.show(getContext(), getString(R.string.find_account_person_error));
                return;
            }
            presenter.verifyPerson(AccountVerificationHelper.getAccountId(getFragmentActivity()),
                    AccountVerificationHelper.getAccountToken(getFragmentActivity()), name, personId);
        } else { // 企业验证
            String code = authCodeEdit.getText();
            // The phone number has spaces removed just as in onSendCodeClick, so the number sent
            // matches the one the code went to. The code, ID card number and name are sent as
            // entered.
            String phone = phoneEdit.getText().replace(" ", "");
            String personId = idCardEdit.getText();
            String name = nameView.getName();
            if (TextUtils.isEmpty(code) ||
                    TextUtils.isEmpty(phone) ||
                    TextUtils.isEmpty(personId) ||
                    TextUtils.isEmpty(name)) {
                ToastUtils.show(getContext(), getString(R.string.find_account_legal_person_error));
                return;
            }
            presenter.verifyLegalPerson(AccountVerificationHelper.getAccountId(getFragmentActivity()),
                    AccountVerificationHelper.getAccountToken(getFragmentActivity()), code, interCode,
                    phone, name, personId);
        }
    }

    @Override
    public void showLoading() {
        // Loading state is handled by BaseFragment.setLoading, which the presenter drives through
        // these two methods.
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onVerifyFailed(Throwable throwable) {
        // A throwable that is not a ServerException is dropped here, with no toast and no
        // analytics event.
        if (throwable instanceof ServerException) {
            ServerException exception = (ServerException) throwable;
            // For this code the host is told to go forward and, while a fragment manager is
            // present and its state is not yet saved, this fragment is popped. Both happen only
            // if a listener is attached; without one the failure is dropped with no toast.
            if (exception.getErrorCode() == CODE_EXIST_EXPERIENCE_MERCHANT) {
                if (listener != null) {
                    listener.onNext();
                    if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
                        getFragmentManager().popBackStack();
                    }
                }
            } else {
                // Every other server error is shown to the user as the server's error message.
                ToastUtils.show(getContext(), exception.getErrorMsg());
            }
            // The click event is logged for each ServerException, including error code 2002.
            Analytics.moduleClick(getFragmentActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_cvg2u7xx_mc", exception.code);
        }
    }

    @Override
    public void onSendSmsCodeFailed(Throwable throwable) {
        // As in onVerifyFailed, a failure that is not a ServerException produces no message. The
        // countdown is not started, so the send button stays usable.
        if (throwable instanceof ServerException) {
            ServerException exception = (ServerException) throwable;
            ToastUtils.show(getContext(), exception.getErrorMsg());
        }
    }

    @Override
    public void onSendSmsCodeSuccess() {
        // The context check skips the toast once the fragment is detached. The countdown may still
        // start in that case.
        if (getContext() != null) {
            ToastUtils.show(getContext(), getString(R.string.epassport_sms_send_success));
        }
        // countdownButton is null in the name and ID card form, and also when addCountdownButton
        // returned early.
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }
}
