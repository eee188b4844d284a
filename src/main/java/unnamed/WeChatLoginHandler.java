package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WeChatLoginHandler {

    public static void sendLoginResult(Context context,final BaseResp resp) {
        // Every result is broadcast, so receivers also see a failed or cancelled login.
        // 通过本地广播回传微信登录结果
        Intent intent = new Intent();
        intent.setAction("weixinlogin");
        if (resp instanceof SendAuth.Resp) {
            intent.putExtra("code", ((SendAuth.Resp)resp).code);
        }
        // "code" is added only for SendAuth responses.
        intent.putExtra("result", resp.errCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Hands on the auth code of a WeChat scan log-in the way a WeChat answer is handed on; a log-in
     * without a code is not broadcast.
     */
    public static void handleAuthCode(Context context, String code) {
        if (code == null || code.isEmpty()) {
            return;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        sendLoginResult(context, resp);
    }
}
