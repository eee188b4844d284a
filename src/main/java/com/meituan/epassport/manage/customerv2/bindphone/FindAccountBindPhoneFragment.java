/*
 * Runs the phone-rebinding step of account recovery. The user enters a new phone number with a
 * country code, requests an SMS code, and submits the number and code through the presenter, which
 * answers through the view callbacks below. The account id, user type, account type and work type
 * are read from AccountVerificationHelper for the host activity rather than passed in. The phone
 * field is refreshed on each send or submit and is reused in the success message. The host, a
 * FindAccountListener, is moved back or forward, and confirming a result dialog finishes the
 * activity.
 */
package com.meituan.epassport.manage.customerv2.bindphone;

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
import com.meituan.epassport.manage.bindphone.EPassportAlreadyBindPhoneDialog;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AlertDialogBuilder;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DropDownUtils;
import unnamed.FindAccountBindPhonePresenter;
import unnamed.FindAccountBindPhoneView;
import unnamed.FindAccountListener;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.AccountVerificationHelper;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.Analytics;

public class FindAccountBindPhoneFragment extends BaseFragment implements FindAccountBindPhoneView {
    private CustomerFormEditText phoneEdit;
    private CustomerFormEditText authCodeEdit;
    private TextView tipsView;
    private TextView preButton;
    private TextView nextButton;
    private EPassportDropDown interCodeDropDown;
    private CountdownButton countdownButton;
    /**
     * Country calling code sent with each request. setupInterCodeDropDown sets it to 86, and it is
     * replaced by the id of any picked SimpleDropDownItem.
     */
    private int interCode;
    /**
     * Space-free phone number from the most recent code request or submit. showBindResult puts it
     * in the success message, so the message shows the number last submitted.
     */
    private String phone;
    private FindAccountBindPhonePresenter presenter;
    private FindAccountListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement FindAccountListener,
        // so only such a host can attach this fragment.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onViewCreated, so it is ready when bindEvents
        // wires the buttons that call it.
        presenter = new FindAccountBindPhonePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_change_phone_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The drop-down stays null if phoneEdit was missing or createDropDown returned null, hence
        // the check before release.
        if (interCodeDropDown != null) {
            interCodeDropDown.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These page identifiers match the ones in the analytics events sent from showBindResult
        // and onRequestFailed.
        Analytics.onPageStart(getFragmentActivity(), "42252055", "c_merchant_o9w6arld");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because bindEvents reads phoneEdit, authCodeEdit,
        // countdownButton and the buttons that initViews sets.
        initViews(view);
        bindEvents();
    }

