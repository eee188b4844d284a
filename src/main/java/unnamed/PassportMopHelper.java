/*
 * Fetches a Mop image URL and reports it through Callback2. fetchMop first reports the URL cached
 * in storage. Then, only when ConfigManager has a Mop pair and OuterLaunchManager has keywords, it
 * requests a Mop from MopApi. handleMopResponse validates the resource list, logs the result,
 * reports a status, and passes a changed URL to the callback and to storage. setCallback must be
 * called before fetchMop, because every path calls the callback.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.MopApi;
import com.meituan.passport.api.MopApiFactory;
import com.meituan.passport.pojo.Mop;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PassportMopHelper {
    /**
     * Read once in the constructor. Later storage writes do not update it, so the duplicate check
     * compares against the value loaded at construction.
     */
    private final String cachedImageUrl;
    private final CIPStorageCenter storage;
    private Context context;
    private Callback2 callback;

    public PassportMopHelper(Context context) {
        this.context = context;
        this.storage = CIPStorageCenter.instance(context, "homepage_passport", 2);
        // This key must match the one written in handleMopResponse; the empty default means no
        // image is cached.
        this.cachedImageUrl = this.storage.getString("passpoert_mop_image_key", "");
    }

    public void fetchMop() {
        // The callback can be notified twice: here, then again from the network path. For example,
        // onNoMop fires here when nothing is cached, and once more when the pair or keywords are
        // missing.
        this.applyCachedImage();
        if (!TextUtils.isEmpty(this.cachedImageUrl)) {
            this.reportStatus(2, "展示缓存URL");
        }
        // getMopPair is read again in handleMopResponse; if it has become null by then, that
        // method returns without notifying the callback.
        if (ConfigManager.getInstance().getMopPair() != null && !OuterLaunchManager.getInstance().isKeywordEmpty()) {
            String materialCode = ConfigManager.getInstance().getMopPair().getSecond();
            Map<String,Object> params = this.buildParams();
            ((MopApi) MopApiFactory.getInstance().create()).getMop(materialCode, params).enqueue(new RetrofitCallback2<Mop>() {
                @Override
                public void onResponse(Call<Mop> call, Response<Mop> response) {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        Mop mop = response.body();
                        handleMopResponse(mop);
                    } else {
                        callback.onNoMop();
                    }
                }

                @Override
                public void onFailure(Call<Mop> call, Throwable t2) {

                    AccountManager2.getInstance().logEvent(context, "失败", "");

                    callback.onNoMop();
                    // this is the anonymous retrofit callback, so its class is the one passed to
                    // Utils.T.
                    Utils.T(this.getClass(), t2);
                    reportError(2, t2);
                }
            });
        } else {
            this.callback.onNoMop();
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private void applyCachedImage() {
        if (!TextUtils.isEmpty(this.cachedImageUrl)) {
            this.callback.onImageReady(this.cachedImageUrl);
        } else {
            this.callback.onNoMop();
        }
    }

    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Every value here is a String except keywords, which is passed exactly as
        // OuterLaunchManager returns it.
        params.put("user_id", String.valueOf(UserCenter.getInstance(AppContextHolder4.getAppContext()).getUserId()));
        params.put("ci", String.valueOf(ConfigManager.getInstance().getEnvironment().getCi()));
        params.put("uuid", UuidProvider.getInstance().getUuid());
        params.put("keywords", OuterLaunchManager.getInstance().getKeywords());
        return params;
    }

    private void reportError(int errorType, Throwable t) {
        // A null throwable gives an empty message; a throwable without a message gives null.
        String errorMsg = t != null ? t.getMessage() : "";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", errorType);
        map.put("message", errorMsg);
        MopStatusReporter.reportError(map);
    }

    private void reportStatus(int statusCode, String statusMsg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", statusCode);
        map.put("message", statusMsg);
        MopStatusReporter.reportStatus(map);
    }

    private void handleMopResponse(Mop mopResponse) {

        boolean bValidMop = true;
        Mop.MopModuleContent validMopContent = null;

        StringPairProvider mopPair = ConfigManager.getInstance().getMopPair();
        if (mopPair == null) {
            return;
        }

        Object resourcesObj = mopResponse.resourcesMap;
        // Gson parses untyped JSON objects into LinkedTreeMap and arrays into ArrayList, so these
        // checks test the raw JSON shape of resourcesMap and of the entry for the pair's first
        // key.
        if (!(resourcesObj instanceof LinkedTreeMap)) {
            bValidMop = false;
        } else {
            Object moduleDataObj = ((LinkedTreeMap) resourcesObj).get(mopPair.getFirst());

            if (!(moduleDataObj instanceof ArrayList) || ((ArrayList)moduleDataObj).size() <= 0) {
                bValidMop = false;
            } else {

                Gson gson = new Gson();
                List<Mop.MopModuleContent> mopModuleContentList = null;
                try {
                    // Round-trips through JSON to turn the untyped maps into typed
                    // MopModuleContent objects.
                    String gsonString = gson.toJson(moduleDataObj);
                    mopModuleContentList = gson.fromJson(gsonString, new TypeToken<ArrayList<Mop.MopModuleContent>>(){}.getType());
                } catch (Exception ex) {
                    // A parse failure leaves the list null, and the empty check below treats that
                    // as invalid.
                    PassportLogger.warn("PassportMopHelper.successCallBacks", "mopModuleContentList is null", "Exception = " + ex);
                }
                if (ListUtils2.isEmpty(mopModuleContentList)) {
                    bValidMop = false;
                } else {
                    // Only the first entry is used; any later ones are ignored.
                    Mop.MopModuleContent mopModuleContent = mopModuleContentList.get(0);
                    if (mopModuleContent == null) {
                        bValidMop = false;
                    } else {
                        Mop.MaterialMap materialMap = mopModuleContent.materialMap;
                        if (materialMap == null || TextUtils.isEmpty(materialMap.imgUrl)) {
                            bValidMop = false;
                        } else {
                            validMopContent = mopModuleContent;
                        }
                    }
                }
            }
        }

        if (!bValidMop) {
            //mop not ready/available
            this.callback.onNoMop();

            AccountManager2.getInstance().logEvent(context, "失败", "");

            reportStatus(1, "玲珑资源未返回");

        } else {
            // mop data valid

            String mopImageUrl = validMopContent.materialMap.imgUrl;
            String model = validMopContent.resourceId;

            AccountManager2.getInstance().logEvent(context, "成功", model);

            reportStatus(0, "正常展示URL");

            // When the new URL equals the cached one, applyCachedImage has already delivered it,
            // so there is no second onImageReady call and no storage write.
            boolean bDuplicateUrl = TextUtils.equals(this.cachedImageUrl, mopImageUrl);
            if (!bDuplicateUrl) {
                //new url
                this.callback.onImageReady(mopImageUrl);
                this.storage.setString("passpoert_mop_image_key", mopImageUrl);
            }
        }
    }

    /**
     * Receives either an image URL or notice that none is available; during one fetch each method
     * may be called more than once.
     */
    public interface Callback2 {
        void onNoMop();

        void onImageReady(String imageUrl);
    }
}
