/*
 * Refreshes the stored access token through BaseApiService, allowing at most one request to start
 * every five seconds. The result goes to an optional caller callback and to RefreshTokenNotifier.
 * refreshToken2 checks that both tokens exist, claims the throttle slot under LOCK, then sends
 * both tokens. The result arrives on the main thread at onRefreshSuccess or onRefreshFailure. Each
 * of these clears lastRefreshTime, so the next refresh can start at once. A missing token or a
 * throttled call cancels through RefreshTokenNotifier instead.
 */
package unnamed;

import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.network.BaseApiService;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.RefreshToken;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TokenFetcher {

    /**
     * Told about one refresh: loading shown at subscription, hidden before the result arrives.
     */
    public interface RefreshCallback {
        void showLoading();

        void hideLoading();

        void onSuccess(RefreshToken refreshToken);

        void onFailure(Throwable throwable);
    }

    /**
     * Epoch seconds, cut to int, when the current refresh started; 0 means none is running. It is
     * volatile because the result handlers reset it outside LOCK.
     */
    private static volatile int lastRefreshTime = 0;
    private static final Object LOCK = new Object();

    public static void refreshToken2(RefreshCallback refreshCallback) {
        // With either token empty there is nothing to send, so waiting listeners are cancelled
        // rather than left pending.
        if (TextUtils.isEmpty(AccountManager.getCurrentAccessToken())
                || TextUtils.isEmpty(AccountManager.getCurrentRefreshToken())) {
            RefreshTokenNotifier.getInstance().cancelRefresh();
            return;
        }

        int currentTime = (int) (System.currentTimeMillis() / 1000);

        // Skip the request if another refresh started less than 5 seconds ago
        synchronized (LOCK) {
            // Example: after a start at 100, a call at 103 gives 3 < 5 and is cancelled. A call at
            // 105 proceeds and stores 105.
            if (lastRefreshTime == 0 || currentTime - lastRefreshTime >= 5) {
                lastRefreshTime = currentTime;
            } else {
                RefreshTokenNotifier.getInstance().cancelRefresh();
                return;
            }
        }


        EpassportLogger.log("TokenFetcher", "epassport start to refresh token");
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", AccountManager.getCurrentAccessToken());
        map.put("refreshToken", AccountManager.getCurrentRefreshToken());

        // The transformers run before observeOn, so both result handlers run on the main thread.
        // The loading callback fires when subscribe is called, before any response.
        BaseApiService.getInstance().refreshToken(map)
                .compose(RxTransformers.<RefreshToken>transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.<RefreshToken>adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showRefreshLoading(refreshCallback);
                    }
                })
                .subscribe(new Action1<EPassportApiResponse<RefreshToken>>() {
                    @Override
                    public void call(EPassportApiResponse<RefreshToken> refreshToken) {
                        onRefreshSuccess(refreshCallback, refreshToken);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRefreshFailure(refreshCallback, throwable);
                    }
                });
    }

    /**
     * The new token is saved before the throttle is cleared and before the callback and notifier
     * are told.
     */
    private static void onRefreshSuccess(final RefreshCallback refreshCallback, EPassportApiResponse<RefreshToken> t) {
        EpassportLogger.log("TokenFetcher", "epassport refresh token success");
        AccountManager.saveAccessToken(t.getData().getToken());
        // Clearing the start time lets the next refresh run without waiting out the five seconds.
        lastRefreshTime = 0;
        if (refreshCallback != null) {
            refreshCallback.hideLoading();
            refreshCallback.onSuccess(t.getData());
        }
        RefreshTokenNotifier.getInstance().notifySuccess(t.getData());
    }

    private static void onRefreshFailure(final RefreshCallback refreshCallback, Throwable t) {
        EpassportLogger.log("TokenFetcher", "epassport refresh token failed");
        // This is reset on failure too, so an error does not block a retry.
        lastRefreshTime = 0;
        if (refreshCallback != null) {
            refreshCallback.hideLoading();
            refreshCallback.onFailure(t);
        }
        RefreshTokenNotifier.getInstance().notifyFailure(t);
    }

    /**
     * Runs a refresh with no callback; only RefreshTokenNotifier receives the outcome.
     */
    public static void refreshToken3() {
        refreshToken2(null);
    }

    private static void showRefreshLoading(final RefreshCallback refreshCallback) {
        if (refreshCallback != null) {
            refreshCallback.showLoading();
        }
    }
}
