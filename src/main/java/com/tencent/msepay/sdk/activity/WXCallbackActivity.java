/*
 * Activity that receives WeChat Open SDK callbacks. On creation it builds an IWXAPI for
 * MSEPayAPIImpl.appId and hands it the launch intent. The SDK then calls back onReq or onResp, and
 * either callback closes the activity. A later intent delivered to the running instance goes to
 * the same IWXAPI.
 */
package com.tencent.msepay.sdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.msepay.sdk.openapi.MSEPayAPIImpl;
import com.tencent.msepay.sdk.util.Logger2;

/**
 * 微信回调Activity
 */
public class WXCallbackActivity extends BaseActivity2 implements IWXAPIEventHandler {
    private static final String TAG = "WXCallbackActivity";

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        wxapi = WXAPIFactory.createWXAPI(this, MSEPayAPIImpl.appId, false);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This does not call super, so BaseActivity2's log entry and setIntent are skipped, and
        // getIntent() keeps returning the first intent.
        wxapi.handleIntent(intent, this);
    }

    // 微信请求回调
    @Override
    public void onReq(BaseReq req) {
        Logger2.logInfo(TAG, WXCallbackActivity.class.getSimpleName() + " onReq");
        finish();
    }

    // 微信响应回调
    @Override
    public void onResp(BaseResp resp) {
        Logger2.logInfo(TAG, WXCallbackActivity.class.getSimpleName() + " onResp");
        finish();
    }
}
