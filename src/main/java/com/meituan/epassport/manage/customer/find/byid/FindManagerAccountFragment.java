/*
 * Lets the user look up accounts either by personal data (name plus ID card number, accountType 1)
 * or by enterprise number and certificate type (accountType 2), pick one, and pass verification
 * before moving on. Losing focus on an input field, or choosing a certificate type, runs
 * submitQuery, which asks FindAccountPresenter for accounts. Results come back through the
 * FindAccountView callbacks and fill accountInfos, which CustomerAccountAdapter shows. The confirm
 * button requests verification for the selected account. The presenter's onIdentifierChanged
 * callback then leads to a risk-token request, and onRiskTokenReceived stores the session in
 * CustomerViewModelHelper and submits the account. onNavigateNext hands control to the host
 * through LoadCallback3.
 */
package com.meituan.epassport.manage.customer.find.byid;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.CustomerBottomInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meituan.epassport.manage.customer.CustomerBottomDialog;
import com.meituan.epassport.manage.customer.find.CustomerAccountAdapter;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;
import unnamed.Analytics;
import unnamed.LoadCallback3;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class FindManagerAccountFragment extends BaseFragment implements FindAccountView {

    /**
     * Created in onCreate and released in onDestroy; every query, verification and submission goes
     * through it.
     */
    private FindAccountPresenter presenter;

    private RadioGroup typeRadioGroup;
    private LinearLayout personalLayout;
    private CustomerFormEditText personNameEdit;
    private CustomerFormEditText personIdCardEdit;
    private CustomerFormEditText enterpriseNumEdit;
    private ConstraintLayout cardTypeLayout;
    private TextView cardTypeText;
    private LinearLayout accountListLayout;
    private RecyclerView accountList;
    private TextView nextButton;
    private CustomerAccountAdapter accountAdapter;

    /**
     * Holds the person's name in personal mode or the enterprise number in enterprise mode; it is
     * sent to queryAccounts.
     */
    private String identifier;
    /**
     * Set only by picking an item in the bottom dialog; an empty value blocks enterprise queries
     * in submitQuery.
     */
    private String certType;
    /**
     * 1 means personal and 2 means enterprise; set in initViews and onAccountTypeChanged, and read
     * by every branch that picks which fields to use.
     */
    private int accountType;

    /**
     * Comes from onIdentifierChanged and is required, together with accountId and the risk token,
     * before an account is submitted.
     */
    private String searchKey;

    /**
     * Always cleared to an empty string in enterprise mode, so only personal queries carry an ID
     * card number.
     */
    private String idCardNo;
    private String riskToken;

    /**
     * Final, and refilled in place with clear and addAll rather than being replaced.
     */
    private final List<CustomerAccountInfo.AccountInfo> accountInfos = new ArrayList<>();


    private LoadCallback3 callback;

    /**
     * Taken from the chosen row; resetSelection sets both to empty strings, and an empty accountId
     * blocks both confirmation and submission.
     */
    private String accountId;
    private String customerId;

   private CustomerAccountInfo.AccountInfo selectedAccount;

    private String certNo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LoadCallback3, or this cast throws on attach.
        callback = (LoadCallback3) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new FindAccountPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle("选择主账号");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Captures the visible fields before the view may be torn down, so restoreInput in
        // onResume can write them back.
        if (accountType == 1) {
            if (personNameEdit != null) {
                identifier = personNameEdit.getText();
            }
            if (personIdCardEdit != null) {
                idCardNo = personIdCardEdit.getText();
            }
        } else {
            if (enterpriseNumEdit != null) {
                identifier = enterpriseNumEdit.getText();
            }
            idCardNo = "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreInput();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackPageView(null, "c_merchant_j97e6vks", null, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("选择主账号");
        initViews(view);
        bindListeners();
    }

    @Override
    public void onAccountsLoaded(List<CustomerAccountInfo.AccountInfo> infos) {
        accountListLayout.setVisibility(View.VISIBLE);
        // Replaces the previous results with the new ones.
        accountInfos.clear();
        accountInfos.addAll(infos);
        // Creates the adapter on the first load; later loads only clear its selection.
        showAccountList();
        ToastUtils.show(getContext(), "获取账号信息成功");
        // Success removes the error highlight that onAccountInfoError may have set on the current
        // mode's fields.
        if (accountType == 1) {
            personNameEdit.setErrorViewState(false);
            personIdCardEdit.setErrorViewState(false);
        } else if (accountType == 2) {
            enterpriseNumEdit.setErrorViewState(false);
        }
    }

    @Override
    public void onInformationError(Throwable throwable) {
        // Only a ServerException reaches the host; other throwable types get no reaction here.
        if (throwable instanceof ServerException) {
            if (callback != null) {
                callback.onError(throwable);
            }
        }
    }

    @Override
    public void onAccountInfoError(Throwable throwable) {
        if (accountType == 1) {
            personNameEdit.setErrorViewState(true);
            personIdCardEdit.setErrorViewState(true);
        } else if (accountType == 2) {
            enterpriseNumEdit.setErrorViewState(true);
        }
        // A non-server error falls back to a fixed message, because only ServerException carries
        // getErrorMsg.
        ServerException error = null;
        if (throwable instanceof ServerException) {
            error = ((ServerException) throwable);
        }
        ToastUtils.show(getContext(), error == null ? "获取账号信息失败" : error.getErrorMsg());
    }

    @Override
    public void onRiskCodeError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException error = ((ServerException) throwable);
            String msg = error.message;

            // Uses the exception's message field and shows a fixed text when it is empty.
            ToastUtils.show(getContext(), TextUtils.isEmpty(msg) ? "获取风控校验码失败" : msg);
        }
    }

    @Override
    public void onServerError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ToastUtils.show(getContext(), ((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void onRiskTokenReceived(String token) {
        // The token is kept even when submission is refused, so saveSession stores it on a later
        // successful pass.
        riskToken = token;
        // All three values must be present; e.g. a token that arrives before any row is chosen
        // leaves accountId empty, so a toast is shown instead of a submission.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(searchKey) || TextUtils.isEmpty(token)) {
            ToastUtils.show(getContext(), "请先选择账号");
        } else {
            saveSession();
            // The last argument is true only when the flow mode is FORGET_PASSWORD.
            presenter.submitAccount(accountId, searchKey, token, accountType,
                    CustomerViewModelHelper.getWorkType(getActivity()) == CustomerFlowMode.FORGET_PASSWORD);
        }
    }

    @Override
    public void onRiskFailed() {
        riskToken = null;
        ToastUtils.show(getContext(), "风控校验失败");
    }

    @Override
    public void showBottomDialog(Map<String, String> data) {
        CustomerBottomDialog dialog = new CustomerBottomDialog(getContext(), R.style.BottomDialogs);
        dialog.setListener(new CustomerBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(CustomerBottomInfo item) {
                // Picking a type reruns the query at once, since submitQuery rejects enterprise
                // searches that lack certType.
                certType = item.getId();
                cardTypeText.setText(item.getTitle());
                dialog.dismissIfShowing();
                submitQuery();
            }
        });
        dialog.setItemsFromMap(data);
        dialog.showIfHidden();
    }

    /**
     * Stores the selection in CustomerViewModelHelper so later screens can read it;
     * CheckingFragment reads the customer id and check type from there.
     */
    private void saveSession() {
        CustomerViewModelHelper.setAccountId(getActivity(), accountId);
        CustomerViewModelHelper.setSearchKey(getActivity(), searchKey);
        CustomerViewModelHelper.setRiskToken(getActivity(), riskToken);
        CustomerViewModelHelper.setCheckType(getActivity(), accountType);
        CustomerViewModelHelper.setLogin(getActivity(), selectedAccount.getLogin());
        CustomerViewModelHelper.setCustomerId(getActivity(), customerId);
        CustomerViewModelHelper.setIdentifier(getActivity(), identifier);
        CustomerViewModelHelper.setCertNo(getActivity(), certNo);
    }

    @Override
    public void onIdentifierChanged(String id) {
        // searchKey is updated even to an empty value, but only a non-empty id triggers a
        // risk-token request.
        searchKey = id;
        if (TextUtils.isEmpty(id)) {
            return;
        }
        presenter.requestRiskToken(id);
    }

    @Override
    public void onNavigateNext() {
        if (callback != null) {
            callback.onSuccess("CheckingFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_manager_account_layout, container, false);
    }

    private void initViews(View view) {
        typeRadioGroup = view.findViewById(R.id.type_radio_group);
        final RadioButton personalType = view.findViewById(R.id.personal_type);
        // Personal mode is the default. check runs before bindListeners, so onAccountTypeChanged
        // is not called for this initial state, and accountType is set by hand just below.
        typeRadioGroup.check(personalType.getId());
        tintRadioButton(personalType);
        accountType = 1;

        tintRadioButton((RadioButton) view.findViewById(R.id.enterprise_type));

        personalLayout = view.findViewById(R.id.personal_layout);
        personNameEdit = view.findViewById(R.id.person_name_edit);
        personIdCardEdit = view.findViewById(R.id.person_id_card_edit);
        enterpriseNumEdit = view.findViewById(R.id.enterprise_num_edit);
        // The enterprise inputs and the result list start hidden to match the default personal
        // mode.
        enterpriseNumEdit.setVisibility(View.GONE);
        cardTypeLayout = view.findViewById(R.id.enterprise_crad_type_cl);
        cardTypeLayout.setVisibility(View.GONE);
        cardTypeText = view.findViewById(R.id.enterprise_crad_type_tv);
        accountListLayout = view.findViewById(R.id.account_list_layout);
        accountListLayout.setVisibility(View.GONE);
        accountList = view.findViewById(R.id.account_list);
        nextButton = view.findViewById(R.id.next_btn);
        nextButton.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    private void bindListeners() {
        typeRadioGroup.setOnCheckedChangeListener((group, id) -> {
            onAccountTypeChanged(group, id);
        });
        personNameEdit.setOnEditTextFocusChangeListener((hasFocus -> onPersonNameFocusChanged(hasFocus)));
        personIdCardEdit.setOnEditTextFocusChangeListener((hasFocus -> onPersonIdFocusChanged(hasFocus)));
        enterpriseNumEdit.setOnEditTextFocusChangeListener((hasFocus -> onEnterpriseNumFocusChanged(hasFocus)));
        cardTypeLayout.setOnClickListener(v -> onCardTypeClicked(v));
        nextButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    private void onAccountTypeChanged(RadioGroup group, int id) {    // 个人和企业切换
        // Switching modes drops the current results and selection but keeps the text typed in each
        // field.
        resetSelection();
        if (id == R.id.personal_type) {
            personalLayout.setVisibility(View.VISIBLE);
            enterpriseNumEdit.setVisibility(View.GONE);
            cardTypeLayout.setVisibility(View.GONE);
            accountType = 1;
        } else {
            personalLayout.setVisibility(View.GONE);
            enterpriseNumEdit.setVisibility(View.VISIBLE);
            cardTypeLayout.setVisibility(View.VISIBLE);
            accountType = 2;
        }
    }

    private void onPersonNameFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        // Both replaceAll with a single space and replace remove every space, e.g. "12 34" becomes
        // "1234", before the values are stored and checked.
        final String name = personNameEdit.getText().replaceAll(" ", "");
        final String idNum = personIdCardEdit.getText().replace(" ", "");

        identifier = name;
        idCardNo = idNum;

        // Both fields are required; if either is empty, a toast asks for more input and no query
        // runs.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNum)) {
            ToastUtils.show(getContext(), "请完善个人信息");
        } else {
            submitQuery();
        }
    }

    /**
     * Mirrors onPersonNameFocusChanged, so leaving either personal field runs the same check and
     * query.
     */
    private void onPersonIdFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        final String name = personNameEdit.getText().replaceAll(" ", "");
        final String idNum = personIdCardEdit.getText().replace(" ", "");

        identifier = name;
        idCardNo = idNum;

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNum)) {
            ToastUtils.show(getContext(), "请完善个人信息");
        } else {
            submitQuery();
        }
    }

    private void onEnterpriseNumFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        final String enterprise = enterpriseNumEdit.getText().replaceAll(" ", "");
        identifier = enterprise;
        idCardNo = "";

        // An empty enterprise number skips the query with no message, unlike the personal branch.
        if (TextUtils.isEmpty(enterprise)) {
            return;
        }

        submitQuery();
    }

    private void onConfirmClicked(View v) {
        // The click event below is tracked even when loadAccountDetail refuses because no account
        // is selected.
        loadAccountDetail(accountId);
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("customer_ID", customerId);
        params.put("type", accountType);
        params.put("custom", custom);
        Analytics.trackModelClick(null, "b_merchant_ak1tkx7y_mc", "c_merchant_j97e6vks", null, params);
    }

    private void selectAccount(CustomerAccountInfo.AccountInfo item) {
        // A null row leaves the current selection unchanged.
        if (item == null) {
            return;
        }
        selectedAccount = item;
        accountId = item.getAcctId();
        customerId = item.getCustomerId();
    }

    private void submitQuery() {
        // Clears the previous selection first, so an accountId from old results cannot be
        // confirmed against a new search.
        resetSelection();
        if (accountType == 2 && TextUtils.isEmpty(certType)) {
            ToastUtils.show(getContext(), "请先选择证件类型");
            return;
        }
        presenter.queryAccounts(accountType, idCardNo, identifier, certType);
    }

    private void showAccountList() {
        // Later loads reuse the same adapter and only clear its selection.
        if (accountAdapter != null) {
            accountAdapter.clearSelection();
            return;
        }
        // first load: create the adapter and attach it to the list
        accountAdapter = new CustomerAccountAdapter((Activity) getContext(), accountInfos);
        // Clicking a row records it as the selection that confirm and saveSession use.
        accountAdapter.setItemClickListener(item -> selectAccount(item));
        accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        accountList.setAdapter(accountAdapter);
    }

    private void restoreInput() {
        // Writes back the values captured in onPause or the focus handlers for whichever mode is
        // active.
        if (accountType == 1) {
            personNameEdit.setText(identifier);
            personIdCardEdit.setText(idCardNo);
        } else {
            enterpriseNumEdit.setText(identifier);
        }
    }

    private void tintRadioButton(RadioButton button) {
        // getButtonDrawable exists only from API 23, so the radio buttons stay untinted on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (button.getButtonDrawable() != null) {
                button.getButtonDrawable().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * selectedAccount is left as it was; only the list, the adapter selection and the two ids are
     * reset.
     */
    private void resetSelection() {
        accountInfos.clear();
        if (accountAdapter != null) {
            accountAdapter.clearSelection();
        }
        accountId = "";
        customerId = "";
    }

    private void loadAccountDetail(String accountId) {
        // An empty accountId means no row has been chosen since the last reset.
        if (TextUtils.isEmpty(accountId)) {
            ToastUtils.show(getContext(), "请先选择主账号");
            return;
        }
        presenter.requestVerification(accountId);
    }

    private void onCardTypeClicked(View v) {
        // The certificate types come back through showBottomDialog.
        presenter.loadCertTypes();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        // Loading state is delegated to BaseFragment.setLoading.
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }
}
