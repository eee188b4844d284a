package unnamed;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;

/**
 * Receives the inertial (Megrez) engine's events: its start and stop, each inertial location, the
 * GPS fixes it listens to, resets, default states and inner errors.
 */
interface MegrezListener {
    void onInertialLocation(InertialLocation loc);

    void onInnerErrorHappend(int errorCode);

    void onReset();

    void onMegStop(String reason);

    void onDefaultState(String reason);

    void onMegStart(Location location, double initHeading, int initHeadingGuessHow);

    void onGpsListening(Location loc);

    void onSdkStop(String reason);
}
