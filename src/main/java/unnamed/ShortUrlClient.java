/*
 * Process-wide client that asks a short-link service to shorten a URL. The single instance is
 * created lazily under double-checked locking and builds one Retrofit instance from the first
 * Context it is given. createShortUrl sends the long URL with a random six-character request id
 * and returns the Call without executing it.
 */
package unnamed;

import android.content.Context;

import com.sankuai.android.share.keymodule.shortURL.request.ShareShortUrlBean;
import com.sankuai.android.share.keymodule.shortURL.request.ShareShortUrlRetrofitService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class ShortUrlClient {

    /**
     * volatile makes the double-checked lock publish a fully constructed instance to other
     * threads.
     */
    private static volatile ShortUrlClient instance;
    private Retrofit retrofit;

    private ShortUrlClient(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://i.shortlink.example").callFactory(ShareCallFactoryProvider.get(context))
                .addConverterFactory(ShareConverterFactoryProvider.get())
                .build();
    }

    /**
     * Only the context from the first call is used to build the client; later contexts are
     * ignored.
     */
    public static ShortUrlClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ShortUrlClient.class) {
                if (instance == null) {
                    instance = new ShortUrlClient(context);
                }
            }
        }
        return instance;
    }

    public Call<ShareShortUrlBean> createShortUrl(String longUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestId", ShareUtils2.randomString(6));
        map.put("longUrl", longUrl);
        // A new service proxy is created on every call; the Retrofit instance is shared.
        ShareShortUrlRetrofitService shareShortUrlRetrofitService = retrofit.create(ShareShortUrlRetrofitService.class);
        return shareShortUrlRetrofitService.getShareShortUrl(map);
    }
}
