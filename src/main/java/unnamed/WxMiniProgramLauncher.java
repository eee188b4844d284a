/*
 * Launches a WeChat mini program through the WeChat OpenSDK on behalf of a CommonApi view. The
 * constructor requires a non-null view and creates the IWXAPI from the view's activity and the key
 * read by WeixinAppIdReader. handleResult builds a WXLaunchMiniProgram.Req from its arguments and
 * sends it when WeChat is installed; otherwise it shows a toast. After onDestroy clears the view,
 * handleResult returns without acting.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

public class WxMiniProgramLauncher implements ShareCallback {

    private CommonApi view;

    private final IWXAPI api;

    public WxMiniProgramLauncher(CommonApi view) {
        // A null view fails here with a NullPointerException, before the API is created.
        Objects.requireNonNull(view, "IEPassportLoginView is null");
        this.view = view;
        api = WXAPIFactory.createWXAPI(this.view.getActivity(),
                WeixinAppIdReader.getWeixinKey(this.view.getActivity().getApplicationContext()), false);
    }

    @Override
    public void handleResult(String userName, String path, int miniprogramType) {
        // Does nothing once onDestroy has cleared view, or when the activity can no longer be
        // used.
        if (view == null || ActivityUtils2.isActivityUnusable(view.getActivity())) {
            return;
        }

        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
        } else {
            if (view != null) {
                ToastUtil2.showSafely(view.getActivity(), "请先安装微信");
            }
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
