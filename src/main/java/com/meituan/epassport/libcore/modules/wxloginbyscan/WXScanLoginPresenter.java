package com.meituan.epassport.libcore.modules.wxloginbyscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
import com.meituan.epassport.libcore.network.retrofit.IWXScanLoginApi;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.mtnetwork.ClientProvider;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.GsonConverterFactory2;

/**
 * WeChat scan log-in: gets an access token and an SDK ticket from WeChat for the app (app id
 * "weixin_key", secret "weixin_secret" from the application's meta-data), signs them and asks
 * WeChat for the log-in QR code; WeChat then reports the scan and the authorisation to the view.
 */
public class WXScanLoginPresenter implements LoginPresenter {
    private static final String WX_API = "https://api.weixin.qq.com/cgi-bin/";

    private final ScanLoginView view;
    private final IDiffDevOAuth oAuth = DiffDevOAuthFactory.getDiffDevOAuth();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public WXScanLoginPresenter(ScanLoginView view) {
        this.view = view;
        requestQrCode();
    }

    private void requestQrCode() {
        Context context = view.getFragmentActivity().getApplicationContext();
        String appId = WxAppIdProvider.getWxAppId(context);
        IWXScanLoginApi api = new Retrofit.Builder()
                .baseUrl(WX_API)
                .callFactory(ClientProvider.getClient(context))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .build()
                .create(IWXScanLoginApi.class);
        view.showLoading();
        subscriptions.add(api.getWXScanCodeToken("client_credential", appId, getWxSecret(context))
                .flatMap(token -> api.getWXScanSdkTicket(token.getAccess_token(), "2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticket -> auth(appId, ticket.getTicket()), throwable -> onCodeFail()));
    }

    private void auth(String appId, String sdkTicket) {
        String nonceStr = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = sha1(String.format(Locale.US, "appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s",
                appId, nonceStr, sdkTicket, timestamp));
        if (sdkTicket == null || !oAuth.auth(appId, "snsapi_userinfo", nonceStr, timestamp, signature, view)) {
            onCodeFail();
        }
    }

    private void onCodeFail() {
        view.hideLoading();
        view.getWXCodeFail();
    }

    private static String getWxSecret(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            return bundle == null ? "" : bundle.getString("weixin_secret", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onAuthFinish() {
        oAuth.removeAllListeners();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        oAuth.stopAuth();
        oAuth.detach();
    }
}
