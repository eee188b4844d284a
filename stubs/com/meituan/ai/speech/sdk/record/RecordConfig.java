// Stand-in for the speech SDK's recording settings (com.meituan.ai.speech.sdk.record.RecordConfig),
// which no registry serves.
package com.meituan.ai.speech.sdk.record;

/**
 * Settings of one audio recording.
 */
public class RecordConfig {
    private String privacySceneToken;

    /** The privacy token under which the microphone is used. */
    public String getPrivacySceneToken() {
        return privacySceneToken;
    }

    public void setPrivacySceneToken(String privacySceneToken) {
        this.privacySceneToken = privacySceneToken;
    }
}
