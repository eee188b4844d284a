/*
 * Holds an assets directory and a word-to-file-name map; both getters return the stored fields as
 * they are, uncopied.
 */
package com.sankuai.ng.tts.config;

import java.util.HashMap;

public class ConfigEntity {
    /**
     * Public static field that starts null; nothing here assigns it.
     */
    public static ConfigEntity mConfigEntity;

    private String assetsdirectory;

    private HashMap<String, String> wordmapping;

    public String getAssetsDirectory() {
        return this.assetsdirectory;
    }

    public HashMap<String, String> getWordVoiceMapping() {
        return this.wordmapping;
    }
}
