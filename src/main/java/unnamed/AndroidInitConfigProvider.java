package unnamed;

import android.app.Activity;

/**
 * The Android engine's settings: the Activity that records and the privacy scene the microphone is
 * asked for under.
 */
public interface AndroidInitConfigProvider extends InitConfigProvider {
    /** The Activity that records, or null when none is shown. */
    Activity getContext();

    /** The privacy scene token of the microphone permission. */
    String getPrivacySceneToken();
}
