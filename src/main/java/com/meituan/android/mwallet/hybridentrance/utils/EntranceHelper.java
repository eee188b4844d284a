/*
 * Chooses the wallet entrance URL for a HybridFragment from the environment number the MWallet
 * provider reports. The URL is read from the "mWalletEntrance" preferences, with built-in
 * fallbacks. After the fragment is built, environments above 2 ask the skylight config service for
 * a newer address, store it under "remoteUrl" and pass it to the fragment through UrlCallback.
 * MWallet.setProvider must run first, because every method except showToast reads the provider.
 */
package com.meituan.android.mwallet.hybridentrance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.mwallet.hybridentrance.MWallet;
import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.f;

import java.util.HashMap;

import org.json.JSONObject;

public final class EntranceHelper {
  public static HybridFragment createFragment(final Context context, String token, int source, String extraData) {
    HybridFragment fragment = HybridFragment.newInstance(token, source, extraData, getEntranceUrl(context));
    // The fetch starts only after the fragment exists, so that a newer address can reach it
    // through FragmentUrlCallback. Environments 2 and below skip the fetch and keep the stored
    // URL.
    fetchRemoteUrl(context, source, FragmentUrlCallback.create(fragment));

    return fragment;
  }

  public static void appendParams(Context context, HybridFragment fragment, String ext) {
    if (fragment == null || fragment.isDetached()) {
      return;
    }

    // The URL is rebuilt from the current entrance URL, not from the fragment's loaded one. Token,
    // source, ext and app name are appended when non-empty, and a non-empty ext is also saved on
    // the fragment.
    Uri.Builder builder = Uri.parse(getEntranceUrl(context)).buildUpon();
    if (!TextUtils.isEmpty(fragment.getToken())) {
      builder.appendQueryParameter("mwalletToken", fragment.getToken());
    }

    if (!TextUtils.isEmpty(String.valueOf(fragment.getSource()))) {
      builder.appendQueryParameter("mwalletSource", fragment.getSource());
    }

    if (!TextUtils.isEmpty(ext)) {
      fragment.setExtraData(ext);
      builder.appendQueryParameter("mwalletExt", ext);
    }
    if (!TextUtils.isEmpty(MWallet.getProvider().getAppName())) {
      builder.appendQueryParameter("appName", MWallet.getProvider().getAppName());
    }

    fragment.loadUrl(builder.toString());
  }

  public static String getEntranceUrl(Context context) {
    int env = MWallet.getProvider().getEnvironment();
    SharedPreferences sp = context.getApplicationContext().getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE);
    // Environments up to 2 read the "modifyUrl" override, and environment 2 falls back to the
    // staging host. Environments above 2 read the "remoteUrl" that fetchRemoteUrl stores.
    if (env <= 1) {
      return sp.getString("modifyUrl", "https://wallet.example/resource/skylight/index.html#/");
    } else if (env == 2) {
      return sp.getString("modifyUrl", "http://wallet-staging.example/resource/skylight/index.html#/");
    } else {
      if (env > 2) {
        return sp.getString("remoteUrl", "https://wallet.example/resource/skylight/index.html#/");
      } else {
        return sp.getString("modifyUrl", "https://wallet.example/resource/skylight/index.html#/");
      }
    }
  }

  public static void showToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  public static void fetchRemoteUrl(final Context context, final int source, final UrlCallback callback) {
    int env = MWallet.getProvider().getEnvironment();

    if (env <= 2) {
      return;
    }

    SharedPreferences sp = context.getApplicationContext().getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE);
    // The reply is compared with this stored address, so a reply that matches it changes nothing.
    final String url = sp.getString("remoteUrl", "https://wallet.example/resource/skylight/index.html#/");

    HashMap<String, String> params = new HashMap<>();
    params.put("source", Integer.toString(source));
    params.put("uuid", EnvUtils.getUuid(context));
    params.put("os", "android_test");
    params.put("buildEnv", Integer.toString(env));

    EnvUtils.requestSkylightConfig(params, new f<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          JSONObject result = new JSONObject(response.body().string());

          String newUrl = result.optString("host-address");
          // For example, a stored A and a reply of B saves B, shows a toast and reloads the
          // fragment with B. An empty reply, or one equal to A, is ignored.
          if (!TextUtils.isEmpty(newUrl) && !url.equals(newUrl)) {
            context.getApplicationContext().getSharedPreferences("mWalletEntrance", Context.MODE_PRIVATE)
                    .edit().putString("remoteUrl", newUrl).apply();
            showToast(context, "钱包地址更新: " + newUrl);
            callback.onUrlUpdated(newUrl);
          }
        } catch (Exception e) {}
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {}
    });
  }

  interface UrlCallback {
    void onUrlUpdated(String url);
  }
}
