// Stand-in for the speech SDK's recognition result (com.meituan.ai.speech.base.net.data.RecogResult),
// which no registry serves.
package com.meituan.ai.speech.base.net.data;

/**
 * The text recognised for one audio session.
 */
public class RecogResult {
    private final String text;

    public RecogResult(String text) {
        this.text = text;
    }

    /** The recognised text. */
    public String getText() {
        return text;
    }
}
