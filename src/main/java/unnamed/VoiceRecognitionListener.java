/*
 * Callbacks for a speech recognition session covering lifecycle, speech detection, results,
 * errors, volume changes, cancellation, timeout and reset.
 */
package unnamed;

public interface VoiceRecognitionListener {

    void onStart();

    void onEnd();

    void onResult(String result);

    void onSpeechBegin();

    void onSpeechEnd();

    void onError(String errorStatu, String errorMsg);

    void onVolumeChanged(double volume);

    void onCancel();

    void onFinish();

    void resetState();

    void timeout();

}
