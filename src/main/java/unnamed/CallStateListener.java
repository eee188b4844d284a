/*
 * Forwards each telephony call-state change it receives to the shared SmartBookingPhonePopup
 * instance, which decides whether to record, refresh or show a popup.
 */
package unnamed;

import android.telephony.PhoneStateListener;

import org.jetbrains.annotations.Nullable;

public final class CallStateListener extends PhoneStateListener {

    CallStateListener() {}

    @Override
    public void onCallStateChanged(int state, @Nullable String phoneNumber) {
        SmartBookingPhonePopup.onCallStateChangedFor(SmartBookingPhonePopup.INSTANCE, state, phoneNumber);
    }
}
