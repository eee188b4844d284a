/*
 * Lazily created singleton that wraps one Retrofit instance, built with the shared call factory, a
 * Gson converter and a fixed base URL. requestShareRedirect puts the share id, URL and channel
 * into a parameter map and returns the redirect Call from ShareRedirectRetrofitService. The Call
 * is not run here; the caller must execute or enqueue it.
 */
package unnamed;

import com.sankuai.android.share.keymodule.redirectURL.redirect.ShareRedirectBean;
import com.sankuai.android.share.keymodule.redirectURL.redirect.ShareRedirectRetrofitService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class ShareRedirectClient {

    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed client.
     */
    private static volatile ShareRedirectClient instance;

    private Retrofit retrofit;

    private ShareRedirectClient(){
        retrofit = new Retrofit.Builder()
                .callFactory(HttpClientProvider.getCallFactory())
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .baseUrl("https://share.example")
                .build();
    }

    public static ShareRedirectClient getInstance(){
        if(instance == null){
            synchronized (ShareRedirectClient.class){
                // Checked again under the lock, so threads racing past the first check still
                // create only one client.
                if(instance == null){
                    instance = new ShareRedirectClient();
                }
            }
        }
        return instance;
    }

    /**
     * 请求分享跳转链接
     */
   public Call<ShareRedirectBean> requestShareRedirect(String mtShareId, String url, String channel){
       // Values go in as given, including nulls.
       Map<String, Object> params = new HashMap<>();
       params.put("mtShareId", mtShareId);
       params.put("url", url);
       params.put("channel", channel);

       // A new service proxy is created on every call.
       ShareRedirectRetrofitService redirectRetrofitService = retrofit.create(ShareRedirectRetrofitService.class);
       return redirectRetrofitService.getShareRedirectUrl(params);
    }
}
