/*
 * Loads the word-to-voice mapping from the JSON asset voice_mapping.json into the static
 * ConfigEntity.mConfigEntity and serves lookups from it. The constructor parses the asset through
 * JsonHelper, and each getter reads that static field afterwards. An instance must therefore be
 * constructed before any getter runs, and a later construction replaces the mapping for every
 * instance.
 */
package com.sankuai.ng.tts.config;

import android.content.Context;
import android.net.Uri;

import android.support.annotation.Keep;
import com.sankuai.ng.tts.util.JsonHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

@Keep
public class DefaultVoiceConfig implements IVoiceConfig {

    private static final String VOICE_URI = "asset:///%s/%s";

    public DefaultVoiceConfig(Context context) {
        ConfigEntity.mConfigEntity = JsonHelper.fromJson
                (assetsToString(context, "voice_mapping.json"), ConfigEntity.class);
    }

    /**
     * Reads an asset line by line and joins the lines without their line breaks; on an IOException
     * it prints the trace and returns whatever was read before the failure.
     */
    public static String assetsToString(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return sb.toString();
    }

    public String getAssetsDirectory() {
        return ConfigEntity.mConfigEntity.getAssetsDirectory();
    }

    @Override
    public String getVoiceKey() {
        return "DefaultVoiceConfig";
    }

    @Override
    public HashMap<String, String> getWordVoiceMapping() {
        return ConfigEntity.mConfigEntity.getWordVoiceMapping();
    }

    @Override
    public Uri getMediaUri(String fileKey) {
        return Uri.parse(String.format(VOICE_URI, getAssetsDirectory(), fileKey));
    }
}
