/*
 * Sends an old and a new password to the manager API's reset call and reports the outcome to a
 * ResultView. The request runs on an IO thread and its results arrive on the main thread. Loading
 * is shown when the request is subscribed and hidden when it ends, and results are dropped while
 * the view's activity is not alive. Calls are held in a CompositeSubscription so that release can
 * cancel them.
 */
package unnamed;

import com.meituan.epassport.base.ResultView;
import com.meituan.epassport.manage.network.ManagerApiService;

import android.app.Activity;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PasswordResetPresenter2 {
    private ResultView<EPassportApiResponse<NormalResponse>> view;
    private CompositeSubscription subscriptions;

    public PasswordResetPresenter2(ResultView<EPassportApiResponse<NormalResponse>> view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    private void onResetSuccess(EPassportApiResponse apiResponse) {
        if (!isViewAttached()) {
            return;
        }
        view.hideLoading();
        view.onResult(apiResponse);
    }

    private void onResetError(Throwable e) {
        if (!isViewAttached()) {
            return;
        }
        view.hideLoading();
        Activity activity = view.getActivity();
        // Every failure, whatever its cause, shows the same network-unavailable message.
        ToastUtil2.showSafely(activity, activity.getString(R.string.epassport_network_unavailable_please_check));
    }

    public void changePassword(String oldPassword, String newPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // Each call adds a new subscription without cancelling earlier ones, so repeated calls can
        // run side by side.
        subscriptions.add(ManagerApiService.getInstance()
                .resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showLoading())
                .subscribe(
                        apiResponse -> onResetSuccess(apiResponse),
                        e -> onResetError(e)
                ));
    }

    public void release() {
        // Clearing unsubscribes pending requests so their callbacks never run, while the set stays
        // usable for later calls.
        subscriptions.clear();
        view.hideLoading();
    }

    /**
     * Hides the loading while the page is paused; a request still running answers later.
     */
    public void onPause() {
        if (isViewAttached()) {
            view.hideLoading();
        }
    }

    private void hideLoading() {
        view.hideLoading();
    }

    public boolean isViewAttached() {
        return KeyboardUtils3.isActivityAlive(this.view);
    }

    public void detachView() {
        this.view = null;
    }
}
