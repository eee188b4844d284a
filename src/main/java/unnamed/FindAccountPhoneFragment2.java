/*
 * One step of a find-account flow, in which the user enters a new phone number and an SMS code.
 * SmsCodeRequester makes the requests and answers through the FindAccountView2 callbacks. A
 * send-code click leads to onSmsSent, which starts the countdown; a next click leads to
 * onFindAccountSuccess, which shows a result dialog and finishes the activity, or to
 * onForceBindRequired, whose confirm resubmits with forceBind set. The phoneNumber and areaCode
 * fields are shared by both requests and by the success dialog. The presenter is created in
 * onCreate and views are bound in onViewCreated, so both exist before any click can arrive.
 */
package unnamed;

import com.meituan.epassport.manage.bindphone.EPassportAlreadyBindPhoneDialog;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Step for entering a new phone number with an SMS code. The host activity must implement
 * FindAccountListener.
 */
public class FindAccountPhoneFragment2 extends LoadingFragment implements FindAccountView2 {

    /**
     * Holds the number with spaces removed, taken from the last send-code or next click; the
     * success dialog shows it.
     */
    private String phoneNumber;
    /**
     * Starts at 86 in initAreaCodeDropDown and changes only when a dropdown item is picked; both
     * requests send it.
     */
    private int areaCode;
    private EPassportDropDown areaCodeDropDown;
    private TextView tipsView;

    private CustomerFormEditText phoneEdit;
    private CustomerFormEditText authCodeEdit;

    private TextView prevButton;
    private TextView nextButton;
    private CountdownButton countdownButton;
    private FindAccountListener host;
    private SmsCodeRequester presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.customer_find_account_change_phone_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FindAccountListener.
        host = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmsCodeRequester(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // The dropdown stays null if phoneEdit was missing or createDropDown returned null.
        if (areaCodeDropDown != null) {
            areaCodeDropDown.dismiss2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper
                .trackEventBasic(getHostActivity(), "42252055",
                        "c_merchant_o9w6arld"
                );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners();
    }

    private void bindViews(View view) {
        phoneEdit = (CustomerFormEditText) view.findViewById(R.id.person_phone_edit);
        authCodeEdit = (CustomerFormEditText) view.findViewById(R.id.auth_code_edit);
        tipsView = (TextView) view.findViewById(R.id.find_account_tips_content);
        prevButton = (TextView) view.findViewById(R.id.pre_btn);
        nextButton = (TextView) view.findViewById(R.id.next_btn);

        // These helpers read the fields assigned above: initAreaCodeDropDown needs phoneEdit and
        // initCountdownButton needs authCodeEdit, so they must run after the lookups.
        updateTipsByRole();
        initAreaCodeDropDown();
        initCountdownButton();
    }

    private void updateTipsByRole() {
        // Only check type 1 gets the hint asking for the person in charge's new number and shows
        // the tips view; any other value gets the plain new-number hint and hides the tips.
        if (FindAccountViewModelAccessor.getCheckType(getHostActivity()) != 1) {
            phoneEdit.setContentViewHint("请输入新手机号码");
            tipsView.setVisibility(View.GONE);
        } else {
            phoneEdit.setContentViewHint("请输入负责人新手机号码");
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    private void initAreaCodeDropDown() {
        if (phoneEdit == null) {
            return;
        }
        //手机区号默认设置为 86
        areaCode = 86;
        // Picking an item calls onAreaCodeSelected; the dropdown goes to the left side of the
        // phone field.
        areaCodeDropDown = DropDownUtils.createDropDown(getActivity(),
                CountryCodes.countryCodes,
                getString(StringRes5.epassport_phone_inter_code_default),
                this::onAreaCodeSelected
        );
        if (areaCodeDropDown != null) {
            phoneEdit.addLeftView(areaCodeDropDown);
        }
    }

    private void onAreaCodeSelected(Object data) {
        // Data that is not a SimpleDropDownItem is ignored and the previous area code is kept; an
        // item with id 1 sets areaCode to 1 and puts the item's name on the dropdown.
        if (data instanceof SimpleDropDownItem) {
            SimpleDropDownItem interCodeItem = (SimpleDropDownItem) data;
            areaCodeDropDown.setText(interCodeItem.getName());
            areaCode = interCodeItem.getId();
        }
    }

    private void initCountdownButton() {
        if (authCodeEdit == null) {
            return;
        }

        // Built in code and placed on the right of the code field. A click sends a code, and when
        // the countdown ends resetCountdownButton enables the button again.
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.color_FFFFFF));
        countdownButton.setText(getString(StringRes5.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setTextEnableColor(
                ColorCompat.getColorStateList(getContext(), ResourceIds7.epassport_sign_up_color_get_captcha)
        );
        countdownButton.setOnClickListener(this::onSendCodeClicked);
        countdownButton.setCompletionListener(this::resetCountdownButton);
        authCodeEdit.addRightView(countdownButton);
    }

    private void bindClickListeners() {
        // throttleFirst lets the first click through and drops others for one second; taps at 0 s,
        // 0.5 s and 1.2 s pass at 0 s and 1.2 s.
        RxView.clicks(prevButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPrevClicked);
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClicked);
        //绑定按钮点击状态
        ButtonEnabler.create().addInput(phoneEdit.getEditText())
                .bind(countdownButton);
        // The countdown button is bound to the phone field alone, while the next button is bound
        // to both the phone and code fields.
        ButtonEnabler
                .create()
                .addInput(phoneEdit.getEditText())
                .addInput(authCodeEdit.getEditText())
                .bind(nextButton);

    }

    private void onPrevClicked(Void v) {
        if (host != null) {
            host.onPrevious();
        }
    }

    private void onNextClicked(Void v) {
        String smsCode = authCodeEdit.getText();
        // Kept in a field because the success dialog shows it. As in onSendCodeClicked, spaces
        // are removed.
        phoneNumber = phoneEdit.getText().replace(" ", "");

        // Both values are checked after space removal, so a phone entry of only spaces becomes
        // empty and shows the error toast.
        if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(phoneNumber)) {
            ToastUtil2.showToast(getContext(), getString(StringRes5.find_account_legal_person_error));
            return;
        }
        // The boolean argument is true only when the work type is FORGET_PASSWORD. The area code
        // is the one picked in the dropdown, or 86 if none was picked.
        presenter.submitNewPhoneForm(FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                FindAccountViewModelAccessor.getFindCategory(getHostActivity()),
                areaCode,
                phoneNumber,
                smsCode,
                FindAccountViewModelAccessor.getWorkType(getHostActivity()) == CustomerFlowMode.FORGET_PASSWORD,
                0);
    }

    /**
     * Only the phone number is required to request a code; the code field is not checked.
     */
    private void onSendCodeClicked(View view) {
        phoneNumber = phoneEdit.getText().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToastRes(StringRes5.epassport_mobile_can_not_be_null);
            return;
        }

        presenter.requestSmsCode(
                FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                FindAccountViewModelAccessor.getFindCategory(getHostActivity()),
                areaCode,
                phoneNumber
        );
    }

