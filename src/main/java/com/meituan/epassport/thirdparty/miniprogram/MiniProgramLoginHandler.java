package com.meituan.epassport.thirdparty.miniprogram;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramApi;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramView;
import com.meituan.epassport.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program for the view's page.
 */
public class MiniProgramLoginHandler implements MiniProgramApi {

    private final MiniProgramView view;

    public MiniProgramLoginHandler(MiniProgramView view) {
        this.view = view;
    }

    /**
     * Launches the mini program appId at path; without WeChat the user is asked to install it.
     */
    @Override
    public void launchMiniProgram(String appId, String path, int miniProgramType) {
        FragmentActivity activity = view.getHostActivity();
        if (activity == null) {
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity,
                WxAppIdProvider.getWxAppId(activity.getApplicationContext()), false);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;
        req.path = path;
        req.miniprogramType = miniProgramType;
        wxApi.sendReq(req);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        view.hideLoading();
    }
}
