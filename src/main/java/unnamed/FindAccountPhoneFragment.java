/*
 * Fragment in the find-account flow that verifies the account's responsible person, in one of two
 * modes chosen by the check type from the host activity's view model. Type 1 asks for name and ID
 * card only; any other type also asks for an area code, a phone number and an SMS code.
 * onViewCreated binds the views and applies the mode, then wires the click handlers and button
 * enabling to match. Submissions go to the presenter created in onCreate. Results come back
 * through onSmsSendSuccess, onError and onVerifyError, which can move the host on through
 * FindAccountListener.
 */
package unnamed;

import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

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
import com.meituan.epassport.manage.customerv2.weight.LegalPersonNameView;

import java.util.concurrent.TimeUnit;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

public class FindAccountPhoneFragment extends LoadingFragment implements FindAccountView {
    private TextView titleText;
    private TextView subheadText;
    private CustomerFormEditText phoneEdit;
    private CustomerFormEditText authCodeEdit;
    private LegalPersonNameView nameView;
    private CustomerFormEditText idCardEdit;
    private TextView tipsText;
    private TextView nameTipText;
    private TextView preButton;
    private TextView nextButton;
    private CountdownButton countdownButton;
    private EPassportDropDown areaCodeDropDown;
    /**
     * Dialing code for the phone: set to 86 when the drop-down is built, then replaced by the id
     * of each item the user selects.
     */
    private int areaCode;
    /**
     * Check type read in applyVerificationType; bindClickEvents and submitVerification branch on
     * it, so it must be set before either runs.
     */
    private int type;

