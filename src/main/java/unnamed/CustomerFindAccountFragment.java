/*
 * Runs a two-mode account lookup form: enterprise mode (type 2, one number field) and personal
 * mode (type 1, name plus ID card). The tabs call switchAccountType, which flips tab selection,
 * shows the fields of the chosen mode and rebinds the Next button to those fields. Next runs
 * submit, which checks the fields and calls the presenter. The presenter reports back through the
 * view callbacks: found accounts open a picker dialog, and a picked account is written into the
 * host activity's view model before the presenter goes on. A loaded category tells the host
 * listener to move on, and failures show toasts and are tracked.
 */
package unnamed;

import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customerv2.CustomerAccountDialog;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

public class CustomerFindAccountFragment extends LoadingFragment implements CustomerFindAccountView {

    /**
     * Host callback taken from the context in onAttach; onCategoryLoaded checks it for null before
     * use.
     */
    private FindAccountListener listener;

    private TextView enterpriseTab;

    private TextView personalTab;

    private CustomerFormEditText personNameInput;

    private CustomerFormEditText idCardInput;

    private CustomerFormEditText enterpriseNumInput;

    /**
     * Current lookup mode: 1 is personal, 2 is enterprise. initViews starts it at 2, the tabs
     * change it, submit branches on it and saveAccountInfo stores it as the check type.
     */
    private int accountType;

    private TextView nextButton;

