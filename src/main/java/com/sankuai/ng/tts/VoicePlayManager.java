/*
 * Front end for voice playback. init stores a voice config and registers it under its key. play
 * checks its input and hands a Voice tagged with that key to VoicePlayService. Results come back
 * through a ResultReceiver callback on the main thread, carrying the played Voice under
 * "played_voice", where result code 1 means success. init or initDefaultPlayerParam must run
 * before play, otherwise play reports failure through the callback.
 */
package com.sankuai.ng.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import com.sankuai.ng.tts.config.DefaultVoiceConfig;
import com.sankuai.ng.tts.config.IVoiceConfig;
import com.sankuai.ng.tts.config.Voice;

import java.util.Arrays;

import unnamed.LogUtils4;

/**
 * 语音播放器
 */
public class VoicePlayManager {

    public static final String TAG = "VoicePlayManager";

    private final Context mContext;
    private IVoiceConfig mConfig;

    public VoicePlayManager(Context context) {
        // Keeps the application context, so an Activity passed in is not held by this manager.
        this.mContext = context.getApplicationContext();
    }

    @SuppressLint("RestrictedApi")
    private void onError(Voice playVoice, VoicePlayCallback callback) {
        if (callback == null) {
            return;
        }
        Bundle resultData = new Bundle();
        resultData.putParcelable("played_voice", playVoice);
        callback.send(0, resultData);
    }

    public void init(IVoiceConfig config) {
        this.mConfig = config;
        //将当前配置注册到配置管理器
        VoiceConfigManager.getInstance().addVoiceConfig(config.getVoiceKey(), config);
    }

    public void play(Voice voice) {
        play(voice, null);
    }

    public void play(Voice voice, VoicePlayCallback callback) {
        if (mConfig == null) {
            LogUtils4.error(TAG, "please call VoicePlayManager.getInstance().init() first.");
            onError(voice, callback);
            return;
        }
        if (voice == null) {
            LogUtils4.error(TAG, "voice is null.");
            onError(null, callback);
            return;
        }
        if (voice.getVoiceArray().length <= 0) {
            LogUtils4.error(TAG, "voice array is empty.");
            onError(voice, callback);
            return;
        }
        // Tags the voice with the key under which init registered the current config.
        voice.setVoiceConfigKey(getConfig().getVoiceKey());
        VoicePlayService.playVoice(this.mContext, voice, callback);
    }

    /**
     * Unlike play(Voice, ...), this overload skips the config, null and empty checks. Without a
     * prior init, getConfig() is null and the call throws NullPointerException.
     */
    public void play(String[] voiceArray, VoicePlayCallback callback) {
        Log.d("VoicePlayManager", "SyncAudioTool play voice：" + Arrays.toString(voiceArray));
        Voice voice = new Voice(false, "", voiceArray);
        voice.setVoiceConfigKey(getConfig().getVoiceKey());
        VoicePlayService.playVoice(this.mContext, voice, callback);
    }

    public IVoiceConfig getConfig(){
        return mConfig;
    }
    public void initDefaultPlayerParam() {
        init(new DefaultVoiceConfig(mContext));
    }

    public void stop() {
        VoicePlayService.stopPlay(this.mContext);
    }

    @SuppressLint("RestrictedApi")
    public static abstract class VoicePlayCallback extends ResultReceiver {

        /**
         * One main-looper handler shared by all callbacks, so every onReceiveResult runs on the UI
         * thread.
         */
        private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

        @SuppressLint("RestrictedApi")
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultData == null) {
                LogUtils4.error(TAG, "result data is null!");
                return;
            }
            Voice voice = resultData.getParcelable("played_voice");
            // A result without a played voice is dropped silently. Only code 1 counts as success,
            // so the 0 sent by onError gives false.
            if (voice != null) {
                // 结果码 1 表示播放成功
                onPlayEnd(voice, resultCode == 1);
            }
        }

        @SuppressLint("RestrictedApi")
        public VoicePlayCallback() {
            super(UI_HANDLER);
        }

        public abstract void onPlayEnd(Voice voice, boolean isSuccess);
    }
}
