package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests of the account step of the customer find-account flow: the accounts behind an
 * enterprise number (accountType 2) or a person's ID number and name (accountType 1), through
 * /gw/customerAcctFind/getCustomerAcctInfos, and the chosen account's verification categories
 * through /gw/customerAcctFind/getFindCategory.
 */
public class CustomerFindAccountPresenter implements StatusCallback {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final CustomerFindAccountView view;

    public CustomerFindAccountPresenter(CustomerFindAccountView view) {
        this.view = view;
    }

    /**
     * Loads the verification categories of the chosen account.
     */
    @Override
    public void onMessage(String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        subscriptions.add(ManagerApiService.getInstance().getFindCategory(params)
                .compose(RxTransformers.<CategoryInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onCategoryLoaded(response.getData());
                }, throwable -> {
                    view.hideLoading();
                    view.onError(throwable);
                }));
    }

    /**
     * Looks up the accounts behind an enterprise number.
     */
    @Override
    public void onCodeMessage(int accountType, String number) {
        query(accountType, number, null);
    }

    /**
     * Looks up the accounts behind a person's ID number and name.
     */
    @Override
    public void onCodeMessageDetail(int accountType, String idCardNo, String name) {
        query(accountType, idCardNo, name);
    }

    private void query(int accountType, String number, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("accountType", String.valueOf(accountType));
        params.put("identifier", number);
        if (name != null) {
            params.put("name", name);
        }
        subscriptions.add(ManagerApiService.getInstance().getCustomerAcctInfos(params)
                .compose(RxTransformers.<CustomerAccountInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(this::onAccounts, throwable -> {
                    view.hideLoading();
                    view.onQueryFailed(throwable);
                }));
    }

    private void onAccounts(EPassportApiResponse<CustomerAccountInfo> response) {
        view.hideLoading();
        CustomerAccountInfo info = response.getData();
        if (info != null && info.getCustomerAcctInfos() != null) {
            view.onAccountsFound(info.getCustomerAcctInfos());
        }
    }

    /**
     * Cancels the requests still running.
     */
    public void onDestroy() {
        subscriptions.clear();
    }
}
