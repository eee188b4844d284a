package com.sankuai.ng.tts.config;

import android.net.Uri;

import java.util.HashMap;

/**
 * Source of the voice asset directory and the word-to-file-name mapping.
 */
public interface IVoiceConfig {
    /**
     * 获取TTS语音文件存储目录
     */
    String getAssetsDirectory();

    /**
     * 获取语音字段与文件名hashmap映射
     */
    HashMap<String, String> getWordVoiceMapping();

    /** The key the config is registered under (VoiceConfigManager). */
    String getVoiceKey();

    /** The playable URI of the voice file named fileKey. */
    Uri getMediaUri(String fileKey);
}
