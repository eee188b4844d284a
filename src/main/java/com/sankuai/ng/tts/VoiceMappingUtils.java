/*
 * Builds a lookup from upper-cased voice names to playable file names, reading a JSON file list
 * that holds three arrays of voice entries.
 */
package com.sankuai.ng.tts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import unnamed.LogUtils4;

/**
 * 文件列表转换语音资源名称的工具类
 */
public class VoiceMappingUtils {

    private static final String FILE_NAME = "fileName";

    private static final String FILE_FORMAT = "fileFormat";

    private static final String VOICE_NAME = "voiceName";
    private static final String FILE_SPLIT = ".";

    /**
     * Reads callOrderVoiceList, prefixVoiceList and suffixVoiceList in that order. Each entry adds
     * key NAME with value name.format, so voiceName "hello" with fileFormat "mp3" gives "HELLO"
     * mapped to "hello.mp3". A later entry with the same upper-cased name overwrites an earlier
     * one, so suffix entries win over prefix and call-order ones.
     */
    public static HashMap<String, String> createMapping(String fileListJson) {
        HashMap<String, String> mapping = new HashMap<>();
        // Any failure, such as bad JSON or a missing array or field, ends parsing and is logged,
        // and whatever was mapped so far is returned. Callers therefore may get a partial or empty
        // map, never an exception.
        try {
            // 1. 创建 Jsonparser 对象
            JsonParser jsonParser = new JsonParser();
            JsonObject fileListObj = jsonParser.parse(fileListJson).getAsJsonObject();
            // 2. 获取 callOrderVoiceList 部分
            JsonArray callOrderVoiceListArray = fileListObj.getAsJsonArray("callOrderVoiceList");
            // 3. 遍历 callOrderVoiceList 部分的每个 JsonObject
            for (int i = 0; i < callOrderVoiceListArray.size(); i++) {
                JsonObject voiceObj = callOrderVoiceListArray.get(i).getAsJsonObject();
                String voiceName = voiceObj.get(VOICE_NAME).getAsString();
                String fileFormat = voiceObj.get(FILE_FORMAT).getAsString();
                // Only the key is upper-cased; the value keeps voiceName's original spelling.
                mapping.put(voiceName.toUpperCase(), voiceName + FILE_SPLIT + fileFormat);
            }
            JsonArray prefixVoiceListArray = fileListObj.getAsJsonArray("prefixVoiceList");
            // 3. 遍历 prefixVoiceList 部分的每个 JsonObject
            for (int i = 0; i < prefixVoiceListArray.size(); i++) {
                JsonObject voiceObj = prefixVoiceListArray.get(i).getAsJsonObject();
                String voiceName = voiceObj.get(VOICE_NAME).getAsString();
                String fileFormat = voiceObj.get(FILE_FORMAT).getAsString();
                mapping.put(voiceName.toUpperCase(), voiceName + FILE_SPLIT + fileFormat);
            }
            JsonArray suffixVoiceListArray = fileListObj.getAsJsonArray("suffixVoiceList");
            // 3. 遍历 suffixVoiceList 部分的每个 JsonObject
            for (int i = 0; i < suffixVoiceListArray.size(); i++) {
                JsonObject voiceObj = suffixVoiceListArray.get(i).getAsJsonObject();
                String voiceName = voiceObj.get(VOICE_NAME).getAsString();
                String fileFormat = voiceObj.get(FILE_FORMAT).getAsString();
                mapping.put(voiceName.toUpperCase(), voiceName + FILE_SPLIT + fileFormat);
            }
        } catch (Exception e) {
            LogUtils4.error(VoicePlayManager.TAG, "voice mapping failed.");
            e.printStackTrace();
        }
        return mapping;
    }
}
