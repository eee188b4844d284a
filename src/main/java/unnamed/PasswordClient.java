/*
 * Builds Retrofit calls that request a share password for a share item. create constructs a client
 * whose Retrofit instance uses the shared call factory, a Gson converter and a fixed base URL.
 * createPasswordCall packs the share item's fields, text, URL and optional user credentials into
 * one parameter map and returns an unexecuted call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.keymodule.shareChannel.password.bean.PasswordBean;
import com.sankuai.android.share.keymodule.shareChannel.password.request.PasswordRetrofitService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class PasswordClient {

    private Retrofit retrofit;

    private Context context;

    private PasswordClient(Context context) {
        // A null context leaves both fields null, so createPasswordCall needs a client built from
        // a non-null context.
        if (context == null) {
            return;
        }
        this.context = context;
        retrofit = new Retrofit.Builder()
                .callFactory(HttpClientProvider.getCallFactory())
                .addConverterFactory(
                        GsonConverterFactory2.createDefault())
                .baseUrl(getBaseUrl())
                .build();
    }

    public Call<PasswordBean> createPasswordCall(ShareBaseBean shareBaseBean,
                                            ShareChannel.ShareCallback callback,
                                            String content,
                                            String url,
                                            String userId,
                                            String token) {
        Map<String, Object> param = new HashMap<>();
        param.put("mtShareId", shareBaseBean.d());
        param.put("title", content);
        param.put("image", shareBaseBean.F());
        param.put("url", url);
        param.put("cid", ShareUtils2.getChannelId(shareBaseBean));
        param.put("biz", 1);
        // userId and token are sent only when non-empty; an empty value omits the key.
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            param.put("token", token);
        }
        param.put("pwTemplateKey", shareBaseBean.W());
        param.put("pwTemplateIndex", shareBaseBean.V());
        param.put("btn", shareBaseBean.U());
        // redirectShareId is included only when its feature flag is on.
        if (FeatureFlags2.isRedirectShareIdEnabled()) {
            param.put("redirectShareId", ShareUtils2.getRedirectShareId(context, callback, shareBaseBean));
        }
        // The call is returned unexecuted, and the caller decides when to run it.
        return retrofit.create(PasswordRetrofitService.class).getPassword(param);
    }

    private String getBaseUrl() {
        return "https://i.app.example";
    }

    public static PasswordClient create(Context context) {
        return new PasswordClient(context);
    }
}