    /**
     * Items that are not SimpleDropDownItem are ignored, leaving the previous code and label.
     */
    private void applyInterCode(Object item) {
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCodeItem = (SimpleDropDownItem) item;
            interCodeDropDown.setText(areaCodeItem.getName());
            interCode = areaCodeItem.getId();
        }
    }

    private void setupInterCodeDropDown() {
        if (phoneEdit == null) {
            return;
        }
        // This is the default code until the user picks an item. Meanwhile the drop-down shows the
        // default label string, not a name taken from CountryCodes.
        interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default), o -> applyInterCode(o));
        if (interCodeDropDown != null)
            phoneEdit.addLeftView(interCodeDropDown);
    }

    private void updateHintForRole() {
        // Account type 1 gets its own hint and shows the tips view, and any other value hides the
        // tips. It runs after tipsView is found in initViews.
        if (AccountVerificationHelper.getAccountType(getFragmentActivity()) == 1) {
            phoneEdit.setContentViewHint("请输入负责人新手机号码");
            tipsView.setVisibility(View.VISIBLE);
        } else {
            phoneEdit.setContentViewHint("请输入新手机号码");
            tipsView.setVisibility(View.GONE);
        }
    }

    private void setupCountdownButton() {
        if (authCodeEdit == null) {
            return;
        }
        // The button is built in code and added as a right-hand view of the code field. When
        // authCodeEdit is missing, this returns early and countdownButton stays null.
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(params);
        countdownButton.setTextSize(14f);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setTextEnableColor(ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setOnClickListener(v -> onRetrieveCodeClick(v));
        // When the countdown finishes, the button is made clickable again so the user can request
        // another code.
        countdownButton.setCompletionListener(() -> enableCountdownButton());
        authCodeEdit.addRightView(countdownButton);
    }

    private void initViews(View view) {
        phoneEdit = view.findViewById(R.id.person_phone_edit);
        authCodeEdit = view.findViewById(R.id.auth_code_edit);
        tipsView = view.findViewById(R.id.find_account_tips_content);
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
        updateHintForRole();
        setupInterCodeDropDown();
        setupCountdownButton();
    }

    private void bindEvents() {
        // throttleFirst passes the first tap and drops others within one second. For example, taps
        // at 0.0s, 0.4s and 1.2s give two clicks.
        RxView.clicks(preButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onPreviousClick(v));

        RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onNextClick(v));
        // The code button is registered with the phone field alone, and the next button with both
        // fields. ButtonEnabler decides when each is enabled.
        ButtonEnabler.create()
                .addInput(phoneEdit
                        .getEditText())
                .bind(countdownButton);
        ButtonEnabler.create()
                .addInput(phoneEdit
                        .getEditText())
                .addInput(authCodeEdit.getEditText())
                .bind(nextButton);
    }

    private void onRetrieveCodeClick(View view) {
        // Spaces are stripped before the check, so "12 34" becomes "1234". A field of only spaces
        // counts as empty and shows the toast.
        phone = phoneEdit.getText().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }
        // Account id and user type come from the helper, and interCode is whatever the drop-down
        // last set.
        presenter.sendAuthCode(AccountVerificationHelper.getAcctId(getFragmentActivity()),
                AccountVerificationHelper.getUserType(getFragmentActivity()),
                interCode, phone);
    }

    private void onPreviousClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void v) {
        // The code is taken as typed, while the phone is stripped of spaces as in
        // onRetrieveCodeClick. If either is empty, one shared error toast is shown.
        String authCode = authCodeEdit.getText();
        phone = phoneEdit.getText().replace(" ", "");
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext(),
                    getString(R.string.find_account_legal_person_error));
            return;
        }
        // The boolean is true only when the helper's work type equals
        // CustomerFlowMode.FORGET_PASSWORD, and the last argument is always 0 here.
        presenter.submitBindPhone(
                AccountVerificationHelper.getAcctId(getFragmentActivity()),
                AccountVerificationHelper.getUserType(getFragmentActivity()),
                interCode,
                phone,
                authCode,
                AccountVerificationHelper.getWorkType(getFragmentActivity()) == CustomerFlowMode.FORGET_PASSWORD,
                0
        );
    }

    private void enableCountdownButton() {
        countdownButton.setButtonEnabled();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onSmsCodeSent() {
        // The toast is skipped when the fragment has no context, but the countdown still starts if
        // the button exists.
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), getString(R.string.epassport_sms_send_success));
        }

        CountdownButton button = countdownButton;

        if (button != null)
            button.startCountdown();
    }

    @Override
    public void showBindResult() {
        // The listener is advanced first, whichever result dialog follows.
        if (listener != null) {
            listener.onNext();
        }
        // A user type equal to COMPANY_AGENT_MOBILE gets the failure dialog even though this
        // callback was reached. Every other type gets the success dialog.
        if (AccountVerificationHelper.getUserType(getFragmentActivity())
                .equals("COMPANY_AGENT_MOBILE")) {
            AlertDialogBuilder.with(getFragmentActivity())
                    .setIcon(R.drawable.customer_find_account_failed)
                    .setTitle(R.string.find_account_phone_rebind_fail)
                    .setMessage(R.string.find_account_phone_rebind_fail_tips)
                    .setStyle(1)
                    .setCancelable(false)
                    .setPositiveButton(R.string.epassport_i_know,
                            (dialog) -> onFailDialogConfirm(dialog)
                    )
                    .show();
        } else {
            // The message has two lines: the account name from the helper, then the phone field,
            // i.e. the number last submitted.
            StringBuilder builder = new StringBuilder();
            builder.append("账号名：")
                    .append(AccountVerificationHelper.getAccountName(getFragmentActivity()))
                    .append("\n")
                    .append("手机号码：")
                    .append(phone);
            AlertDialogBuilder.with(getFragmentActivity())
                    .setIcon(R.drawable.customer_find_account_success)
                    .setTitle(R.string.find_account_phone_rebind_success)
                    .setMessage(builder)
                    .setStyle(1)
                    .setCancelable(false)
                    .setPositiveButton(R.string.epassport_i_know,
                            (dialog) -> onSuccessDialogConfirm(dialog))
                    .show();
        }
        // The event is reported with result 0 for both dialogs, after they are shown.
        // onRequestFailed reports the same event with the server code instead.
        Analytics.reportEvent(getFragmentActivity(),
                "42252055",
                "c_merchant_o9w6arld",
                "b_merchant_qilkh5tr_mc",
                0);
    }

    /**
     * Both dialogs are non-cancelable, so this button is the only way out, and it always ends the
     * host activity.
     */
    private void onSuccessDialogConfirm(AlertDialogBuilder dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void onFailDialogConfirm(AlertDialogBuilder dialog) {
        // Same outcome as the success confirm: dismiss, then finish the host.
        dialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Only ServerException is handled: it shows the server message and reports the analytics
        // event with the server code. Any other throwable is ignored here.
        if (throwable instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) throwable).getErrorMsg());
            Analytics.reportEvent(getFragmentActivity(),
                    "42252055",
                    "c_merchant_o9w6arld",
                    "b_merchant_qilkh5tr_mc",
                    ((ServerException) throwable).code);
        }
    }

    @Override
    public void onRequestError(Throwable e) {
        // Unlike onRequestFailed, no analytics event is sent, and other throwables show nothing.
        if (e instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) e).getErrorMsg());
        }
    }

    @Override
    public void showAlreadyBindDialog(Map<String, Object> params, String content) {

        // The conflict text travels in the arguments bundle under "content" rather than through a
        // setter.
        EPassportAlreadyBindPhoneDialog dialog = new EPassportAlreadyBindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        dialog.setListener(new EPassportAlreadyBindPhoneDialog.BindPhoneConflictListener() {
            @Override
            public void onConfirm() {
                // retry the binding, forcing it over the existing one
                params.put("forceBind",String.valueOf(1));
                presenter.forceBindPhone(params);
                // dismissAllowingStateLoss avoids the exception dismiss can throw once the
                // activity state has been saved.
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(), "dialog");
    }
}
