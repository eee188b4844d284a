/*
 * Push channel 12 for Honor devices. Support needs a Honor ROM, a positive check from HonorClient
 * and a nonzero app id in the manifest meta-data. startHonorPushService enables
 * DpHonorMessageService, initializes the client and requests a token on a background executor,
 * saving any non-empty token it gets. The PushChannel methods are gated on
 * PushService.isPushEnabled, and all logging uses the HonorPush tag.
 */
package com.dianping.honorpush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushChannel;
import com.dianping.base.push.pushservice.PushService;
import com.dianping.base.push.pushservice.util.ROMUtils;

import unnamed.DpPushExecutors;
import unnamed.HonorClient;
import unnamed.Logger14;
import unnamed.PassThroughHandler;
import unnamed.PushUtils;
import unnamed.TokenCallback2;

public class HonorPushChannel implements PushChannel {

    /**
     * 获取honor push id
     */
    private static int getAppId(Context context) {
        // Stays 0 when the key is absent or the lookup throws, for example when metaData is null.
        // isSupported treats 0 as unsupported.
        int appId = 0;
        try{
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            appId = appInfo.metaData.getInt("com.hihonor.push.app_id");
        }catch (Exception e){
            logError("getAppId", e);
        }
        return appId;
    }

    public static boolean isSupported(Context context) {
        // The && short-circuits, so HonorClient is asked only on a Honor ROM, and the manifest is
        // read only after both checks pass.
        boolean ret = ROMUtils.isHonorRom() && (HonorClient.getInstance().isSupported(context));
        if(ret){
            int appId = getAppId(context);
            if (0 == appId) {
                logMessage("AppId wrong");
                ret = false;
            }
        }
        return ret;
    }

    public static void startHonorPushService(final Context context) {
        logMessage("HonorPush startHonorPushService" + PushService.status);
        if (context != null && PushService.isPushEnabled(context)) {
            if (isSupported(context)) {
                // Registration runs on the shared executor instead of the caller's thread, so this
                // method returns before any token exists.
                DpPushExecutors.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The service component is enabled before init so incoming messages
                            // and tokens have a receiver. If any step here throws, the catch
                            // disables it again.
                            PassThroughHandler.enableService(context, DpHonorMessageService.class);
                            HonorClient.getInstance().init(context, true);
                            HonorClient.getInstance().getToken(new TokenCallback2<String>() {
                                @Override
                                public void onSuccess(String token) {
                                    logMessage("HonorPush getToken成功 token:" + token);
                                    if (!TextUtils.isEmpty(token)) {
                                        PushUtils.saveToken(context, 12, token);
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String errorString) {
                                    logMessage("errorCode=" + errorCode + ",errorString=" + errorString);
                                }
                            });
                        } catch (Exception e) {
                            logMessage("HonorPush getToken错误 " + e);
                            PassThroughHandler.disableService(context, DpHonorMessageService.class);
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getChannel() {
        // Same channel number that DpHonorMessageService uses when saving tokens and reporting
        // results.
        return 12;
    }

    @Override
    public void startPush(Context context) {
        if(PushService.isPushEnabled(context)){
            PushUtils.startPush(context, getChannel());
        }
    }

    @Override
    public boolean check(Context context) {
        return isSupported(context);
    }


    @Override
    public void disablePush(Context context) {
    }

    static void logInfo(String msg) {
        Logger14.info("HonorPush", msg);
    }

    static void logError(String msg, Throwable tr) {
        Logger14.error("HonorPush", msg, tr);
    }

    /**
     * Delegates to logInfo, so these messages are logged at info level under the HonorPush tag.
     */
    static void logMessage(String msg) {
        logInfo(msg);
    }
}
