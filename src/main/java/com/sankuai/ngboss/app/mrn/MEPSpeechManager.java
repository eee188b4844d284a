/*
 * Runs one voice-input session and publishes its progress as JSON events on PublishCenter.
 * startSpeech needs a foreground activity, asks for microphone permission and checks the audio
 * mode; only then does startRecording start the recorder with a SpeechListener, and reset starts a
 * 100 ms poll. Each tick publishes the latest partial text and volume, which the listener
 * callbacks write into two static fields. Success or failure stops the poll and publishes a final
 * or error event. The singleton's cancelled flag, read in sendEvent, gates every publish.
 */
package com.sankuai.ngboss.app.mrn;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.meituan.ai.speech.base.net.base.SpeechErrorCode;
import com.meituan.ai.speech.base.net.data.RecogResult;
import com.sankuai.ng.common.utils.ActivityUtils;
import com.sankuai.ng.common.utils.AppContext;
import com.sankuai.ng.commonutils.JsonUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.record.SpeechRecordListener;
import com.sankuai.ngboss.baselibrary.record.SpeechRecorder;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfigManager;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class MEPSpeechManager {

    /**
     * Checked before every publish; startRecording clears it so that a new session's events go
     * out.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Single-thread scheduler for the volume poll; it is volatile because reset replaces it after
     * each shutdown.
     */
    private volatile ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private Runnable pollTask = () -> {
        sendVolumeUpdate();  // 更新音量
    };

    private static volatile MEPSpeechManager instance;

    /**
     * Runs once, from getInstance, so the recorder is set up with the application context a single
     * time.
     */
    private MEPSpeechManager() {
        SpeechRecorder.getInstance().init(AppContext.getContext());
    }

    private static void sendVolumeUpdate() {
        // 在轮询时回调音量改变事件
        SpeechListener.sendSuccessMessage();
    }

    /**
     * Double-checked locking on the volatile field means at most one instance is built, even when
     * several threads call this at once.
     */
    public static MEPSpeechManager getInstance() {
        if (instance == null) {
            synchronized (MEPSpeechManager.class) {
                if (instance == null) {
                    instance = new MEPSpeechManager();
                }
            }
        }
        return instance;
    }

    // 开始录音
    public void startSpeech() {
        ELog.error("MEPSpeechManagerNew", "startSpeech");
        Activity currentActivity = ActivityUtils.getCurrentActivity();
        if (currentActivity == null) {
            ELog.error("MEPSpeechManagerNew", "startSpeech currentActivity == null");
            // With no foreground activity the permission request cannot be shown, so the session
            // ends with the same error code used for a denied or busy microphone.
            reportError(SpeechErrorCode.NO_RECORD_PERMISSION);
            return;
        }
        ELog.error("MEPSpeechManagerNew", "startSpeech currentActivity ！= null");
        PermissionUtils.Companion.requestPermission(currentActivity, "Microphone", "YOUR_PRIVACY_TOKEN",
                (isGranted, iPermission, num) -> {
                    handlePermissionResult(currentActivity, isGranted, iPermission, num);
                });
    }

    // 处理权限结果
    private void handlePermissionResult(Activity activity, boolean isGranted, String iPermission, int num) {
        if (isGranted) {
            // 判断麦克风是否可用
            if (isAudioAvailable(activity)) {
                ELog.error("MEPSpeechManagerNew", "startSpeech start");
                // Reached only when permission is granted and the audio mode is not a call.
                startRecording();
            } else {
                ELog.error("MEPSpeechManagerNew", "startSpeech 被占用");
                ToastUtils.Companion.show("手机音频正被其他应用使用中，可先文字输入");
                // 手机麦克被占用提示
                reportError(SpeechErrorCode.NO_RECORD_PERMISSION);
            }
        } else {
            ELog.error("MEPSpeechManagerNew", "startSpeech NO_RECORD_PERMISSION");
            // 麦克风权限
            reportError(SpeechErrorCode.NO_RECORD_PERMISSION);
        }
    }

    // 上报错误
    private void reportError(SpeechErrorCode errorCode) {
        // Published through SpeechListener.sendEvent, so a set cancelled flag suppresses these
        // errors too.
        Map<String, Object> map = new HashMap<>();
        map.put("code", errorCode.getCode());
        map.put("msg", errorCode.getMessage());
        SpeechListener.sendEvent("ACTION_CLIENT_SPEECH_ERROR_NEW", JsonUtils.toJson(map));
    }

    private void startRecording() {
        cancelled.set(false);
        SpeechListener listener = new SpeechListener();
        SmartSupportConfig smartSupportConfig = SmartSupportConfigManager.Companion.getConfig();
        // Punctuation in results is requested only when a config exists and enables it; a null
        // config means no punctuation.
        SpeechRecorder.getInstance().startRecord(listener, smartSupportConfig != null && smartSupportConfig.getAsrConfigPunctuation());
        // reset runs after startRecord and clears the previous session's text and volume. Its
        // first tick fires at once and publishes code 200 with empty text and volume 0.
        reset();
    }

    public void stopSpeech() {
        ELog.error("MEPSpeechManagerNew", "stopSpeech");
        SpeechRecorder.getInstance().stopRecord();
        // Stops the poll as well, so no further code 200 events follow.
        stopTimer();

    }

    public void startTimer() {
        // This fails with a rejected-execution error once the executor has been shut down, so
        // after stopTimer only reset, which creates a fresh executor, can restart polling.
        executor.scheduleAtFixedRate(pollTask, 0, 100, TimeUnit.MILLISECONDS);
    }

    public void stopTimer() {
        // shutdown cancels the periodic task but lets a tick that is already running finish;
        // calling it on an executor that is already shut down has no effect.
        executor.shutdown();
    }

    public void reset() {
        stopTimer();
        // These fields are static, so clearing them here keeps the last session's text out of the
        // first poll of the next session.
        SpeechListener.volume = 0;
        SpeechListener.resultText = "";
        executor = Executors.newScheduledThreadPool(1);
        startTimer();
    }

    // 判断麦克风是否被占用
    public boolean isAudioAvailable(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getMode();
        // Only a phone call or a communication call counts as busy; normal, ringtone and other
        // modes are treated as available.
        return mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_IN_COMMUNICATION;
    }

    /**
     * Recorder callbacks write into the static resultText and volume, which the poll reads;
     * success and failed also end polling through the singleton.
     */
    private static class SpeechListener extends SpeechRecordListener {

        private static volatile String resultText = "";
        private static volatile int volume;

        @Override
        public void failed(String audioId, int code, String message) {
            ELog.error("MEPSpeechManagerNew", "SpeechListener failed--> audioId: " + audioId + " code: " + code + " message: " + message);
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("msg", message);
            sendEvent("ACTION_CLIENT_SPEECH_ERROR_NEW", JsonUtils.toJson(map));
            MEPSpeechManager.getInstance().stopTimer();
        }

        @Override
        public void onOvertimeClose(String s) {
            ELog.error("MEPSpeechManagerNew", "SpeechListener onOvertimeClose-->");
            MEPSpeechManager.getInstance().stopTimer();
        }

        @Override
        public void onVoiceDBSize(double volume) {
            ELog.error("MEPSpeechManagerNew", "SpeechListener onVoiceDBSize --> volume " + volume);
            // Truncated to an int, so 42.7 is reported as 42.
            SpeechListener.volume = (int) volume;
        }

        @Override
        public void success(String audioId, RecogResult recogResult) {
            MEPSpeechManager.getInstance().stopTimer();
            Map<String, Object> map = new HashMap<>();
            // An empty recognition counts as an error with code -1 rather than a final result.
            if (recogResult == null || StringUtils.isEmpty((CharSequence) recogResult.getText())) {
                ELog.error("MEPSpeechManagerNew", "SpeechListener success recogResult is empty audioId -->" + audioId);
                map.put("code", -1);
                map.put("msg", recogResult != null ? recogResult.getText() : "");
                sendEvent("ACTION_CLIENT_SPEECH_ERROR_NEW", JsonUtils.toJson(map));
                return;
            }
            sendFinalMessage(recogResult.getText());
            ELog.error("MEPSpeechManagerNew", "SpeechListener success--> audioId: " + audioId + " recogResult: " + recogResult.getText());

        }

        @Override
        public void tempResult(String s, RecogResult recogResult) {
            ELog.error("MEPSpeechManagerNew", "SpeechListener tempResult --> recogResultText " + recogResult.getText());
            // Only stored here; the next poll tick publishes it as code 200.
            resultText = recogResult.getText();
        }

        public static void sendEvent(String action, String data) {
            // While the cancelled flag is set, every event, success or error, is dropped and only
            // logged.
            if (MEPSpeechManager.getInstance().cancelled.get()) {
                ELog.error("MEPSpeechManagerNew", "SpeechListener sendEvent--> isCancel: ");
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("status", "action");
                json.put("action", action);
                json.put("data", data);
                ELog.error("MEPSpeechManagerNew", "SpeechListener sendEvent--> action: " + action + " json: " + json);

                // The topic is the action name, and the payload wraps the already serialized data
                // string, so receivers must parse data a second time.
                PublishCenter.getInstance().publish(action, json);
            } catch (Exception e) {
                ELog.error("MEPSpeechManagerNew", "SpeechListener sendEvent error -->", e);
            }
        }

        private static void sendSuccessMessage() {
            Map<String, Object> map = new HashMap<>();
            // Code 200 marks a periodic progress update carrying the partial text and the current
            // volume.
            map.put("code", 200);
            map.put("msg", resultText);
            map.put("volume", volume);
            sendEvent("ACTION_CLIENT_SPEECH_SUCCESS_NEW", JsonUtils.toJson(map));
            ELog.error("MEPSpeechManagerNew", "sendMessage --> msg: " + resultText + " volume: " + volume);
        }

        private static void sendFinalMessage(String s) {
            Map<String, Object> map = new HashMap<>();
            // Code 300 marks the final recognized text and carries no volume.
            map.put("code", 300);
            map.put("msg", s);
            sendEvent("ACTION_CLIENT_SPEECH_SUCCESS_NEW", JsonUtils.toJson(map));
            ELog.error("MEPSpeechManagerNew", "sendFinalMessage --> msg: " + resultText);
        }
    }
}
