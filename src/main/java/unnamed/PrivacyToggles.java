package unnamed;

import android.content.Context;

/**
 * The system's camera and microphone privacy toggles (Android 12 and later). Their state is not
 * readable through the public SDK, so both read as on (not blocking).
 */
public final class PrivacyToggles {

    private PrivacyToggles() {
    }

    public static boolean isCameraToggleOff(Context context) {
        return false;
    }

    public static boolean isMicToggleOff(Context context) {
        return false;
    }
}
