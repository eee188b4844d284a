package unnamed;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.manage.network.ManagerApiService;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the current account and changes its login name for the change-login-name page. Requests
 * run on the io scheduler and report back on the main thread.
 */
public class ModifyAccountPresenter {

    private final IModifyAccountView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ModifyAccountPresenter(IModifyAccountView view) {
        this.view = view;
    }

    /**
     * Loads the logged-in account; the page shows it through showOriginAccount.
     */
    public void loadBizInfo() {
        subscriptions.add(ManagerApiService.getInstance()
                .getCurrentAccountInfo(EPassportSdkManager.getToken())
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.showOriginAccount(response.getData().getBizAccount());
                }, throwable -> {
                    view.hideLoading();
                    view.onAccountError(throwable);
                }));
    }

    /**
     * Sends the new login name.
     */
    public void modifyAccount(String login) {
        // Same account-info request and field the tree uses for the login (AccountModifyPresenter.modifyLogin).
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        subscriptions.add(ManagerApiService.getInstance()
                .modifyAccountInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading();
                    view.onModifySuccess();
                }, throwable -> {
                    view.hideLoading();
                    view.onModifyError(throwable);
                }));
    }
}
