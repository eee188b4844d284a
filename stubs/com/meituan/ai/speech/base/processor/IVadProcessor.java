// Stand-in for the speech SDK's VAD processor hook (com.meituan.ai.speech.base.processor.IVadProcessor),
// which no registry serves.
package com.meituan.ai.speech.base.processor;

import com.meituan.ai.speech.base.net.data.ServerVadInfo;
import com.meituan.ai.speech.base.processor.config.IVadConfig;

/**
 * A voice-activity-detection front end that the recognizer runs over the recorded audio.
 */
public interface IVadProcessor {
    /** A session of the given app key starts. */
    void onStart(String appKey, String sessionId);

    /** Filters one block of samples; returns the samples to send on. */
    short[] process(String appKey, short[] samples, boolean isAgent);

    /** The session of the given app key ends. */
    void onEnd(String appKey);

    /** The server's voice-activity result for a session. */
    void onServerVadResult(String appKey, boolean isNewChange, int index, ServerVadInfo[] infos);

    /** The VAD settings for the given app key, or null for none. */
    IVadConfig getVadConfig(String appKey);
}
