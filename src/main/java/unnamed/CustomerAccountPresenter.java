/*
 * Loads a customer's account info by login name and reports it to an AccountCallback view. The
 * request runs on the io scheduler and delivers on the Android main thread. The view shows loading
 * when the request is subscribed and hides it on either result or error. Each subscription is
 * added to the inherited subscriptions collection.
 */
package unnamed;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerAccountPresenter extends BindPhonePresenter2 implements OrderBinding {
    /**
     * Kept as an AccountCallback so that the account-specific callbacks not on the parent's view
     * type can be called.
     */
    private AccountCallback view2;

    public CustomerAccountPresenter(AccountCallback view) {
        super(view);
        view2 = view;
    }

    private void onAccountInfoLoaded(EPassportApiResponse response) {
        view2.hideLoading2();
        // A null response or null data only hides loading; onAccountLoaded is not called.
        if (response != null && response.getData() != null) {
            view2.onAccountLoaded((CustomerAccountInfo) response.getData());
        }
    }
    private void onAccountInfoError(Throwable e) {
        view2.hideLoading2();
        view2.onError(e);
    }

    public void loadAccountInfo(String login) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("login", login);

        Subscription subscription = ManagerApiService
                .getInstance()
                .getCustomerAcctInfosByAcc(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view2::showLoading)
                .subscribe(this::onAccountInfoLoaded, this::onAccountInfoError);
        // Collected in the inherited subscriptions so the request can be tracked along with the
        // presenter's other work.
        subscriptions.add(subscription);
    }
}
