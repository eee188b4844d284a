// Stand-in for the speech SDK's recorder (com.meituan.ai.speech.sdk.AudioRecordHelper), which no
// registry serves. Recognition is not available here: a session records nothing, and stopping it
// reports a failure instead of a text.
package com.meituan.ai.speech.sdk;

import android.content.Context;

import com.meituan.ai.speech.base.sdk.AsrConfig;
import com.meituan.ai.speech.base.sdk.RecogCallback;
import com.meituan.ai.speech.sdk.record.RecordConfig;

/**
 * Records one session at a time and hands its result to the session's callback.
 */
public class AudioRecordHelper {
    /** The failure code of a session that could not be recognised. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private String audioId;
    private RecogCallback callback;

    /** Starts a session; the callback receives its events. */
    public void start(Context context, String appKey, String audioId, AsrConfig asrConfig,
                      RecordConfig recordConfig, RecogCallback callback) {
        this.audioId = audioId;
        this.callback = callback;
        callback.start(audioId);
    }

    /** Ends the running session, which reports that speech recognition is not available. */
    public void stop() {
        RecogCallback sessionCallback = callback;
        callback = null;
        if (sessionCallback != null) {
            sessionCallback.failed(audioId, ERROR_NOT_AVAILABLE, "speech recognition not available");
        }
    }

    /** Drops the running session without a result. */
    public void destroy() {
        callback = null;
    }
}
