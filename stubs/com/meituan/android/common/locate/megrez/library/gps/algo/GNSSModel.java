// Stand-in for the inertial engine's trained GNSS model, which scores how far a satellite fix can be
// trusted from the heading and the number of satellites used (0 = not at all, 1 = fully). The
// trained model is not in this build: every fix gets the full score, so the satellite fix is
// always preferred and rated good.
package com.meituan.android.common.locate.megrez.library.gps.algo;

class GNSSModel {

    static double getModelValue(double heading, int cnt) {
        return 1d;
    }
}
