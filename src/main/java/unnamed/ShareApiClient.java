/*
 * Builds one lazily created Retrofit client for the share service and uses it to request share
 * info. shareInfo2 packs the business type and the params string into a map and hands it to
 * IShareRequestApi.shareInfo, returning the resulting Call.
 */
package unnamed;

import com.sankuai.android.share.request.IShareRequestApi;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class ShareApiClient {

    private final String baseUrl = "https://share-api.example/";
    private static volatile ShareApiClient sInstance;

    private Retrofit retrofit;

    ShareApiClient() {
        // Uses the shared call factory and default Gson converter, so responses are parsed like
        // the app's other requests.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(HttpClientProvider.getCallFactory())
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .build();
    }

    public static ShareApiClient getInstance() {
        if (sInstance == null) {
            synchronized (ShareApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ShareApiClient();
                }
            }
        }

        return sInstance;
    }

    /**
     * Creates a new service proxy through retrofit.create on every call rather than keeping one.
     */
    public Call<ResponseBody> shareInfo2(String buType, String params) {
        Map<String, Object> map = new HashMap<>();
        map.put("buType", buType);
        map.put("params", params);
        return retrofit.create(IShareRequestApi.class).shareInfo(map);
    }
}
