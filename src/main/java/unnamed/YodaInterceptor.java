/*
 * Network response filter that turns verification-required responses into a Yoda confirm flow.
 * When the risk component is enabled, it hands every response to YodaRiskInterceptor. Otherwise it
 * handles status 452 (only when pop is enabled and the source allows Yoda) and status 418, parsing
 * the JSON body for customData.requestCode and a 406 code. A 406 starts YodaConfirm: on success
 * the request runs again through the selection listener, while cancel, error, parse failure or any
 * other code passes the original response to callback.onStart. Returning true means the response
 * was consumed here.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class YodaInterceptor implements NetworkInterceptors.Filter2 {
    private final Context context;
    private final NetworkInterceptors.Filter2 delegate;

    public YodaInterceptor(Context context) {
        this.context = context;
        this.delegate = new YodaRiskInterceptor(context);
    }

    @Override
    public boolean accept(NetworkInterceptors.SelectionListener2 listener, StreamSource source, ResultCallback15 callback, MessageHolder3 response) {
        // This check comes first, so with the risk component enabled, the 452 and 418 handling
        // below never runs.
        if (MapiConfig.getInstance().isRiskComponentEnabled()) {
            return delegate.accept(listener, source, callback, response);
        }

        if (response.statusCode() == 452 && MapiConfig.getInstance().getPopEnabled() && source.enableYoda()) {
            try {
                JSONObject jsonObject = new JSONObject(response.message().getBody());
                // getJSONObject throws when customData is absent, which ends in the catch and
                // forwards the response; optString yields an empty tag when requestCode is
                // missing.
                String tag = jsonObject.getJSONObject("customData").optString("requestCode");
                if (jsonObject.getInt("code") == 406) { // 触发验证
                    YodaConfirm.interceptConfirm(context, tag, createYodaListener(listener, source, callback, response));
                } else {
                    callback.onStart(source, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onStart(source, response);
            }
            return true;
        } else if (response.statusCode() == 418) {
            try {
                JSONObject jsonObject = new JSONObject(response.message().getBody());
                String tag = jsonObject.getJSONObject("customData").optString("requestCode");
                if (jsonObject.getInt("yodaCode") == 406) { // 触发验证
                    YodaConfirm.interceptConfirm(context, tag, createYodaListener(listener, source, callback, response));
                } else {
                    callback.onStart(source, response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onStart(source, response);
            }
            return true;
        }

        // Any other status, or a 452 that fails its checks, is not handled here.
        return false;
    }

    private YodaResponseListener createYodaListener(NetworkInterceptors.SelectionListener2 listener, StreamSource source, ResultCallback15 callback, MessageHolder3 response) {
        return new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseBody) {
                // Once verification passes, the request runs again with the same source and
                // callback instead of delivering the blocked response.
                listener.exec(source, callback);
            }

            @Override
            public void onCancel(String requestCode) {
                callback.onStart(source, response);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                callback.onStart(source, response);
            }
        };
    }
}
