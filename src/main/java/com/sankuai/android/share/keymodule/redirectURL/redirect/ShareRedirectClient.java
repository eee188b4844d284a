/*
 * Lazily builds one shared Retrofit client with a shared call factory and a Gson converter, and
 * uses it to turn a share ID, target URL and channel into a call yielding a ShareRedirectBean.
 */
package com.sankuai.android.share.keymodule.redirectURL.redirect;

import com.sankuai.android.share.util.ShareCallFactoryUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class ShareRedirectClient {

    private Retrofit retrofit;
    /**
     * Volatile so the double-checked locking never hands another thread a partly built client.
     */
    private static volatile ShareRedirectClient instance;

    private ShareRedirectClient() {
        retrofit = new Retrofit.Builder()
                .callFactory(ShareCallFactoryUtils.getCallFactory())
                .addConverterFactory(unnamed.GsonConverterFactory2.createDefault())
                .baseUrl("https://w.meituan.com")
                .build();
    }

    public static ShareRedirectClient getInstance() {
        if (instance == null) {
            synchronized (ShareRedirectClient.class) {
                // Checked again under the lock, since another thread may have built the client
                // meanwhile.
                if (instance == null) {
                    instance = new ShareRedirectClient();
                }
            }
        }
        return instance;
    }

    public Call<ShareRedirectBean> fetchShareRedirectUrl(String mtShareId, String url, String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("mtShareId", mtShareId);
        map.put("url", url);
        map.put("channel", channel);
        // A service proxy is created per request; the returned Call still needs executing or
        // enqueuing.
        ShareRedirectRetrofitService service = retrofit.create(ShareRedirectRetrofitService.class);
        return service.getShareRedirectUrl(map);
    }
}