    private CustomerFindAccountPresenter presenter;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement FindAccountListener; any other host makes this cast throw
        // ClassCastException.
        super.onAttach(context);
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists; the presenter's callbacks into this view touch the
        // widgets, which initViews only assigns later in onViewCreated.
        presenter = new CustomerFindAccountPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatUtil.trackPageStartSimple("42252049", "c_merchant_uxisyvvf");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.customer_find_account_manager_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindClicks();
    }

    /**
     * Sets up enterprise mode as the default: enterprise tab selected and the personal-only fields
     * hidden. The enterprise number field keeps whatever visibility the layout gives it.
     */
    private void initViews(View view) {
        accountType = 2;
        enterpriseTab = view.findViewById(IdRes4.customer_type_enterprise);
        enterpriseTab.setSelected(true);
        personalTab = view.findViewById(IdRes4.customer_type_personage);
        personalTab.setSelected(false);
        personNameInput = view.findViewById(IdRes4.find_account_person_name);
        idCardInput = view.findViewById(IdRes4.find_account_person_id_card);
        enterpriseNumInput = view.findViewById(IdRes4.find_account_enterprise_num);
        nextButton = view.findViewById(IdRes4.next_btn);
        setInputsVisibility(View.GONE);
    }

    private void bindClicks() {
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap on Next calls submit only once.
        RxView.clicks(enterpriseTab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onEnterpriseSelected);
        RxView.clicks(personalTab)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPersonalSelected);
        RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNextClicked);
        // The first binding matches the default type 2; switchAccountType makes a new binding with
        // the fields of the mode it switches to.
        ButtonEnabler.create().addInput(enterpriseNumInput.getEditText())
                .bind(nextButton);
    }

    /**
     * Covers only the two personal fields; the enterprise field has its own setter, so a mode
     * switch must call both.
     */
    private void setInputsVisibility(int visibility) {
        personNameInput.setVisibility(visibility);
        idCardInput.setVisibility(visibility);
    }

    private void setEnterpriseNumVisibility(int visibility) {
        enterpriseNumInput.setVisibility(visibility);
    }

    private void onEnterpriseSelected(Void v) {
        switchAccountType(2);
    }

    private void onPersonalSelected(Void v) {
        switchAccountType(1);
    }

    private void onNextClicked(Void v) {
        submit();
    }

    /**
     * A mode whose fields are incomplete shows a toast and returns without reaching the presenter.
     * An accountType other than 1 or 2 does nothing. In personal mode the presenter gets the ID
     * number before the name.
     */
    private void submit() {
        if (accountType == 1) {
            String name = personNameInput.getText();
            String number = idCardInput.getText();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                ToastUtil2.showToast(getContext(), "请完善个人信息");
                return;
            }
            presenter.onCodeMessageDetail(accountType, number, name);
        } else if (accountType == 2) {
            String number = enterpriseNumInput.getText();
            if (TextUtils.isEmpty(number)) {
                ToastUtil2.showToast(getContext(), "请完善身份信息");
                return;
            }
            presenter.onCodeMessage(accountType, number);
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
        return getActivity();
    }

    /**
     * The category itself is unused here; the callback only forwards to the host if one is
     * attached.
     */
    @Override
    public void onCategoryLoaded(CategoryInfo categoryInfo) {
        if (listener != null) {
            listener.onNext();
        }
    }

    /**
     * With exactly one account the dialog is given that list with index 0 preselected; with two or
     * more it only gets the list. The listener is set before showDialog, and the event is tracked
     * with result 0.
     */
    @Override
    public void onAccountsFound(List<CustomerAccountInfo.AccountInfo> accountInfos) {
        CustomerAccountDialog dialog = new CustomerAccountDialog(getHostActivity(), R.style.BottomDialogs);
        if (accountInfos.size() == 1) {
            dialog.selectAndShow(accountInfos, 0);
        } else {
            dialog.setAccounts(accountInfos);
        }
        dialog.setSelectListener(new CustomerAccountDialog.AccountSelectListener() {

            @Override
            public void onAccountSelected(CustomerAccountInfo.AccountInfo accountInfo) {
                // The account fields must reach the view model before presenter.onMessage starts
                // the next step with the account id.
                dialog.hideDialog();
                saveAccountInfo(accountInfo);
                presenter.onMessage(accountInfo.getAcctId());
                CustomerTrackHelper.trackEventWithResult(getHostActivity(), "42252049", "c_merchant_uxisyvvf", "b_merchant_q69zd2v1_mc", 0);
            }
        });
        dialog.showDialog();
        trackEvent("b_merchant_duzyuibv_mc", 0);
    }

    @Override
    public void onError(Throwable e) {
        // Only ServerException shows its message and is tracked with the server code. Any other
        // Throwable shows a generic message.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) e).getErrorMsg());
            trackEvent("b_merchant_duzyuibv_mc", ((ServerException) e).code);
        } else {
            ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void onQueryFailed(Throwable err) {
        if (err instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) err).getErrorMsg());
            trackEvent("b_merchant_duzyuibv_mc", ((ServerException) err).code);
        } else {
            ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
        }
    }

    /**
     * Stores the picked account in the host activity's view model for the later steps, together
     * with the mode (1 or 2) that was active when it was picked.
     */
    private void saveAccountInfo(CustomerAccountInfo.AccountInfo accountInfo) {
        FindAccountViewModelAccessor.setAccountId(getActivity(), accountInfo.getAcctId());
        FindAccountViewModelAccessor.setCheckType(getActivity(), accountType);
        FindAccountViewModelAccessor.setLogin(getActivity(), accountInfo.getLogin());
        FindAccountViewModelAccessor.setCustomerId(getActivity(), accountInfo.getCustomerId());
        FindAccountViewModelAccessor.setCustomerName(getActivity(), accountInfo.getCustomerName());
        FindAccountViewModelAccessor.setPhone(getActivity(), accountInfo.getPhone());
    }

    /**
     * Calling it again with the same type redoes all the work, including a new button binding.
     */
    private void switchAccountType(int accountType) {
        this.accountType = accountType;
        if (this.accountType == 1) {
            enterpriseTab.setSelected(false);
            personalTab.setSelected(true);
            setInputsVisibility(View.VISIBLE);
            setEnterpriseNumVisibility(View.GONE);
            ButtonEnabler.create()
                    .addInput(personNameInput.getEditText())
                    .addInput(idCardInput.getEditText())
                    .bind(nextButton);
        } else {
            enterpriseTab.setSelected(true);
            personalTab.setSelected(false);
            setInputsVisibility(View.GONE);
            setEnterpriseNumVisibility(View.VISIBLE);
            ButtonEnabler.create()
                    .addInput(enterpriseNumInput.getEditText())
                    .bind(nextButton);
        }
    }

    /**
     * Wraps the result in a nested map, for example result 0 becomes {"custom": {"result": 0}},
     * and reports it as a click on the fixed page ids.
     */
    private void trackEvent(String action, int result) {
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> customMap = new HashMap<>();
        customMap.put("result", result);
        param.put("custom", customMap);
        StatUtil.trackClick("42252049", "c_merchant_uxisyvvf", action, param);
    }

}
