/*
 * Activity that receives callbacks from the WeChat SDK. On creation it builds the SDK API object
 * and hands it the launching intent. The SDK then calls back onReq or onResp. Responses are routed
 * by command type to the login handler or the share result notifier, after which the activity
 * closes.
 */
package com.sankuai.ngboss.wxapi;

import android.os.Bundle;

import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.share.ShareResultNotifier;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WeChatLoginHandler;

public class WXEntryActivity extends BaseServiceFloatActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            // The shrunk call names no method; hiding the up arrow is this build's choice.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The app id comes from the provider at run time; the last argument of false turns off the
        // SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, WxAppIdProvider.getWxAppId(getApplicationContext()), false);
        // Passing this as the handler makes the SDK call onReq or onResp for the intent's payload.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The request is copied into a bundle only so its contents can be logged.
        if (baseReq != null) {
            Bundle bundle = new Bundle();
            baseReq.toBundle(bundle);
            ELog.debug(TAG, "onReq, baseReq: " + bundle.toString());
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp == null) {
            return;
        }
        // the response bundle may carry the auth code, so only type and error code are logged
        ELog.debug(TAG, "onResp, type:" + baseResp.getType() + ", errCode:" + baseResp.errCode);

        // Login (auth) results go to the login handler and results of sent messages go to the
        // share notifier; other response types are only logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WeChatLoginHandler.sendLoginResult(this, baseResp);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareResultNotifier.INSTANCE.broadcastResult(this, baseResp);
        }
        // Any non-null response ends the activity once it has been dispatched.
        finish();
    }
}
