/*
 * Refreshes the stored access token using the stored refresh token, optionally reporting to a
 * RefreshTokenView, and notifies PluginRegistry of the outcome. A refresh is skipped if either
 * token is missing, or if another refresh started less than 5 seconds earlier. The start time in
 * seconds lives in a shared static volatile field and is claimed under a lock, so concurrent
 * callers cannot both pass the check. On success the new access token is saved. On either outcome
 * the timestamp is reset to 0, so the next refresh may start at once.
 */
package com.meituan.epassport.base.network;

import android.text.TextUtils;

import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.plugins.PluginRegistry;
import com.meituan.epassport.base.rx.ResponseMapper;
import com.meituan.epassport.base.rx.RxTransformers;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokenRefresher {

    private static final Object refreshLock = new Object();

    /**
     * A value of 0 means no refresh is pending. Otherwise it holds the epoch second at which the
     * current refresh began.
     */
    private static volatile int lastRefreshSeconds = 0;

    public static void refresh() {
        refreshWithCallback(null);
    }

    public static void refreshWithCallback(final RefreshTokenView view) {
        if (TextUtils.isEmpty(AccountStore.getAccessToken()) ||
                TextUtils.isEmpty(AccountStore.getRefreshToken())) {
            PluginRegistry.getInstance().notifyRefreshSkipped();
            return;
        }

        // Whole seconds, so the window rounds down. For example, a start at 100.9 s stores 100,
        // and a call at 104.2 s computes 104, a difference of 4, so it is skipped.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Skip a refresh started less than 5 seconds after the previous one
        synchronized (refreshLock) {
            // For example, with last = 1000, now = 1004 gives 4 < 5 and is skipped, while now =
            // 1005 gives 5, proceeds, and stores 1005.
            if (lastRefreshSeconds != 0 && (now - lastRefreshSeconds < 5)) {
                PluginRegistry.getInstance().notifyRefreshSkipped();
                return;
            }
            lastRefreshSeconds = now;
        }

        EpassportLogger.log("TokenFetcher", "epassport start to refresh token");
        // The tokens are read again here instead of reusing the values from the earlier check, so
        // a value changed in between is the one sent.
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", AccountStore.getAccessToken());
        map.put("refreshToken", AccountStore.getRefreshToken());
        // notifyLoading sits after subscribeOn in the chain, so it runs on the thread that calls
        // subscribe. The success and error handlers run on the main thread, after ResponseMapper
        // has mapped the response.
        BaseApiService.getInstance().refreshToken(map)
                .compose(RxTransformers.defaultTransformer())
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> notifyLoading(view))
                .subscribe(
                        response -> onRefreshSuccess(view, response),
                        e -> onRefreshFailure(view, e)
                );
    }

    private static void notifyLoading(RefreshTokenView view) {
        if (view != null) {
            view.showLoading();
        }
    }

    private static void onRefreshSuccess(RefreshTokenView view,
                                         EPassportApiResponse response) {
        EpassportLogger.log("TokenFetcher", "epassport refresh token success");
        // The response data is cast to RefreshToken, and only its token replaces the stored access
        // token; the stored refresh token is not changed here.
        AccountStore.saveAccessToken(((RefreshToken) response.getData()).getToken());
        // Cleared once the request finishes, so a follow-up refresh is not held back by the
        // 5-second window. The field is volatile, so the write outside the lock is visible to
        // other threads.
        lastRefreshSeconds = 0;
        if (view != null) {
            view.hideLoading();
            view.onRefreshed((RefreshToken) response.getData());
        }
        PluginRegistry.getInstance().notifyRefreshSuccess((RefreshToken) response.getData());
    }

    private static void onRefreshFailure(RefreshTokenView view, Throwable e) {
        EpassportLogger.log("TokenFetcher", "epassport refresh token failed");
        // The same reset on failure lets a retry start immediately instead of waiting out the
        // window.
        lastRefreshSeconds = 0;
        if (view != null) {
            view.hideLoading();
            view.onRefreshFailed(e);
        }
        PluginRegistry.getInstance().notifyRefreshFailure(e);
    }
}
