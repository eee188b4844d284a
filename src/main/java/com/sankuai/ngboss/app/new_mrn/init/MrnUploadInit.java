/*
 * Registers the MRN bridge channels, then connects the shared upload bridge to this app through a
 * set of adapters passed to UploadBridgeApi in one register call. The network config reads login,
 * device and merchant data from RuntimeEnv on every call, so its values follow later logins or
 * merchant switches. The other adapters send log lines to ELog, messages to toasts, log-listener
 * writes to dialogs, picker requests through Router and permission prompts through
 * PermissionUtils.
 */
package com.sankuai.ngboss.app.new_mrn.init;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider;
import com.sankuai.ng.common.upload.bridge.UploadBridgeApi;
import com.sankuai.ng.common.upload.holder.LogListener;
import com.sankuai.ng.common.upload.holder.Logger2;
import com.sankuai.ng.common.upload.holder.MessageCallback;
import com.sankuai.ng.common.upload.holder.PickerLauncher;
import com.sankuai.ng.common.upload.image.net.ImageNetConfig;
import com.sankuai.ng.kmp.mrn.bridge.common.common.MrnApiRegistrar;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.DialogManager;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.router.Router;

public class MrnUploadInit {

    public static void initBridge() {
        MrnApiRegistrar.INSTANCE.registerAll();  // 初始化 mrn bridge 通道

        ImageNetConfig netConfig = new com.sankuai.ng.common.upload.image.net.ImageNetConfig() { // 配置网络
            @Override
            public String getLoginToken() {
                return RuntimeEnv.ins().getLoginToken();
            }

            @Override
            public String getDeviceUuid() {
                return RuntimeEnv.ins().getDeviceUuid();
            }

            @Override
            public String getPoiId() {
                // With no current merchant this returns an empty string rather than failing.
                // Otherwise it appends the numeric poi id to "" to make a String.
                return RuntimeEnv.ins().getCurrentMerchant() != null ? RuntimeEnv.ins().getCurrentMerchant().getPoiId() + "" : "";
            }

            @Override
            public String getMerchantNo() {
                return RuntimeEnv.ins().getMerchantNo();
            }

            @Override
            public String getBizH5Host() {
                return RuntimeEnv.ins().getBizH5Host();
            }

            @Override
            public String getBizType() {
                // This is a fixed value and is not read from RuntimeEnv.
                return "103";
            }
        };

        Logger2 logger = new Logger2() { // 日志
            @Override
            public void error(String tag, String message, Throwable throwable) {
                ELog.error(tag, message, throwable);
            }

            @Override
            public void info(String tag, String message) {
                // Info messages go to ELog at debug level, the same as debug().
                ELog.debug(tag, message);
            }

            @Override
            public void debug(String tag, String message) {
                ELog.debug(tag, message);
            }
        };

        MessageCallback messageCallback = new MessageCallback() {
            @Override
            public void onMessage(String message) {
                ToastUtils.show(message);
            }
        };
        LogListener logListener = new LogListener() {
            @Override
            public void write(String message) {
                // Each written message opens its own dialog through DialogManager. flush() then
                // closes all of them at once.
                DialogManager.INSTANCE.show(message);
            }

            @Override
            public void flush() {
                DialogManager.INSTANCE.dismissAll();
            }
        };

        PickerLauncher pickerLauncher = new PickerLauncher() {
            @Override

            public void startPicker(Fragment fragment, String requestCode, int allowPickCount) {
                Router.navigatePicker(fragment, requestCode, allowPickCount);
            }

            @Override
            public String parseResultPath(Intent data) {
                String path = Router.parseResult(data);
                // A null from Router.parseResult becomes "", so callers of parseResultPath never
                // receive null.
                if (path == null) return "";
                return path;
            }
        };

        PickerDialogProvider pickerDialogProvider = new PickerDialogProvider() {
            @Override
            public void showPickerDialog(Context context, String[] required, int scene, DialogInterface.OnDismissListener onDismissListener) {
                PermissionUtils.Companion.showPermissionTipForArray(context, required, scene, onDismissListener);
            }
        };

        // The parallel-upload limit is read once, here, when initBridge runs. A later change in
        // PaasConfigHornControlManager does not reach the bridge unless initBridge runs again.
        UploadBridgeApi.INSTANCE.register(
                netConfig,
                logger,
                messageCallback,
                logListener,
                pickerLauncher,
                pickerDialogProvider,
                PaasConfigHornControlManager.INSTANCE.getMaxParallelUpload()
        );
    }

}
