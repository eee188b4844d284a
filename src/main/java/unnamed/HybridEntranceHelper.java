/*
 * Chooses the wallet web page URL for the build environment and builds a HybridFragment with it.
 * The URL sits in the "mWalletEntrance" preferences, with a default per environment. For
 * environments above 2, updateRemoteUrl asks the server for a host address; a new one is saved as
 * "remoteUrl", shown in a toast and passed to the listener, so later getEntranceUrl calls return
 * it. refreshFragmentUrl reloads a live fragment with the current URL plus token, source, extra
 * data and app name as query parameters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment;
import com.meituan.android.mwallet.hybridentrance.utils.EnvUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.HashMap;

import org.json.JSONObject;

public final class HybridEntranceHelper {

    public static String getEntranceUrl(Context context) {
        // The environment number comes from getLabelResId: 1 or below uses modifyUrl with the
        // production default, 2 uses modifyUrl with the test default, and above 2 uses remoteUrl.
        int buildEnv = ConfigRegistry.get().getLabelResId();
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE);
        if (buildEnv <= 1) {
            // A stored "modifyUrl" overrides the default when one has been saved.
            return prefs.getString("modifyUrl", "https://wallet.example/resource/skylight/index.html#/");
        }
        if (buildEnv == 2) {
            return prefs.getString("modifyUrl", "http://wallet-test.example/resource/skylight/index.html#/");
        } else if (buildEnv > 2) {
            // Reads the key that updateRemoteUrl writes, so only these environments pick up
            // server-supplied URLs.
            return prefs.getString("remoteUrl", "https://wallet.example/resource/skylight/index.html#/");
        } else {
            return prefs.getString("modifyUrl", "https://wallet.example/resource/skylight/index.html#/");
        }
    }

    public static HybridFragment openHybridFragment(Context context, String token, int source, String extraData) {
        // The fragment starts with the URL stored now; the callback built from it receives any
        // newer URL updateRemoteUrl finds.
        final HybridFragment hybridFragment = HybridFragment.newInstance(token, source, extraData, getEntranceUrl(context));
        updateRemoteUrl(context, source, HybridFragmentCallbackImpl.create(hybridFragment));
        return hybridFragment;
    }

    public static void refreshFragmentUrl(Context context, HybridFragment fragment, String extraData) {
        // A null or detached fragment cannot load a page, so nothing is done.
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        final Uri.Builder builder = Uri.parse(getEntranceUrl(context))
                .buildUpon();

        if (!TextUtils.isEmpty(fragment.getToken())) {
            builder.appendQueryParameter("mwalletToken", fragment.getToken());
        }

        if (!TextUtils.isEmpty(String.valueOf(fragment.getSource()))) {
            builder.appendQueryParameter("mwalletSource", fragment.getSource());
        }

        if (!TextUtils.isEmpty(extraData)) {
            // The extra data is also kept on the fragment, not only placed in the URL.
            fragment.setExtraData(extraData);
            builder.appendQueryParameter("mwalletExt", extraData);
        }

        if (!TextUtils.isEmpty(ConfigRegistry.get().getAppName())) {
            builder.appendQueryParameter("appName", ConfigRegistry.get().getAppName());
        }

        fragment.loadUrl(builder.toString());
    }

    interface UrlUpdateListener {
        void onUrlUpdated(String url);
    }

    public static void updateRemoteUrl(final Context context, int source, final UrlUpdateListener listener) {
        int buildEnv = ConfigRegistry.get().getLabelResId();
        // Environments 2 and below never fetch, and the listener is not called.
        if (buildEnv <= 2) {
            return;
        }

        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE);
        // Compared against the server value so an unchanged address is not saved, shown or
        // reported again.
        final String remoteUrl = prefs.getString("remoteUrl", "https://wallet.example/resource/skylight/index.html#/");
        HashMap<String, String> config = new HashMap<>();
        config.put("source", Integer.toString(source));
        config.put("uuid", EnvUtils.getUuid(context));
        config.put("os", "android_test");
        config.put("buildEnv", Integer.toString(buildEnv));

        EnvUtils.fetchSkylightConfig(config, new RetrofitCallback2<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A parse or read failure, including a null body, is swallowed by the catch
                    // below and leaves the stored URL unchanged.
                    JSONObject result = new JSONObject(response.body().string());
                    final String serverUrl = result.optString("host-address");
                    // optString yields an empty string when "host-address" is missing, so no
                    // update happens.
                    if (!TextUtils.isEmpty(serverUrl) && !remoteUrl.equals(serverUrl)) {
                        final Context appContext = context.getApplicationContext();
                        SharedPreferences sp = appContext.getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        sp.edit().putString("remoteUrl", serverUrl).apply();
                        showToast(context, "钱包地址更新: " + serverUrl);
                        listener.onUrlUpdated(serverUrl);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
