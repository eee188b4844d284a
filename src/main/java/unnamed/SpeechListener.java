/*
 * Callback interface for a speech session. Most callbacks carry a nullable id, results come as
 * non-null SpeechResult objects, and a failure gives an int code and a non-null message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SpeechListener {
    void onSpeechStop();

    void onResult(@Nullable String id, @NotNull SpeechResult result);

    void onPartialResult(@Nullable String id, @NotNull SpeechResult result);

    void onEnd();

    void failed(@Nullable String id, int code, @NotNull String message);

    void onOvertimeClose(@Nullable String id);

    /**
     * Receives the voice level as a double.
     */
    void onVoiceDBSize(double dbSize);

    void start(@Nullable String id);
}
