/*
 * Singleton that starts, stops, cancels and releases speech recognition through
 * VoiceSpeechManager, asking for microphone permission first when there is a current activity.
 * Each start installs a new SpeechListener, which turns final results and failures into JSON
 * events published by action name. A shared cancelled flag is cleared when a session starts and
 * set by cancelSpeech, and it makes the listener drop events after a cancel.
 */
package unnamed;

import android.app.Activity;

import com.meituan.ai.speech.base.net.data.RecogResult;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class SpeechManager {
    /**
     * volatile is what lets the double-checked locking in getInstance hand out a fully constructed
     * instance.
     */
    private static volatile SpeechManager instance = null;
    /**
     * SpeechListener reads this flag through getInstance, because the listener class is static and
     * holds no reference to the manager.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    private SpeechManager() {
        // VoiceSpeechManager is initialised once, with the application context, when the singleton
        // is first built.
        VoiceSpeechManager.getInstance().init(AppContextHolder.getContext());
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check, made under the
     * lock, stops two threads from both constructing one.
     */
    public static SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    private void registerListener() {
        // Cleared before starting, so that an earlier cancelSpeech does not silence this session's
        // events.
        cancelled.set(false);
        SpeechListener listener = new SpeechListener();
        VoiceSpeechManager.getInstance().startNormalSpeech(listener);
    }

    /**
     * Like registerListener, but the session authenticates with the given key pair instead of the
     * one init registered.
     */
    private void registerListener(String appKey, String secretKey) {
        cancelled.set(false);
        SpeechListener listener = new SpeechListener();
        VoiceSpeechManager.getInstance().startSpeechWithAuth(0, listener, VoiceSpeechManager.SpeechScene.SCENE_NORMAL, false, appKey, secretKey);
    }

    /**
     * Starts recording and recognition with the caller's key pair. The microphone permission is
     * handled as in startSpeech.
     */
    public void start(String appKey, String secretKey) {
        ELog.wtf("MEPSpeechManager", "start");
        Activity currentActivity = ActivityTracker3.getCurrentActivity();
        // With no current activity there is nowhere to show a permission prompt, so recording
        // starts directly. If permission is denied, nothing starts and no event is sent.
        if (currentActivity != null) {
            PermissionUtils.Companion.requestPermission(
                    currentActivity,
                    "Microphone",
                    "YOUR_PERMISSION_TOKEN", (granted, message, code) -> {
                        if (granted) {
                            registerListener(appKey, secretKey);
                        }
                    });
        } else {
            registerListener(appKey, secretKey);
        }
    }

    /**
     * 结束语音录音识别，抛弃录音
     */
    public void cancelSpeech() {
        ELog.wtf("MEPSpeechManager", "cancelSpeech");
        // Set before stopping, so that any result or error arriving afterwards for this session is
        // dropped in sendEvent instead of being published.
        cancelled.set(true);
        VoiceSpeechManager.getInstance().stopSpeech();
    }

    /**
     * 销毁语音识别对象
     */
    public void destroySpeech() {
        ELog.wtf("MEPSpeechManager", "destroySpeech");
        cancelled.set(false);
        VoiceSpeechManager.getInstance().release();
    }

    /**
     * 开始语音录音识别
     */
    public void startSpeech() {
        ELog.wtf("MEPSpeechManager", "startSpeech");
        Activity currentActivity = ActivityTracker3.getCurrentActivity();
        if (currentActivity != null) {
            ELog.wtf("MEPSpeechManager", "startSpeech currentActivity ！= null");
            // Same flow as start, except that the session uses the key pair registered at init and
            // a grant goes through onPermissionResult.
            PermissionUtils.Companion.requestPermission(
                    currentActivity,
                    "Microphone",
                    "YOUR_PERMISSION_TOKEN", (granted, message, code) -> {
                        onPermissionResult(granted, message, code);
                    });
        } else {
            ELog.wtf("MEPSpeechManager", "startSpeech currentActivity == null");
            registerListener();
        }
    }

    /**
     * 停止语音录音识别
     */
    public void stopSpeech() {
        ELog.wtf("MEPSpeechManager", "stopSpeech");
        // Unlike cancelSpeech, this leaves the cancelled flag unchanged, so events arriving after
        // a stop are still published unless the session was cancelled.
        VoiceSpeechManager.getInstance().stopSpeech();
    }

    private void onPermissionResult(boolean granted, String message, int code) {
        if (granted) {
            registerListener();
        }
    }

    /**
     * Receives recognition callbacks. Failures and final results become published events, while
     * volume, timeouts and interim results are only logged or ignored.
     */
    private static class SpeechListener extends RecordRecognizerListener {
        /**
         * 发布事件消息
         *
         * @param action  action名
         * @param content 参数
         */
        private void sendEvent(String action, String content) {
            // The cancel check runs on every event, using the singleton's shared flag.
            if (SpeechManager.getInstance().cancelled.get()) {
                ELog.wtf("MEPSpeechManager", "SpeechListener sendEvent--> isCancel: ");
                return;
            }

            try {
                // The published payload holds status "action", the action name, and data; for a
                // success, data is the JSON text of a map such as code 200 with msg "hello".
                JSONObject json = new JSONObject();
                json.put("status", "action");
                json.put("action", action);
                json.put("data", content);

                ELog.wtf("MEPSpeechManager", "SpeechListener sendEvent--> action: " + action + " json: " + json);
                PublishCenter.getInstance().publish(action, json);
            } catch (Exception e) {
                ELog.wtf("MEPSpeechManager", "SpeechListener sendEvent error -->", e);
            }
        }

        @Override
        public void onVoiceDBSize(double volume) {
            ELog.wtf("MEPSpeechManager", "SpeechListener onVoiceDBSize --> volume " + volume);
        }

        @Override
        public void onOvertimeClose(@NotNull String audioId) {
            ELog.wtf("MEPSpeechManager", "SpeechListener onOvertimeClose-->");
        }

        @Override
        public void failed(@Nullable String audioId, int errorCode, @NotNull String errorMsg) {
            ELog.wtf("MEPSpeechManager", "SpeechListener failed--> audioId: " + audioId + " code: " + errorCode + " message: " + errorMsg);
            // The error payload carries the engine's code and message, turned into a JSON string
            // by GsonUtils.
            Map<String, Object> bridgeErrorInfo = new HashMap<>();
            bridgeErrorInfo.put("code", errorCode);
            bridgeErrorInfo.put("msg", errorMsg);
            //speech error
            String content = GsonUtils.toJson(bridgeErrorInfo);
            sendEvent("ACTION_CLIENT_SPEECH_ERROR", content);
        }

        @Override
        public void tempResult(@Nullable String audioId, @NotNull RecogResult recogResult) {
        }

        @Override
        public void success(@Nullable String audioId, @NotNull RecogResult recogResult) {
            Map<String, Object> bridgeSpeechInfo = new HashMap<>();
            // Empty recognised text is reported under the error action with code -1, not as a
            // success.
            if (null == recogResult || StringUtils.isEmpty(recogResult.getText())) {
                ELog.wtf("MEPSpeechManager", "SpeechListener success recogResult is empty audioId -->" + audioId);
                bridgeSpeechInfo.put("code", -1);
                bridgeSpeechInfo.put("msg", recogResult.getText());
                //speech error
                String content = GsonUtils.toJson(bridgeSpeechInfo);
                sendEvent("ACTION_CLIENT_SPEECH_ERROR", content);
            } else {
                ELog.wtf("MEPSpeechManager", "SpeechListener success--> audioId: " + audioId + " recogResult: " + recogResult.getText());
                // Code 200 marks success in the payload, and msg carries the recognised text.
                bridgeSpeechInfo.put("code", 200);
                bridgeSpeechInfo.put("msg", recogResult.getText());

                //speech success
                String content = GsonUtils.toJson(bridgeSpeechInfo);
                sendEvent("ACTION_CLIENT_SPEECH_SUCCESS", content);
            }
        }
    }
}
