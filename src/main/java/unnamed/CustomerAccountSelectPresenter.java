/*
 * Takes a customer's loaded account list and routes the user into one account's verification flow.
 * With a single account it proceeds directly; with several it shows a choose-account dialog whose
 * selection takes the same path. When the "ep_customer_find_account" switch reports downgraded,
 * the chosen account opens the find-account activity. Otherwise a view model is built for it and
 * its account id goes to the repository; the later showToast2 and showMessage callbacks fill in
 * that model. Errors surface as toasts through the view's activity.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.horn.EpassportHornConfig;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.CustomerManagerActivity;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.ChooseAccountDialog;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModel;
import com.meituan.epassport.manage.customerv2.CustomerFindManagerActivity;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModel;

public class CustomerAccountSelectPresenter implements AccountCallback {
    /**
     * view supplies the host activity for toasts and intents; repository receives the chosen
     * account id and the message from showMessage.
     */
    private final AccountCallback view;
    private final CustomerFlowMode session;
    private final OrderBinding repository;
    private final android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Model for the account chosen last. prepareViewModel sets it and resets it to null when
     * building fails; showToast2 and showMessage read it.
     */
    private CustomerViewModel viewModel;

    public CustomerAccountSelectPresenter(AccountCallback view, OrderBinding repository,
                                          CustomerFlowMode session, android.support.v4.app.FragmentManager fragmentManager) {
        this.view = view;
        this.repository = repository;
        this.session = session;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onAccountLoaded(CustomerAccountInfo customerAccount) {
        // A null or empty account list ends the flow silently, with no dialog or toast.
        if (customerAccount.getCustomerAcctInfos() == null || customerAccount.getCustomerAcctInfos().size() == 0) {
            return;
        }

        if (EpassportHornConfig.isDowngraded(getActivity2(), "ep_customer_find_account")) {
            if (customerAccount.getCustomerAcctInfos().size() == 1) {
                openFindAccount(customerAccount.getCustomerAcctInfos().get(0));
            } else {
                ChooseAccountDialog dialog = ChooseAccountDialog.newInstance(customerAccount);
                dialog.setListener(account -> openFindAccount(account));
                // The tags "customersV2" and "customers" keep the two dialogs apart in the
                // fragment manager.
                dialog.show(fragmentManager, "customersV2");
            }
        } else {
            if (customerAccount.getCustomerAcctInfos().size() == 1) {
                onAccountSelected(customerAccount.getCustomerAcctInfos().get(0));
            } else {
                ChooseAccountDialog dialog = ChooseAccountDialog.newInstance(customerAccount);
                dialog.setListener(account -> onAccountSelected(account));
                dialog.show(fragmentManager, "customers");
            }
        }
    }

    private void onAccountSelected(CustomerAccountInfo.AccountInfo account) {
        if (account == null) {
            return;
        }

        prepareViewModel(account);
        // Loads the account only if prepareViewModel completed.
        if (viewModel == null) {
            return;
        }
        repository.onReceive(account.getAcctId());
    }

    private void prepareViewModel(CustomerAccountInfo.AccountInfo account) {
        if (account == null) {
            return;
        }

        // Replaces any model from an earlier selection before filling it.
        viewModel = new CustomerViewModel();
        // If getCustomerType() is not a number, parseInt throws. The model is then discarded
        // and the error is shown.
        try {
            viewModel.setAccountId(account.getAcctId());
            viewModel.setCheckType(Integer.parseInt(account.getCustomerType()));
            viewModel.setCustomerId(account.getCustomerId());
            viewModel.setCustomerName(account.getCustomerName());
            viewModel.setLogin(account.getLogin());
            viewModel.setWorkType(session);
        } catch (Throwable throwable) {
            viewModel = null;
            ToastUtil2.showToast(view.getActivity2(), throwable.getMessage());
        }
    }

    private void openFindAccount(CustomerAccountInfo.AccountInfo account) {
        if (account == null) {
            return;
        }

        // A local model, separate from the field, so this path leaves the field untouched; it
        // reaches the activity only through the intent.
        FindAccountViewModel viewModel = new FindAccountViewModel();
        // Any failure here, including a non-numeric customer type, means the activity is not
        // started and the error is shown.
        try {
            viewModel.setAccountId(account.getAcctId());
            viewModel.setCheckType(Integer.parseInt(account.getCustomerType()));
            viewModel.setCustomerId(account.getCustomerId());
            viewModel.setCustomerName(account.getCustomerName());
            viewModel.setLogin(account.getLogin());
            viewModel.setWorkType(session);

            Intent intent = CustomerFindManagerActivity.newIntent(view.getActivity2(), viewModel);
            view.getActivity2().startActivity(intent);
        } catch (Throwable throwable) {
            ToastUtil2.showToast(view.getActivity2(), throwable.getMessage());
        }
    }

    @Override
    public void showToast2(String customerAccount) {
        // Stores the given string as the response code on the last selection's model, then starts
        // the manager activity with that model.
        viewModel.setResponseCode(customerAccount);
        Intent intent = CustomerManagerActivity.createIntent(view.getActivity2(), viewModel);
        view.getActivity2().startActivity(intent);
    }

    @Override
    public FragmentActivity getActivity2() {
        return view.getActivity2();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showMessage(String msg) {
        // Records the message as the request code, then hands the same message to the repository.
        viewModel.setRequestCode(msg);
        repository.onDismiss(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Despite its name, this shows a fixed failure toast rather than hiding anything.
        ToastUtil2.showToast(view.getActivity2(), "风控校验失败");
    }

    @Override
    public void showError(Throwable e) {
        // Only a ServerException's message is shown to the user; any other throwable is ignored
        // here.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(view.getActivity2(), ((ServerException) e).getErrorMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtil2.showToast(view.getActivity2(), ((ServerException) e).getErrorMessage());
        }
    }
}
