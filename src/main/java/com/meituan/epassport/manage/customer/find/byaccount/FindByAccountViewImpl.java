/*
 * Drives the screen side of finding a customer account by login, using a wrapped FindByAccountView
 * for the host activity and the presenter for network work. After a lookup, showAccountInfo
 * chooses a flow from the "ep_customer_find_account" switch. When it is downgraded, a
 * FindAccountViewModel opens CustomerFindManagerActivity directly. Otherwise the code fills
 * customerViewModel and requests a code, then starts risk verification with it; the response code
 * completes customerViewModel before CustomerManagerActivity opens. With more than one account,
 * ChooseAccountDialog lets the user pick first. customerViewModel is shared across these
 * asynchronous steps, so onRequestCodeSuccess and onYodaSuccess depend on fillCustomerViewModel
 * having run before them.
 */
package com.meituan.epassport.manage.customer.find.byaccount;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.epassport.base.horn.EpassportHornConfig;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.CustomerManagerActivity;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo.AccountInfo;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.ChooseAccountDialog;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModel;
import com.meituan.epassport.manage.customerv2.CustomerFindManagerActivity;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModel;

public class FindByAccountViewImpl implements FindByAccountView{

    private final FindByAccountView view;
    private final FindByAccountPresenter presenter;
    private final CustomerFlowMode customerCallback;
    private final FragmentManager fragmentManager;
    /**
     * Built by fillCustomerViewModel and read by the later callbacks; each new selection replaces
     * it.
     */
    private CustomerViewModel customerViewModel;

    public FindByAccountViewImpl(FindByAccountView view, FindByAccountPresenter presenter, CustomerFlowMode customerCallback, FragmentManager fragmentManager) {
        this.view = view;
        this.presenter = presenter;
        this.customerCallback = customerCallback;
        this.fragmentManager = fragmentManager;
    }

    private void fillCustomerViewModel(AccountInfo info) {
        if (info == null) {
            return;
        }
        customerViewModel = new CustomerViewModel();
        try {
            // The customer type must be a numeric string: "2" gives check type 2. A non-numeric
            // value throws and is swallowed, leaving the model with only the account id set.
            customerViewModel.setAccountId(info.getAcctId());
            customerViewModel.setCheckType(Integer.parseInt(info.getCustomerType()));
            customerViewModel.setCustomerId(info.getCustomerId());
            customerViewModel.setCustomerName(info.getCustomerName());
            customerViewModel.setLogin(info.getLogin());
            customerViewModel.setWorkType(customerCallback);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 跳转客户找回页面
     *
     * @param info 账号选中的目标的信息
     */
    private void startFindAccountActivity(AccountInfo info) {
        if (info == null) {
            return;
        }
        FindAccountViewModel findAccountViewModel = new FindAccountViewModel();
        // Same mapping as fillCustomerViewModel, but into a fresh model handed straight to the new
        // activity. If parsing or starting fails, nothing opens and no message is shown.
        try {
            findAccountViewModel.setAccountId(info.getAcctId());
            findAccountViewModel.setCheckType(Integer.parseInt(info.getCustomerType()));
            findAccountViewModel.setCustomerId(info.getCustomerId());
            findAccountViewModel.setCustomerName(info.getCustomerName());
            findAccountViewModel.setLogin(info.getLogin());
            findAccountViewModel.setWorkType(customerCallback);
            Intent intent = CustomerFindManagerActivity.newIntent(view.getHostActivity(),
                    findAccountViewModel);
            view.getHostActivity().startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    private void fillAndRequestCode(AccountInfo info) {
        if (info == null) {
            return;
        }
        // The model is filled before the request so it exists when onRequestCodeSuccess arrives.
        fillCustomerViewModel(info);
        presenter.requestCode(info.getAcctId());
    }

    @Override
    public void showAccountInfo(final CustomerAccountInfo info) {
        // A missing or empty list ends the flow with no dialog and no message.
        if (info.getCustomerAcctInfos() == null
                || info.getCustomerAcctInfos().size() == 0) {
            return;
        }
        if (EpassportHornConfig.isDowngraded(getHostActivity(), "ep_customer_find_account")) {
            // A single account skips the chooser; two or more open ChooseAccountDialog, whose
            // listener runs the same step for the picked account.
            if (info.getCustomerAcctInfos().size() == 1) {
                startFindAccountActivity(info.getCustomerAcctInfos().get(0));
                return;
            }
            ChooseAccountDialog dialog = ChooseAccountDialog.newInstance(info);
            dialog.setListener(this::startFindAccountActivity);
            dialog.show(fragmentManager, "customersV2");
        } else {
            if (info.getCustomerAcctInfos().size() == 1) {
                fillAndRequestCode(info.getCustomerAcctInfos().get(0));
                return;
            }
            ChooseAccountDialog dialog = ChooseAccountDialog.newInstance(info);
            dialog.setListener(this::fillAndRequestCode);
            dialog.show(fragmentManager, "customers");
        }
    }

    @Override
    public void showAccountError(Throwable throwable) {
        // Only ServerException errors show a toast. Other errors are dropped without feedback.
        if (throwable instanceof ServerException) {
            ToastUtils.show(view.getHostActivity(), ((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void onRequestCodeSuccess(String requestCode) {

        // The request code is stored on the model before verification, so it travels to
        // CustomerManagerActivity together with the later response code.
        customerViewModel.setRequestCode(requestCode);

        presenter.startYodaConfirm(requestCode);
    }

    @Override
    public void showError(Throwable throwable) {

        // Request-code failures show a message only when the server supplied one; any other
        // failure just ends the flow.
        if (throwable instanceof ServerException) {
            ToastUtils.show(view.getHostActivity(), ((ServerException) throwable).getErrorMsg());
        }
    }

    @Override
    public void onYodaSuccess(String s) {

        // The response code is the last value the model needs before CustomerManagerActivity
        // opens.
        customerViewModel.setResponseCode(s);

        Intent intent = CustomerManagerActivity
                .createIntent(view.getHostActivity(),
                        customerViewModel
                );
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void onYodaError() {
        ToastUtils.show(view.getHostActivity(), "风控校验失败");
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Delegates to the wrapped view, which supplies the activity used for toasts, intents and
        // verification.
        return view.getHostActivity();
    }

    /**
     * Empty, so loading calls made on this object show nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
