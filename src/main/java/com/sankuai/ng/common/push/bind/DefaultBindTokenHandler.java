/*
 * Registers and removes this device's push token with the server, reading every setting from the
 * PushContext singleton. bindToken does nothing while the push switch is off. If a temporary token
 * has been reported but not yet enabled, it builds one from TempTokenConfig and the poll interval,
 * reports its use and binds it in place of the push token. A later successful bind marks the
 * temporary token enabled, which makes further bindToken calls return early. unbindToken always
 * sends the current push token and uses ResponseTransformer.syncTransformer, not the async one
 * used for binding.
 */
package com.sankuai.ng.common.push.bind;

import com.google.gson.JsonObject;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.rx.ErrorHandlingObserver;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.config.BindTokenHandler;
import com.sankuai.ng.common.push.config.TempTokenConfig;
import com.sankuai.ng.common.push.net.PushApiFactory;
import com.sankuai.ng.common.push.net.TokenBindRequest;
import com.sankuai.ng.common.push.utils.TempTokenUtils;
import com.sankuai.ng.commonutils.StringUtils;

import io.reactivex.disposables.Disposable;

public class DefaultBindTokenHandler implements BindTokenHandler {

    private static final String TAG = "xpush::DefaultBindTokenHandler";

    @Override
    public void bindToken() {
        // Starts from the regular push token; the temp-token branch below may replace it.
        String uniqueKey = PushContext.getInstance().getPushToken();
        if (!PushContext.getInstance().getConfig().getPushSwitch().isEnabled()) {
            PushLogger.error(TAG, "loginToken is null, skip bindToken");
            return;
        }
        // The enabled check comes first, so once a successful bind has enabled the temporary
        // token, later calls stop here and send nothing.
        if (TempTokenUtils.isTempTokenReported()) {
            if (TempTokenUtils.isTempTokenEnabled()) {
                // 临时token已经上报且已经启用，直接return
                return;
            }
            // Without a TempTokenConfig there is nothing to put in its place, so binding is
            // skipped even if a push token exists.
            TempTokenConfig tempTokenConfig = PushContext.getInstance().getConfig().getTempTokenConfig();
            if (tempTokenConfig == null) {
                // 不处理temp token
                PushLogger.error(TAG, "tempTokenConfig is null, skip bindToken");
                return;
            }
            // 使用临时的替代PushToken
            uniqueKey = TempTokenUtils.buildTempToken(tempTokenConfig.getToken(),
                    tempTokenConfig.getExpireTime(),
                    PushContext.getInstance().getConfig().getPullConfig().getPollInterval());
            // Reported before the request goes out, whether or not the bind later succeeds.
            TempTokenUtils.reportTempTokenUse(uniqueKey, tempTokenConfig.getExpireTime());
            PushLogger.error(TAG, "pushToken is null, use tmpToken");
        }

        // Reached with either the push token or a built temporary token; an empty push token with
        // no temp-token branch ends here.
        if (StringUtils.isEmpty(uniqueKey)) {
            PushLogger.error(TAG, "pushToken and tempToken both null, skip bindToken");
            return;
        }
        // The channel name goes through String.valueOf, so a null name is sent as the text "null".
        TokenBindRequest request = new TokenBindRequest(
                PushContext.getInstance().getTunnel().getAppId(),
                PushContext.getInstance().getConfig().getPullConfig().getPollInterval(),
                PushContext.getInstance().getTunnel().getChannelId(),
                uniqueKey,
                String.valueOf(PushContext.getInstance().getConfig().getPullConfig().getChannelName()),
                PushContext.getInstance().getTunnel().getChannelType(),
                PushContext.getInstance().getConfig().getPullConfig().getRetryCount()
        );
        // Asynchronous: the callbacks run later, so bindToken returns before the outcome is known.
        PushApiFactory.getTokenApi().bindToken(request)
                .compose(ResponseTransformer.asyncTransformer())
                .subscribe(new ErrorHandlingObserver<JsonObject>() {

                    // The Disposable is not kept, so this request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject object) {
                        onBindSuccess(object);
                    }

                    @Override
                    public void handleError(ApiException2 error) {
                        onBindError(error);
                    }
                });

    }

    /**
     * The response body is not inspected; only the temporary-token state changes, and only when a
     * temporary token was reported.
     */
    private void onBindSuccess(JsonObject object) {
        PushLogger.info(TAG, "bind token success");
        if (TempTokenUtils.isTempTokenReported()) {
            TempTokenUtils.setTempTokenEnabled(true);
        }
    }

    /**
     * Failures are only logged; nothing here retries.
     */
    private void onBindError(ApiException2 error) {
        PushLogger.error(TAG, "bind token error", error);
    }

    @Override
    public void unbindToken() {
        // Uses the shorter constructor, which has no channel name or type, and always the push
        // token, even if the bind used a temporary token.
        TokenBindRequest request = new TokenBindRequest(
                PushContext.getInstance().getTunnel().getAppId(),
                PushContext.getInstance().getConfig().getPullConfig().getPollInterval(),
                PushContext.getInstance().getTunnel().getChannelId(),
                PushContext.getInstance().getPushToken(),
                PushContext.getInstance().getConfig().getPullConfig().getRetryCount()
        );
        // Runs through the sync transformer, unlike bindToken's async one.
        PushApiFactory.getTokenApi().unbindToken(request)
                .compose(ResponseTransformer.syncTransformer())
                .subscribe(new ErrorHandlingObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(JsonObject object) {
                        onUnbindSuccess(object);
                    }
                    @Override
                    public void handleError(ApiException2 error) {
                        onUnbindError(error);
                    }
                });
    }

    private void onUnbindSuccess(JsonObject object) {
        PushLogger.info(TAG, "unbind token success");
    }

    private void onUnbindError(ApiException2 error) {
        PushLogger.error(TAG, "unbind token error", error);
    }
}