    private EventLogger presenter;
    private FindAccountListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_phone_layout, container, false);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FindAccountListener, or this cast throws ClassCastException
        // on attach.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the presenter exists before any click handler is
        // wired.
        presenter = new AccountVerifyPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (areaCodeDropDown != null) {
            // Closes the area-code drop-down if one was built; type 1 mode never builds it.
            areaCodeDropDown.dismiss2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper.trackClick(getHostActivity(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_khx4xyjn_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews sets type and creates the countdown button, and bindClickEvents
        // reads both.
        bindViews(view);
        bindClickEvents();
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.verification_account_title);
        subheadText = view.findViewById(R.id.verification_account_subhead);
        phoneEdit = view.findViewById(R.id.person_phone_edit);
        nameView = view.findViewById(R.id.person_name);
        authCodeEdit = view.findViewById(R.id.auth_code_edit);
        idCardEdit = view.findViewById(R.id.person_id_card_edit);
        nameTipText = view.findViewById(R.id.person_name_tip);
        tipsText = view.findViewById(R.id.find_account_tips_content);
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
        // Prefills the name from the host activity's view model.
        nameView.setName(FindAccountViewModelAccessor.getLegalPersonName(getHostActivity()));

        applyVerificationType();
    }

    private void applyVerificationType() {
        type = FindAccountViewModelAccessor.getCheckType(getHostActivity());
        // Type 1 verifies the store owner by name and ID card only; otherwise the phone is verified too
        if (type == 1) {
            authCodeEdit.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            titleText.setText("身份信息验证");
            subheadText.setText("若您店铺的负责人已变更，请联系销售或客服处理");
            nameTipText.setText("负责人姓名");
            idCardEdit.setContentViewHint("请输入负责人的身份证号");
            // Type 1 indents the name field 20 dp; the phone mode uses 60 dp.
            nameView.setPadding(DensityUtils.dp2px(getContext(), 20f), 0, 0, 0);
        } else {
            authCodeEdit.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            titleText.setText("手机号码验证");
            subheadText.setText("若您公司的营业执照信息已更换，请联系销售或客服处理");
            nameTipText.setText("姓名");
            idCardEdit.setContentViewHint("请输入法定代表人的身份证号");
            nameView.setPadding(DensityUtils.dp2px(getContext(), 60f), 0, 0, 0);

            // Both extras attach to the phone and code fields, which only this mode shows.
            initAreaCodeDropDown();
            addCountdownButton();
        }
    }

    private void initAreaCodeDropDown() {
        if (phoneEdit == null) {
            return;
        }
        // Default code, used until an item is picked in the drop-down.
        areaCode = 86;
        areaCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(R.string.epassport_phone_inter_code_default),
                item -> onAreaCodeSelected(item));
        // The factory may return null; then the phone field gets no area-code selector and
        // areaCode stays 86.
        if (areaCodeDropDown != null) {
            phoneEdit.addLeftView(areaCodeDropDown);
        }
    }

    private void addCountdownButton() {
        if (authCodeEdit == null) {
            return;
        }
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.color_FFFFFF));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setTextEnableColor(ColorCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setOnClickListener(v -> onSendCodeClick(v));
        // When the countdown finishes, the button is enabled again.
        countdownButton.setCompletionListener(() -> enableCountdownButton());
        authCodeEdit.addRightView(countdownButton);
    }

    private void enableCountdownButton() {
        countdownButton.setButtonEnabled();
    }

    private void bindClickEvents() {
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap acts once.
        ViewClicks.clicks(preButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onPreClick(aVoid));
        ViewClicks.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onNextClick(aVoid));

        // Type 1 binds the next button to the name and ID-card inputs. The phone mode binds the
        // code button to the phone input alone and the next button to all four inputs.
        if (type == 1) {
            ButtonEnabler.create().addInput(nameView.getEditText()).addInput(idCardEdit.getEditText()).bind(nextButton);
        } else {
            ButtonEnabler.create().addInput(phoneEdit.getEditText()).bind(countdownButton);
            ButtonEnabler.create().addInput(nameView.getEditText()).addInput(idCardEdit.getEditText()).addInput(phoneEdit.getEditText()).addInput(authCodeEdit.getEditText()).bind(nextButton);
        }
    }

    private void onSendCodeClick(View v) {
        String mobile = phoneEdit.getText();
        // Spaces are stripped before the empty check, so a field of only spaces counts as empty;
        // for example "12 34" is sent as "1234".
        mobile = mobile.replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            showToastRes(R.string.epassport_mobile_can_not_be_null);
            return;
        }

        // Passes account id, find category, area code and the stripped phone to the presenter.
        presenter.logEvent(FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                FindAccountViewModelAccessor.getFindCategory(getHostActivity()),
                areaCode,
                mobile);
    }

    private void onPreClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void v) {
        submitVerification();
    }

    private void onAreaCodeSelected(Object obj) {
        if (obj instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) obj;
            areaCodeDropDown.setText(item.getCode());
            // The item's id, not its displayed code, becomes the numeric area code.
            areaCode = item.getId();
        }
    }

    private void submitVerification() {
        // Each mode checks its own required fields and, if any is empty, shows a mode-specific
        // toast and returns early; otherwise it passes the fields to a different presenter call.
        if (type == 1) {
            String idCard = idCardEdit.getText();
            String name = nameView.getName();
            if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
                ToastUtil2.showToast(getContext(), getString(R.string.find_account_person_error));
                return;
            }
            presenter.logError(FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                    FindAccountViewModelAccessor.getFindCategory(getHostActivity()), name, idCard);
        } else {
            String authCode = authCodeEdit.getText();
            // The phone is sent without spaces, as in onSendCodeClick; the other fields are sent
            // as typed.
            String phone = phoneEdit.getText().replace(" ", "");
            String idCard = idCardEdit.getText();
            String name = nameView.getName();
            if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(name)) {
                ToastUtil2.showToast(getContext(), getString(R.string.find_account_legal_person_error));
                return;
            }

            presenter.logDetail(FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                    FindAccountViewModelAccessor.getFindCategory(getHostActivity()),
                    authCode, areaCode, phone, name, idCard);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onSmsSendSuccess() {
        // getContext is null once the fragment is detached, so it is checked before showing the
        // toast.
        if (getContext() != null) {
            ToastUtil2.showToast(getContext(), getString(R.string.epassport_sms_send_success));
        }
        if (countdownButton != null) {
            countdownButton.cancelCountdown();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) e).getErrorMessage());
        }
    }

    @Override
    public void onVerifyError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            // Server code 2002 moves the host on and pops this fragment instead of showing a
            // message; any other code shows the server's error text.
            if (exception.getCode() == 2002) {
                if (listener != null) {
                    listener.onNext();
                    // popBackStack is skipped once state is saved, because the fragment manager
                    // throws on back-stack changes after that point.
                    if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
                        getFragmentManager().popBackStack();
                    }
                }
            } else {
                ToastUtil2.showToast(getContext(), exception.getErrorMessage());
            }
            // Every server error is tracked with its code, 2002 included.
            CustomerTrackHelper.trackEventWithResult(getHostActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_cvg2u7xx_mc", exception.code);
        }
    }
}
