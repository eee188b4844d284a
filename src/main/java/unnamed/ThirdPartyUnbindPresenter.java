/*
 * Unbinds a third-party account for an UnbindView. It builds the request parameters, shows
 * loading, calls the API on the io scheduler, and handles the result on the main thread, where it
 * hides loading and reports success or failure. Each request's subscription joins a
 * CompositeSubscription, which onDestroy clears so that late results stop reaching the view.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.thirdparty.network.IThirdPartyApi;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ThirdPartyUnbindPresenter implements UnbindPresenter {

    private final UnbindView mView;
    private final IThirdPartyApi mApi;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ThirdPartyUnbindPresenter(UnbindView view) {
        this(view, ThirdPartyApiClient.getInstance());
    }

    public ThirdPartyUnbindPresenter(UnbindView view, IThirdPartyApi api) {
        Objects.requireNonNull(view, "IEPassportLoginView is null");
        mView = view;
        mApi = api;
    }

    @Override
    public void unbindWeChat(@NonNull String accessToken) {
        // -1 means no source, so the bgSource parameter is left out of the request.
        unbindWeChatWithSource(accessToken, -1);
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes every pending request but leaves the composite usable for later
        // calls.
        mSubscriptions.clear();
    }

    public void unbindWeChatWithSource(@NonNull String accessToken, int bgSource) {
        Map<String, String> params = new HashMap<>();
        params.put("thirdCategory", "WECHAT_MOBILE_APP");
        params.put("accessToken", accessToken);
        if (bgSource != -1) {
            params.put("bgSource", String.valueOf(bgSource));
        }
        // Loading is shown before the request starts, and both result callbacks hide it.
        mView.showLoading();
        mSubscriptions.add(
                mApi.unBindWX(params)
                        .compose(RxTransformers.transformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> this.onUnbindSuccess(response),
                                resolveThrowable -> this.onUnbindError(resolveThrowable)));
    }

    private void onUnbindSuccess(EPassportApiResponse response) {
        mView.hideLoading();
        mView.onUnbindSuccess();
    }

    private void onUnbindError(Throwable throwable) {
        mView.hideLoading();
        mView.onUnbindFailure(throwable);
    }
}
