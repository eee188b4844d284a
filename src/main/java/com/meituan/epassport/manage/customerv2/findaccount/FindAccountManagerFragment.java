/*
 * Runs the identity step of account recovery. The user picks enterprise or personal, fills in the
 * matching fields, and submits them to the presenter. The presenter answers through
 * showAccountList or one of the error callbacks. Picking an account stores its fields in
 * AccountVerificationHelper, where the phone-rebinding step reads the account id, and then asks
 * the presenter to select that account. When onCategorySelected follows, the host
 * FindAccountListener moves to the next step. customerType is the shared state that decides which
 * fields are shown, checked and sent.
 */
package com.meituan.epassport.manage.customerv2.findaccount;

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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AccountListDialog;
import unnamed.AccountVerificationHelper;
import unnamed.Analytics;
import unnamed.AnalyticsReporter;
import unnamed.ButtonEnabler;
import unnamed.FindAccountListener;
import unnamed.FindAccountManagerPresenter;
import unnamed.FindAccountManagerPresenterImpl;
import unnamed.FindAccountManagerView;
import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class FindAccountManagerFragment extends BaseFragment implements FindAccountManagerView {

    private FindAccountManagerPresenter presenter;
    private CustomerFormEditText personNameEdit;
    private CustomerFormEditText idCardEdit;
    private CustomerFormEditText enterpriseNumEdit;
    private TextView enterpriseButton;
    private TextView personageButton;
    private TextView nextButton;
    /**
     * The value 1 selects the personal fields and 2 the enterprise number. initViews starts it at
     * 2, and switchCustomerType changes it.
     */
    private int customerType;
    private FindAccountListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement FindAccountListener.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before onViewCreated wires the buttons that call it.
        presenter = new FindAccountManagerPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_manager_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same page identifiers are used by reportEvent and by the account-selected event.
        AnalyticsReporter.onPageStart("42252049", "c_merchant_uxisyvvf");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindEvents();
    }

    private void initViews(View view) {
        // The screen starts in enterprise mode with the personal fields hidden. The enterprise
        // number's visibility is left as the layout sets it, and bindEvents binds the next button
        // to that field to match.
        customerType = 2;
        enterpriseButton = view.findViewById(R.id.customer_type_enterprise);
        enterpriseButton.setSelected(true);
        personageButton = view.findViewById(R.id.customer_type_personage);
        personageButton.setSelected(false);
        personNameEdit = view.findViewById(R.id.find_account_person_name);
        idCardEdit = view.findViewById(R.id.find_account_person_id_card);
        enterpriseNumEdit = view.findViewById(R.id.find_account_enterprise_num);
        nextButton = view.findViewById(R.id.next_btn);

        setFieldsVisibility(View.GONE);
    }

    /**
     * This covers only name and ID card. The enterprise field has its own setter so the two groups
     * can be shown opposite each other.
     */
    private void setFieldsVisibility(int visibility) {
        personNameEdit.setVisibility(visibility);
        idCardEdit.setVisibility(visibility);
    }

    private void setEnterpriseNumVisibility(int visibility) {
        enterpriseNumEdit.setVisibility(visibility);
    }

    private void onEnterpriseClick(Void aVoid) {
        switchCustomerType(2);
    }

    /**
     * Any type other than 1 takes the enterprise branch here, while submitForm acts only on 1 or
     * 2. Each switch builds a new ButtonEnabler for the next button over the inputs of the chosen
     * mode.
     */
    private void switchCustomerType(int type) {
        customerType = type;
        if (type == 1) {
            //切换为个体
            enterpriseButton.setSelected(false);
            personageButton.setSelected(true);
            setFieldsVisibility(View.VISIBLE);
            setEnterpriseNumVisibility(View.GONE);
            ButtonEnabler.create()
                    .addInput(personNameEdit.getEditText())
                    .addInput(idCardEdit.getEditText())
                    .bind(nextButton);
        } else {
            //切换为企业
            enterpriseButton.setSelected(true);
            personageButton.setSelected(false);
            setFieldsVisibility(View.GONE);
            setEnterpriseNumVisibility(View.VISIBLE);
            ButtonEnabler.create()
                    .addInput(enterpriseNumEdit.getEditText())
                    .bind(nextButton);
        }
    }

    private void reportEvent(String eventCode, int code) {
        // The code is nested as custom → result. For example, code 0 gives a "custom" map holding
        // result 0.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("result", code);
        params.put("custom", valLab);
        AnalyticsReporter.report("42252049", "c_merchant_uxisyvvf",
                eventCode, params);
    }

    private void onPersonageClick(Void aVoid) {
        switchCustomerType(1);
    }

    private void bindEvents() {
        // Each button passes one click per second, and later taps within that second are dropped.
        RxView.clicks(enterpriseButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> onEnterpriseClick(event));

        RxView.clicks(personageButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> onPersonageClick(event));

        RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> onNextClick(event));
        // This matches the enterprise default from initViews, and switchCustomerType rebinds the
        // button on each switch.
        ButtonEnabler.create()
                .addInput(enterpriseNumEdit.getEditText())
                .bind(nextButton);
    }

    private void onNextClick(Void aVoid) {
        submitForm();
    }

    private void submitForm() {
        // Fields are read as typed, with no trimming, and the presenter gets the ID card before
        // the name. A customerType other than 1 or 2 submits nothing.
        if (customerType == 1) {
            String personName = personNameEdit.getText();
            String personCardID = idCardEdit.getText();
            if (TextUtils.isEmpty(personName) || TextUtils.isEmpty(personCardID)) {
                ToastUtils.showToast(getContext(), "请完善个人信息");
                return;
            }
            presenter.submitPersonalInfo(customerType, personCardID, personName);
        } else if (customerType == 2) {
            String enterpriseNum = enterpriseNumEdit.getText();
            if (TextUtils.isEmpty(enterpriseNum)) {
                ToastUtils.showToast(getContext(), "请完善身份信息");
                return;
            }
            presenter.submitEnterpriseInfo(customerType, enterpriseNum);
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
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
    public void showAccountList(List<CustomerAccountInfo.AccountInfo> accountInfo) {
        //显示dialog枚举
        final AccountListDialog accountDialog = new AccountListDialog(getFragmentActivity(),
                R.style.BottomDialogs);
        // A list of exactly one account is passed with index 0. Other sizes, including an empty
        // list, are passed without an index.
        if (accountInfo.size() == 1) {
            accountDialog.setAccounts(accountInfo, 0);
        } else {
            accountDialog.setAccounts(accountInfo);
        }
        accountDialog.setOnAccountSelectedListener(new AccountListDialog.AccountSelectListener() {
            @Override
            public void onAccountSelected(CustomerAccountInfo.AccountInfo accountInfo) {
                // The choice is saved to the helper before selectAccount, so later steps that read
                // the helper see this account.
                accountDialog.dismiss();
                saveAccountInfo(accountInfo);
                presenter.selectAccount(accountInfo.getAcctId());
                Analytics.reportEvent(getFragmentActivity(),
                        "42252049",
                        "c_merchant_uxisyvvf",
                        "b_merchant_q69zd2v1_mc",
                        0);
            }
        });
        accountDialog.show();
        // Logged with result 0 when the list is shown. The error callbacks log the same event with
        // the server code.
        reportEvent("b_merchant_duzyuibv_mc", 0);
    }

    @Override
    public void onCategorySelected(CategoryInfo info) {
        // The info argument is unused, and the callback only advances the host.
        if (listener != null) {
            listener.onNext();
        }
    }

    private void saveAccountInfo(CustomerAccountInfo.AccountInfo accountInfo) {
        AccountVerificationHelper.setAcctId(getActivity(), accountInfo.getAcctId());
        // Stores the mode selected at the moment of choosing, not a value taken from the account.
        AccountVerificationHelper.setCustomerType(getActivity(), customerType);
        AccountVerificationHelper.setLogin(getActivity(), accountInfo.getLogin());
        AccountVerificationHelper.setCustomerId(getActivity(), accountInfo.getCustomerId());
        AccountVerificationHelper.setCustomerName(getActivity(), accountInfo.getCustomerName());
        AccountVerificationHelper.setPhone(getActivity(), accountInfo.getPhone());
    }

    @Override
    public void onEnterpriseError(Throwable throwable) {
        // Only ServerException is shown with its message and reported. Any other throwable shows
        // a generic message.
        if (throwable instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) throwable).getErrorMsg());
            reportEvent("b_merchant_duzyuibv_mc", ((ServerException) throwable).code);
        } else {
            ToastUtils.showToast(getContext(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void onAccountError(Throwable throwable) {
        // Handled the same way as onEnterpriseError, with the same event code, so both error paths
        // log identically.
        if (throwable instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) throwable).getErrorMsg());
            reportEvent("b_merchant_duzyuibv_mc", ((ServerException) throwable).code);
        } else {
            ToastUtils.showToast(getContext(), "网络异常，请稍后重试");
        }
    }
}
