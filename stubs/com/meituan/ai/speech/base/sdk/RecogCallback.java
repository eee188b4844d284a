// Stand-in for the speech SDK's recognition callback (com.meituan.ai.speech.base.sdk.RecogCallback),
// which no registry serves.
package com.meituan.ai.speech.base.sdk;

import com.meituan.ai.speech.base.net.data.RecogResult;

/**
 * Receives the events of one recording and recognition session.
 */
public interface RecogCallback {
    /** The current input volume. */
    void onVoiceDBSize(double size);

    /** The session started. */
    void start(String audioId);

    /** The final result. */
    void success(String audioId, RecogResult result);

    /** An intermediate result. */
    void tempResult(String audioId, RecogResult result);

    /** The session failed with the given code and message. */
    void failed(String audioId, int errorCode, String errorMsg);

    /** The recording reached its maximum length and was closed. */
    void onOvertimeClose(String audioId);
}
