/*
 * Loads third-party binding info for a view. loadBindInfo shows loading and sends the access
 * token, plus an optional source id, to the API on an IO thread. On the main thread it then hides
 * loading and reports either the data or the error. Each request is added to a composite
 * subscription so that onDestroy can drop it.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;
import com.meituan.epassport.thirdparty.network.IThirdPartyApi;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ThirdBindPresenter implements Destroyable {

  private final BindInfoCallback view;
  private final IThirdPartyApi api;
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  public ThirdBindPresenter(BindInfoCallback view) {
    // Uses the shared API client from getInstance; the other constructor accepts any
    // IThirdPartyApi.
    this(view, ThirdPartyApiClient.getInstance());
  }

  public ThirdBindPresenter(BindInfoCallback view, IThirdPartyApi api) {
    // A null view fails at once with a NullPointerException here, instead of at the first
    // callback.
    if (view == null) {
      throw new NullPointerException("IEPassportLoginView is null");
    }

    this.view = view;
    this.api = api;
  }

  @Override
  public void onDestroy() {
    // clear unsubscribes any pending request, so its result no longer reaches the view, and the
    // composite can still take new subscriptions.
    subscriptions.clear();
  }

  public void loadBindInfo(@NonNull String accessToken) {
    loadBindInfo(accessToken, -1);
  }

  public void loadBindInfo(@NonNull String accessToken, int bgSource) {
    Map<String, String> map = new HashMap<>();
    map.put("accessToken", accessToken);
    // -1 means no source, so the parameter is left out; any other value, for example 3, is sent as
    // "3".
    if (bgSource != -1) {
      map.put("bgSource", String.valueOf(bgSource));
    }
    view.showLoading();
    subscriptions.add(api.getBindInfo(map)
        .compose(RxTransformers.transformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
              onBindInfoSuccess(response);
            },
            throwable -> {
              onBindInfoError(throwable);
            }));
  }

  private void onBindInfoSuccess(EPassportApiResponse<ThirdBindInfo> response) {
    view.hideLoading();
    view.onBindInfoLoaded(response.getData());
  }

  private void onBindInfoError(Throwable e) {
    view.hideLoading();
    view.onBindInfoFailed(e);
  }
}
