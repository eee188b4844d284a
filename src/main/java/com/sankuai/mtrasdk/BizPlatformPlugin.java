/*
 * Bridges a Flutter method channel to the native assist SDK. Each incoming call is dispatched by
 * name to the selected AssistPlatform, the MtRaSdk singleton or FilePushManager, after any missing
 * argument is replaced with an empty string, zero or false. Most cases reply success(null) at
 * once, while the permission, alert and request-alert cases pass the Result on so the platform
 * replies later. The plugin's channel is also handed to those objects so they can call back into
 * Dart, and detaching ends any current session.
 */
package com.sankuai.mtrasdk;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.sankuai.mtrasdk.filepush.FilePushManager;

import unnamed.AppInfoProvider4;
import unnamed.Environment3;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import unnamed.ResourceIds6;

@Keep
public class BizPlatformPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Set in onAttachedToEngine; every branch that passes it on assumes the plugin is attached.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The Dart side must use this exact channel name, or its calls never reach onMethodCall.
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.sankuai.mtrasdk/biz_platform");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Ends any active session (engine, recording service, file manager) before the handler is
        // cleared.
        MtRaSdk.instance.stopCurrent();
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "openFileManager":
                // The push service gets this channel before files are pushed, so the push flow can
                // talk to Dart over it.
                FilePushManager.getInstance().setPushService(channel);
                AssistPlatform.selectPlatform().pushFiles();
                result.success(null);
                break;
            case "requestFloatPermission":
                // No success call here: the Result is passed on and the platform must reply to it
                // exactly once.
                AssistPlatform.selectPlatform().requestPermission(result);
                break;
            case "hasFloatPermission":
                AssistPlatform.selectPlatform().queryAvailable(result);
                break;
            case "hideFloatControlMenu":
                AssistPlatform.selectPlatform().stopCapture();
                result.success(null);
                break;
            case "showFloatControlMenu":
                AssistPlatform.selectPlatform().sendCommand(channel);
                result.success(null);
                break;
            case "showRaRequestAlert":
                Integer duration1 = call.argument("duration");
                // A missing duration becomes 0; the Result is forwarded for the platform to
                // answer.
                AssistPlatform.selectPlatform().queryState(duration1 == null ? 0 : duration1, result);
                break;
            case "showLoading":
                Integer countDownDuration = call.argument("countDownDuration");
                String msg = call.argument("msg");
                Boolean masked = call.argument("masked");
                // Arguments default to "", 0 and false so the platform never receives null; the
                // channel is passed for later callbacks.
                AssistPlatform.selectPlatform().sendRequest(msg == null ? "" : msg,
                        countDownDuration == null ? 0 : countDownDuration,
                        masked == null ? false : masked, channel);
                result.success(null);
                break;
            case "hideLoading":
                AssistPlatform.selectPlatform().release();
                result.success(null);
                break;
            case "showAlert":
                String title = call.argument("title");
                String content = call.argument("content");
                String positiveLabel = call.argument("positiveLabel");
                String negativeLabel = call.argument("negativeLabel");
                // All four labels default to empty strings, and the Result is forwarded, so the
                // reply comes from the platform.
                AssistPlatform.selectPlatform().requestPush(
                        title == null ? "" : title,
                        content == null ? "" : content,
                        positiveLabel == null ? "" : positiveLabel,
                        negativeLabel == null ? "" : negativeLabel,
                        result
                );
                break;
            case "showToast":
                Integer duration2 = call.argument("duration");
                String toastMsg = call.argument("msg");
                String type = call.argument("type");
                int icon = 0;
                if (type == null) {
                    type = "";
                }
                // Only "sad" and "failed" map to an icon; any other type, including a missing one,
                // leaves icon at 0.
                switch (type) {
                    case "sad":
                        icon = ResourceIds6.ic_sad_mtra;
                        break;
                    case "failed":
                        icon = ResourceIds6.ic_failed_mtra;
                        break;
                }
                AssistPlatform.selectPlatform().setDimension(
                        toastMsg == null ? "" : toastMsg,
                        icon,
                        duration2 == null ? 0 : duration2
                );
                result.success(null);
                break;
            case "startMtRa":
                String assistId = call.argument("assistId");
                Boolean skipConfirm1 = call.argument("skipConfirm");
                Long assistCreateTime = call.argument("assistCreateTime");
                Long pushTime = call.argument("pushTime");
                Integer merchantJoinOvertime = call.argument("merchantJoinOvertime");
                // Missing values become "" or 0, which startInternal rejects with code 1 without
                // starting anything. merchantJoinOvertime is widened from Integer to long.
                AssistInfo assistInfo = new AssistInfo(
                        assistId == null ? "" : assistId,
                        assistCreateTime == null ? 0 : assistCreateTime,
                        pushTime == null ? 0 : pushTime,
                        merchantJoinOvertime == null ? 0 : merchantJoinOvertime
                );
                // The callback channel is set before start so lifecycle events for this session
                // reach the Dart side on this channel.
                MtRaSdk.instance.setCallbackChannel(channel);
                // start only posts the work to the main thread, so success here means the request
                // was queued, not that a session began.
                MtRaSdk.instance.start(assistInfo, skipConfirm1 == null ? false : skipConfirm1);
                result.success(null);
                break;
            case "stopMtRa":
                // Asks Dart to stop over the SDK channel; this does nothing until
                // notifyMtRaStarted has set that channel.
                MtRaSdk.instance.stopMtRa(false);
                result.success(null);
                break;
            case "notifyMtRaStarted":
                // Records this plugin's channel as the SDK channel used by stopMtRa, then moves
                // the state to STARTED.
                MtRaSdk.instance.setSdkChannel(channel);
                MtRaSdk.instance.callbackOnStarted();
                result.success(null);
                break;
            case "notifyMtRaStarting":
                MtRaSdk.instance.callbackOnStarting();
                result.success(null);
                break;
            case "notifyMtRaStopped":
                MtRaSdk.instance.callbackOnStopped();
                result.success(null);
                break;
            case "notifyMtRaConnected":
                MtRaSdk.instance.callbackOnConnected();
                result.success(null);
                break;
            case "notifyMtRaConnectFailed":
                MtRaSdk.instance.callbackOnConnectFailed();
                result.success(null);
                break;
            case "notifyMtRaFinished":
                // Finishing goes straight to stopCurrent, which destroys the session engine and
                // reports the ended event.
                MtRaSdk.instance.stopCurrent();
                result.success(null);
                break;
            case "notifyMtRaStartFailed":
                MtRaSdk.instance.callbackOnStartFailed();
                result.success(null);
                break;
            case "getConfig":
                // Requires MtRaSdk.init to have run, since the map is read from its config.
                result.success(MtRaSdk.instance.getBizEnvConfig());
                break;
            case "getSignHeader":
                result.success(MtRaSdk.instance.getSignHeader());
                break;
            case "getEnv":
                AppInfoProvider4 config = MtRaSdk.instance.getConfig();
                if (config != null) {
                    // Unlike getConfig and getSignHeader, this case tolerates init not having run
                    // and falls back to the PROD value.
                    result.success(config.getEnvironment().getValue());
                } else {
                    result.success(Environment3.PROD.getValue());
                }
                break;
            case "notifyFilePushProgress":
                Integer id4 = call.argument("id");
                Integer progress1 = call.argument("progress");
                // Id and progress default to 0 when absent, so a call missing them passes 0 rather
                // than failing.
                FilePushManager.getInstance().updateProgress(id4 == null ? 0 : id4, progress1 == null ? 0 : progress1);
                result.success(null);
                break;
            case "notifyFilePushFinished":
                Integer id5 = call.argument("id");
                FilePushManager.getInstance().finishTask(id5 == null ? 0 : id5);
                result.success(null);
                break;
            case "notifyFilePushError":
                Integer id6 = call.argument("id");
                FilePushManager.getInstance().cancelTask(id6 == null ? 0 : id6);
                result.success(null);
                break;
            default:
                // Unknown method names are reported back so the Dart call fails instead of waiting
                // for a reply.
                result.notImplemented();
        }
    }
}
