/*
 * Decides whether the GNSS fix or the inertial solution is more accurate by comparing a score from
 * GNSSModel.getModelValue against a threshold. The threshold depends on whether recent GPS speeds
 * look like vehicle travel (0.4) or walking (about 0.568). Every call shares static state across
 * callers: the last score and when it was taken, a 15-second window of speed samples, and the last
 * motion verdict with its time.
 */
package com.meituan.android.common.locate.megrez.library.gps.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GNSSModelApply {

    public static final int GNSS_LOCATION = 0;
    public static final int INERTIAL_LOCATION = 1;
    private static final double SWITCH_PARAMETER_PDR = 0.5680536;
    private static final double SWITCH_PARAMETER_VEHICLE = 0.4;
    /**
     * Stays -1 until GNSSOrInertialSwitch first runs, so getModelValue reports time 0 and value -1
     * before then.
     */
    private static double sModelValue = -1d;
    private static long sModelTime;

    /**
     * 用于判断惯性解算或GPS解算哪个精度更高
     *
     * @param heading heading
     * @param gnssSpeed gps速度信息，可为null
     * @return 0 GNSS_LOCATION 1 INERTIAL_LOCATION
     */
    public static int GNSSOrInertialSwitch(double heading, int cnt, GNSSSpeedInfo gnssSpeed) {
        double modelValue = GNSSModel.getModelValue(heading, cnt);
        sModelTime = System.currentTimeMillis();
        sModelValue = modelValue;
        double threshold = geThreshold(gnssSpeed, modelValue);
        // Example: a score of 0.5 gives GNSS under the vehicle threshold 0.4, but inertial under
        // the walking threshold 0.568.
        return modelValue >= threshold ? GNSS_LOCATION : INERTIAL_LOCATION;
    }

    private static List<GNSSSpeedInfo> gps_speed;
    private static final long GPSSPEED_TIMEDELT_LIMIT = 15 * 1000;
    private static final double MOTION_TYPE_SPEED_LIMIT = 8; // 8.0 m/s
    private static long lastMotionTypeJudeTime;
    private static int lastMotionType;

    public static class GNSSModelValue {
        public long time;
        public double value;

        public GNSSModelValue(long time, double value) {
            this.time = time;
            this.value = value;
        }
    }

    public static GNSSModelValue getModelValue() {
        return new GNSSModelValue(sModelTime, sModelValue);
    }

    public static final int GNSS_QUALITY_POOR = 161;
    public static final int GNSS_QUALITY_NORMAL = 162;
    public static final int GNSS_QUALITY_GOOD = 163;

    /**
     * Scores the fix without touching the stored score or the speed window, e.g. 0.61 is good,
     * 0.45 is normal, and exactly 0.3 is poor.
     */
    public static int GNSSQuality(double heading, int cnt) {
        double quality = GNSSModel.getModelValue(heading, cnt);
        if (quality > 0.6d) {
            return GNSS_QUALITY_GOOD;
        } else if (quality > 0.3d) {
            return GNSS_QUALITY_NORMAL;
        } else {
            return GNSS_QUALITY_POOR;
        }

    }

    private static boolean isVehicle(GNSSSpeedInfo gnssSpeed, double modelValue) {
        long now_time = System.currentTimeMillis();
        if (gps_speed == null) {
            gps_speed = new ArrayList<>();
        }
        // Drops samples older than 15 s from the head of the list and stops at the first fresh
        // one, so entries behind that one are not checked.
        Iterator<GNSSSpeedInfo> iterator = gps_speed.iterator();
        while (iterator.hasNext()) {
            if (now_time - iterator.next().getTimestamp() > GPSSPEED_TIMEDELT_LIMIT) {
                iterator.remove();
            } else {
                break;
            }
        }
        // A fresh sample joins the window only when the score is at least 0.4, so speeds from
        // low-confidence fixes never enter the average.
        if (gnssSpeed != null && (now_time - gnssSpeed.getTimestamp() <= GPSSPEED_TIMEDELT_LIMIT)) {
            if (modelValue >= SWITCH_PARAMETER_VEHICLE) {
                gps_speed.add(gnssSpeed);
            }
        }
        // -1 marks an empty window. Otherwise each speed is divided by the count before summing,
        // e.g. 6 and 12 m/s give 3 + 6 = 9, which is at least 8, so the verdict is vehicle.
        double gpsspeed_avg = gps_speed.isEmpty() ? -1 : 0;
        for (GNSSSpeedInfo speedInfo : gps_speed) {
            gpsspeed_avg += (speedInfo.getGpsspeed() / gps_speed.size());
        }
        if (gpsspeed_avg >= 0) {
            lastMotionTypeJudeTime = now_time;
            if (gpsspeed_avg >= MOTION_TYPE_SPEED_LIMIT) {
                lastMotionType = 1; // 车行
                return true;
            } else {
                lastMotionType = 0;
                return false;
            }

        } else {
            // With no samples, an earlier vehicle verdict survives if it was made within 15 s. Its
            // time is then refreshed, so it lasts as long as calls keep coming less than 15 s
            // apart.
            if (lastMotionType == 1) {
                if (now_time - lastMotionTypeJudeTime <= GPSSPEED_TIMEDELT_LIMIT) {
                    lastMotionTypeJudeTime = now_time;
                    return true;
                }
            }
            lastMotionTypeJudeTime = now_time;
            lastMotionType = 0; // 默认为步行
            return false;
        }
    }

    private static double geThreshold(GNSSSpeedInfo gnssSpeed, double modelValue) {
        double threshold;
        if (isVehicle(gnssSpeed, modelValue)) {
            threshold = SWITCH_PARAMETER_VEHICLE;
        } else {
            threshold = SWITCH_PARAMETER_PDR;
        }
        return threshold;
    }


}
