// Stand-in for the speech SDK's recognition settings (com.meituan.ai.speech.base.sdk.AsrConfig), which
// no registry serves.
package com.meituan.ai.speech.base.sdk;

/**
 * Settings of one recognition session.
 */
public class AsrConfig {
    private int scene;
    private int needPunctuation;

    /** Sets the recognition scene. */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /** 1 asks for punctuation in the recognised text. */
    public void setNeedPunctuation(int needPunctuation) {
        this.needPunctuation = needPunctuation;
    }
}