    @Override
    public void onSmsSent() {
        // getContext() can be null if the fragment is detached when the callback arrives; then
        // only the toast is skipped and the countdown still starts.
        if (getContext() != null) {
            ToastUtil2.showToast(getContext(), getString(StringRes5.epassport_sms_send_success));
        }
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }

    private void resetCountdownButton() {
        countdownButton.setButtonEnabled();
    }

    @Override
    public void onFindAccountSuccess() {
        // The host advances before the dialog is shown, whichever branch follows.
        if (host != null) {
            host.onNext();
        }
        String type = FindAccountViewModelAccessor.getFindCategory(getHostActivity());

        // The COMPANY_AGENT_MOBILE category gets the dialog with the failure icon and the
        // rebind-failed texts; every other category gets the success dialog listing the login and
        // the phone number.
        if (type.equals("COMPANY_AGENT_MOBILE")) {

            TipsDialog.create(getHostActivity())
                    .setIconBackground(DrawableRes5.customer_find_account_failed)
                    .setTitleText(StringRes5.find_account_phone_rebind_fail)
                    .setTipsText(StringRes5.find_account_phone_rebind_fail_tips)
                    .setTipsGravity(Gravity.CENTER_HORIZONTAL)
                    .enableCancel(false)
                    .setButtonText(StringRes5.epassport_i_know, this::onRebindFailedConfirmed)
                    .show();
        } else {
            // phoneNumber here is the value set by the last next click, which is the number that
            // was submitted.
            StringBuilder sb = new StringBuilder();
            sb.append("账号名：").append(FindAccountViewModelAccessor.getLogin(getHostActivity())).append("\n");
            sb.append("手机号码：").append(phoneNumber);

            TipsDialog.create(getHostActivity())
                    .setIconBackground(DrawableRes5.customer_find_account_success)
                    .setTitleText(StringRes5.find_account_phone_rebind_success)
                    .setTipsText(sb)
                    .setTipsGravity(Gravity.CENTER_HORIZONTAL)
                    .enableCancel(false)
                    .setButtonText(StringRes5.epassport_i_know, this::onRebindSuccessConfirmed)
                    .show();
        }
        // Success is tracked with result 0; onSmsSendError tracks the server error code instead.
        CustomerTrackHelper
                .trackEventWithResult(getHostActivity(), "42252055",
                        "c_merchant_o9w6arld",
                        "b_merchant_qilkh5tr_mc", 0
                );
    }

    /**
     * The success and failure dialogs both end the same way: they dismiss and finish the host
     * activity.
     */
    private void onRebindSuccessConfirmed(TipsDialog dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void onRebindFailedConfirmed(TipsDialog dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void onFindAccountError(Throwable e) {
        // Only ServerException shows a message; any other error is dropped without feedback.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) e).getErrorMessage());
        }
    }

    @Override
    public void onForceBindRequired(final Map<String, Object> params, String content) {
        // The conflict message reaches the dialog through its arguments under the key "content".
        final EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        dialog.setListener(new EPassportAlreadyBindPhoneDialog.BindPhoneConflictListener() {
            @Override
            public void onConfirm() {
                // Confirming adds forceBind "1" to the same params map and resubmits it.
                // dismissAllowingStateLoss lets the dismissal go through even after the state has
                // been saved. Cancel does nothing here.
                params.put("forceBind", String.valueOf(1));
                presenter.submitNewPhoneRequest(params);
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onSmsSendError(Throwable e) {
        // Only a ServerException is shown and tracked, with its server code as the result.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) e).getErrorMessage());
            CustomerTrackHelper
                    .trackEventWithResult(getHostActivity(), "42252055",
                            "c_merchant_o9w6arld",
                            "b_merchant_qilkh5tr_mc", ((ServerException) e).code
                    );
        }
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
    public FragmentActivity getHostActivity() {
        // The presenter and the tracking calls read flow data through this; it returns null while
        // the fragment is detached.
        return getActivity();
    }
}
