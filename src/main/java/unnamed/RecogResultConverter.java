package unnamed;

import com.meituan.ai.speech.base.net.data.RecogResult;

/**
 * Turns the speech SDK's results into the app's {@link SpeechResult}.
 */
public final class RecogResultConverter {

    private RecogResultConverter() {
    }

    /** The app's result carrying the SDK result's text. */
    public static SpeechResult convert(RecogResult result) {
        return new SpeechResult(result.getText());
    }
}
