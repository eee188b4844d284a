/*
 * Binds or unbinds the device's push token with the push server through PushApiService, reading
 * app, device and tunnel data from the PushManager singleton. bindToken needs a login token first.
 * When TempTokenUtils reports that temp-token mode is active, it sends a token built from the
 * configured union identity instead of the tunnel token. After a successful bind in that mode it
 * sets the temp-token switch, so later calls return early. Failures are only logged, and
 * unbindToken sends the tunnel token with none of these checks.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class BindTokenHandler implements BindTokenCallback {

    private static final String TAG = "xpush::DefaultBindTokenHandler";

    @Override
    public void bindToken() {
        // This is the tunnel token, and the temp-token branch below may replace it.
        String token = PushManager.getInstance().getTunnel().getToken();
        if (!PushManager.getInstance().getConfig().getLoginInfo().hasLoginToken()) {
            Logger2.warn(TAG,"loginToken is null, skip bindToken");
            return;
        }
        // The switch is set only in onNext after a successful bind in temp mode, so while it stays
        // set, later temp-mode binds are skipped.
        if(TempTokenUtils.isTempTokenActive()){
            if (TempTokenUtils.isTempTokenSwitch()) {
                return;
            }

            UnionIdentity unionIdentity = PushManager.getInstance().getConfig().getTempTokenConfig();
            if (unionIdentity == null) {
                Logger2.warn(TAG,"tempTokenConfig is null, skip bindToken");
                return;
            }
            // In temp mode the tunnel token is dropped and replaced by one derived from the union
            // id, its timestamp and the app key.
            token = TempTokenUtils.buildTempToken(unionIdentity.getUnionId(), unionIdentity.getTimestamp(), PushManager.getInstance().getConfig().getAppInfo().getAppKey());

            TempTokenUtils.reportTempTokenError(token, unionIdentity.getTimestamp());
            Logger2.warn(TAG,"pushToken is null, use tmpToken");
        }
        // This one check covers both an empty tunnel token and an empty built temp token.
        if (StringUtils.isEmpty(token)) {
            Logger2.warn(TAG,"pushToken and tempToken both null, skip bindToken");
            return;
        }

        // The arguments must follow the order of the seven-argument TokenRequest constructor, and
        // the app version is sent as a string.
        TokenRequest bindRequest = new TokenRequest(
                PushManager.getInstance().getTunnel().getAppId(),
                PushManager.getInstance().getConfig().getAppInfo().getAppKey(),
                PushManager.getInstance().getTunnel().getDeviceId(),
                token,
                String.valueOf(PushManager.getInstance().getConfig().getAppInfo().getAppVersion()),
                PushManager.getInstance().getTunnel().getTunnelType(),
                PushManager.getInstance().getConfig().getAppInfo().getChannel());

        PushApiService.getInstance().bindToken(bindRequest)
                .compose(NetworkTransformers.bindTransformer())
                .subscribe(new ErrorOnlyObserver<JsonObject>() {
                    // The subscription handle is not stored, so this request cannot be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(DisposableResource disposable) {
                    }

                    @Override
                    public void onNext(JsonObject result) {
                        Logger2.info(TAG,"bind token success");
                        if (TempTokenUtils.isTempTokenActive()) {
                            TempTokenUtils.setTempTokenSwitch(true);
                        }
                    }

                    @Override
                    public void handleError(ApiException3 e) {
                        Logger2.error(TAG,"bind token error", e);
                    }
                });
    }

    @Override
    public void unbindToken() {
        // The five-argument form carries no app version or tunnel type, and it always uses the
        // tunnel token, even in temp-token mode.
        TokenRequest unbindRequest = new TokenRequest(
                PushManager.getInstance().getTunnel().getAppId(),
                PushManager.getInstance().getConfig().getAppInfo().getAppKey(),
                PushManager.getInstance().getTunnel().getDeviceId(),
                PushManager.getInstance().getTunnel().getToken(),
                PushManager.getInstance().getConfig().getAppInfo().getChannel());

        PushApiService.getInstance().unbindToken(unbindRequest)
                .compose(NetworkTransformers.unbindTransformer())
                .subscribe(new ErrorOnlyObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(DisposableResource disposable) {
                    }

                    @Override
                    public void onNext(JsonObject result) {
                        Logger2.info(TAG,"unbind token success");
                    }

                    @Override
                    public void handleError(ApiException3 e) {
                        Logger2.error(TAG,"unbind token error", e);
                    }
                });
    }
}
