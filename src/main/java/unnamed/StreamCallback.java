/*
 * Callback for a stream: start with an identify id and type, interim results, an error with code
 * and text, cancellation, and a finish with the result, an audio URL and format fields.
 */
package unnamed;

public interface StreamCallback
{

    void onCancel();

    void onError(int i, String s);

    void onStart(String identifyId, String identifyType);

    void onResult(String result, String type);

    void onFinish(String result, String audioExactDataUrl, int sampleRate, int channels, short bitsPerSample,
                  short audioFormat, int
                          bandwidth,
                  int durationTime);
}
