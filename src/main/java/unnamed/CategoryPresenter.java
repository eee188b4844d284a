/*
 * Fetches the category info for one account and hands it to a CategoryView. The loading indicator
 * is shown when the request is subscribed. On success the view hides loading and shows the data;
 * on error it hides loading and shows the error. The request runs on the IO scheduler and its
 * callbacks on the main thread, so the view is touched from the UI thread.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类目相关的Presenter实现类
 */
public class CategoryPresenter implements CategoryPresenterContract{
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CategoryView view;

    public CategoryPresenter(CategoryView view){
        this.view = view;
    }

    @Override
    public void loadCategory(String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        // The account id is sent as the only entry, "accountId". The subscription is added to the
        // composite so it can be unsubscribed together with other requests.
        subscriptions.add(ManagerApiService.getInstance().getFindCategory(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<CategoryInfo>>(){

                    @Override
                    public void onNext(EPassportApiResponse<CategoryInfo> categoryInfoEPassportApiResponse) {
                        view.hideLoading2();
                        view.showCategory(categoryInfoEPassportApiResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading2();
                        view.showError(e);
                    }
                })));
    }


}
