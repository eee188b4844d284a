/*
 * Handles the paas.speech call from a WebView page. exec gets an action and optional appKey and
 * secretKey from parseArgs, then starts, stops or cancels speech on the SpeechManager singleton.
 * It answers the page with jsCallback on success or jsCallbackError with code -1. Missing or
 * unparsable arguments do not abort the call: they fall back to start with no keys, which then
 * fails the key check in exec. Any exception thrown while dispatching is also reported back to the
 * page with code -1.
 */
package com.sankuai.ngboss.app.mrn;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SpeechManager;
import unnamed.Triple;

/**
 * WebView 语音 JSHandler
 * WebView 中调用 paas.speech 控制原生语音能力
 */
public final class SpeechJsHandler extends BaseJsHandler {

    @NotNull
    public static final String NAME = "paas.speech";

    @NotNull
    private static final String TAG = "SpeechJsHandler";

    /**
     * Action strings are matched exactly and case-sensitively in exec's switch; any other value
     * reaches the default branch.
     */
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";
    private static final String ACTION_CANCEL = "cancel";
    private static final String ACTION_DESTROY = "destroy";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    @NotNull
    public String getSignature() {
        return NAME;
    }

    @Override
    public void exec() {
        try {
            Triple<String, String, String> params = parseArgs();
            String action = params.getFirst();
            String appKey = params.getSecond();
            String secretKey = params.getThird();

            // args 中含 secretKey，不写入日志
            ELog.info(TAG, "exec: action=" + action);

            // action is never null here, because parseArgs always puts either a parsed string or
            // the start default into the first slot.
            switch (action) {
                case ACTION_START:
                    // Both keys are required only for start. An empty or absent args string
                    // becomes start without keys, so that call ends in this error branch.
                    if (appKey == null || appKey.isEmpty() || secretKey == null || secretKey.isEmpty()) {
                        jsCallbackError(-1, "appKey 和 secretKey 不能为空");
                        return;
                    }
                    SpeechManager.getInstance().start(appKey, secretKey);
                    jsCallback();
                    break;

                case ACTION_STOP:
                    SpeechManager.getInstance().stopSpeech();
                    jsCallback();
                    break;

                // cancel and destroy share one branch and both call cancelSpeech, while stop calls
                // stopSpeech instead.
                case ACTION_CANCEL:
                case ACTION_DESTROY:
                    SpeechManager.getInstance().cancelSpeech();
                    jsCallback();
                    break;

                default:
                    ELog.t(TAG, "exec: 未知的 action=" + action);
                    jsCallbackError(-1, "未知的操作类型: " + action + "，支持: start/stop/cancel/destroy");
                    break;
            }
        } catch (Exception e) {
            ELog.error(TAG, "exec 异常: " + e.getMessage(), e);
            // Exceptions can carry a null message, so a fixed fallback text is sent to the page in
            // that case.
            String message = e.getMessage();
            jsCallbackError(-1, message != null ? message : "语音操作异常");
        }
    }

    /**
     * 解析 JS 调用传入的参数，格式: {"action": "start", "appKey": "xxx", "secretKey": "yyy"}
     * args 为空或解析失败时默认 start；appKey、secretKey 为空串时返回 null
     */
    @NotNull
    private Triple<String, String, String> parseArgs() {
        try {
            CharSequence args = mJsBean.args;
            if (args == null || args.length() == 0) {
                return new Triple<>(ACTION_START, null, null);
            }

            // Text that is not a JSON object throws JSONException here, and the catch below turns
            // it into the start default.
            JSONObject jsonObject = new JSONObject(mJsBean.args);
            // optString uses the fallback only when the key is absent, so an explicit non-string
            // value is returned as its string form.
            String action = jsonObject.optString("action", ACTION_START);
            String appKey = jsonObject.optString("appKey", "");
            appKey = appKey.isEmpty() ? null : appKey;
            String secretKey = jsonObject.optString("secretKey", "");
            secretKey = secretKey.isEmpty() ? null : secretKey;
            return new Triple<>(action, appKey, secretKey);
        } catch (Exception e) {
            ELog.t(TAG, "parseArgs 解析失败，使用默认值 start: " + e.getMessage());
            return new Triple<>(ACTION_START, null, null);
        }
    }

    /**
     * Companion holds no state. The public constructor taking the marker only delegates to the
     * private one, and the single instance is created when the class loads.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
