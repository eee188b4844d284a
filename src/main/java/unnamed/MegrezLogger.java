/*
 * Turns events from an inertial positioning engine into JSON log records and writes them through
 * Alog under one fixed tag. Every handler except the empty error callback returns at once when
 * logging is disabled. Handlers given a location or reason also skip a null or empty one. GPS
 * fixes are not written directly: they wait in a BoundedQueue created with 30 and are written only
 * when a start event arrives, just before the start record. Start and SDK-stop records also carry
 * the names and vendors of the device's sensors.
 */
package unnamed;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.SensorAPI;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.mars.android.collector.provider.CollectorInfo;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class MegrezLogger implements MegrezListener {
    /**
     * Public and changed through setEnabled; each handler that checks it reads it before doing any
     * work.
     */
    public boolean enabled = true;
    /**
     * Holds GPS records between start events; dumpAndClear empties it.
     */
    private BoundedQueue recentRecords = new BoundedQueue(30);

    public MegrezLogger() {}

    /**
     * Fills the sensor fields as "name vendor" from the engine's debug sensor table. Key 0 gives
     * the accelerometer, 2 the gyroscope, 1 the magnetometer and 3 the barometer. A missing
     * engine, record, table or entry leaves the field null, so toJson omits it.
     */
    private static void fillSensorNames(LogRecord2 rec) {
        if (SensorAPI.getInstance() == null) return;
        if (rec == null) return;
        SparseArray<SensorConfig> sparseArray = SensorAPI.Debug.getSensorConfigs();
        if (sparseArray == null)
            return;
        SensorConfig configs;
        configs = sparseArray.get(0);
        if (configs != null) {
            rec.accelerometer = (configs.sensor.getName() + ' ') + configs.sensor.getVendor();
        }
        configs = sparseArray.get(2);
        if (configs != null) {
            rec.gyroscope = (configs.sensor.getName() + ' ') + configs.sensor.getVendor();
        }
        configs = sparseArray.get(1);
        if (configs != null) {
            rec.magnetometer = (configs.sensor.getName() + ' ') + configs.sensor.getVendor();
        }
        configs = sparseArray.get(3);
        if (configs != null) {
            rec.barometer = (configs.sensor.getName() + ' ') + configs.sensor.getVendor();
        }
    }

    @Override
    public void onInertialLocation(final InertialLocation loc) {
        if (!isEnabled()) return;
        if (loc == null) return;
        LogRecord2 rec = new LogRecord2();
        rec.runState = "Running";
        rec.position = new LogRecord2.Position2();
        rec.position.latitude = (loc.getLatitude());
        rec.position.longitude = (loc.getLongtitude());
        rec.position.direction = (loc.getHeading());
        rec.position.altitude = ((float) loc.getAltitude());
        // A motion type of -1 leaves the motion field unset, so it is left out of the JSON.
        if (loc.getMotionType() != -1) {
            rec.position.motion = motionTypeName(loc.getMotionType());
        }
        Alog.log("Megrez",rec.toJson());
    }

    @Override
    public void onInnerErrorHappend(int errorCode) {

    }

    @Override
    public void onReset() {
        if (!isEnabled()) return;
        // Only stamps the reset time; nothing is logged.
        ElapsedTimer.mark();
    }

    @Override
    public void onMegStop(String reason) {
        if (!isEnabled()) return;
        if (TextUtils.isEmpty(reason)) return;
        LogRecord2 rec = new LogRecord2();
        rec.runState = "MegStop";
        rec.condition = reason;
        Alog.log("Megrez",rec.toJson());
    }

    @Override
    public void onDefaultState(String reason) {
        if (!isEnabled()) return;
        if (TextUtils.isEmpty(reason)) return;
        LogRecord2 rec = new LogRecord2();
        rec.runState = "DefaultSt";
        rec.message = reason;
        Alog.log("Megrez",rec.toJson());
    }

    @Override
    public void onMegStart(Location location, double initHeading, int initHeadingGuessHow) {
        if (!isEnabled()) return;
        if (location == null) return;
        // Runs first so that the buffered fixes appear in the log before this start record.
        dumpAndClear();
        LogRecord2 rec = new LogRecord2();
        rec.runState = "MegStart";
        rec.position = new LogRecord2.Position2();
        rec.position.latitude = (location.getLatitude());
        rec.position.longitude = (location.getLongitude());
        rec.position.direction = (initHeading);
        fillSensorNames(rec);
        Alog.log("Megrez",rec.toJson());
    }

    @Override
    public void onGpsListening(Location loc) {
        if (!isEnabled()) return;
        if (loc == null) return;
        LogRecord2 rec = new LogRecord2();
        rec.runState = "GpsListening";
        rec.position = new LogRecord2.Position2();
        rec.position.latitude = loc.getLatitude();
        rec.position.longitude = loc.getLongitude();
        rec.position.direction = (double) loc.getBearing();
        rec.position.velocity = loc.getSpeed();
        // Buffered rather than logged; dumpAndClear writes it later.
        recentRecords.add(rec);
    }

    @Override
    public void onSdkStop(String reason) {
        if (!isEnabled()) return;
        if (TextUtils.isEmpty(reason)) return;
        LogRecord2 rec = new LogRecord2();
        rec.runState = "SdkStop";
        rec.condition = reason;
        fillSensorNames(rec);
        Alog.log("Megrez",rec.toJson());
    }

    private void dumpAndClear() {
        try {
            // Iterates a copy of the queue's list rather than the live list. Any failure is logged
            // and skips the clear, which leaves the buffer as it was.
            LinkedList<LogRecord2> flushing = (LinkedList<LogRecord2>) recentRecords.getItems().clone();
            for (LogRecord2 rec: flushing) {
                Alog.log("Megrez",rec.toJson());
            }
            recentRecords.clear();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Maps 0, 1 and 2 to names; any other code becomes the default label.
     */
    private static String motionTypeName(final int type) {
        switch (type) {
            case 0:
                return "Motionless";
            case 1:
                return "Person";
            case 2:
                return "Vehicle";
            default:
                return "Default";
        }
    }

    private static class ElapsedTimer {
        /**
         * Set by mark on each reset.
         */
        private static long lastTick;

        static void mark() {
            lastTick = SystemClock.elapsedRealtime();
        }
    }

    private boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * MegrezLog object, used for json serialization.
     */
    public static class LogRecord2 {
        public String time;
        /**
         * Static, so every new record rewrites the shared value, and toJson reads it from there.
         */
        public static String version;
        public String tag;
        public String condition;
        public String message;
        public Position2 position;
        public String runState;
        public String accelerometer;
        public String gyroscope;
        public String magnetometer;
        public String barometer;

        public LogRecord2() {
            version = buildVersion();
            try {
                // If formatting fails, time stays null and toJson leaves it out.
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            } catch (Throwable ignored) {
                time = null;
            }
        }

        private String buildVersion() {
            // The native library version, when known, is appended after a dot.
            if (!TextUtils.isEmpty(MegrezInitializer.getSoVersion())) {
                return "1.4.1.6"+ '.' + MegrezInitializer.getSoVersion();
            }
            return "1.4.1.6";
        }

        /**
         * putOpt skips null values, so unset fields are absent from the output rather than written
         * as null. The motion name goes at the top level, not inside Pos, and only when a position
         * exists. Returns null if building the object fails.
         */
        String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("Time", this.time);
                json.putOpt("Ver", version);
                json.putOpt("CoVer", CollectorInfo.collectver);
                json.putOpt("RunSt", this.runState);
                json.putOpt("Acc", this.accelerometer);
                json.putOpt("Gyr", this.gyroscope);
                json.putOpt("Mag", this.magnetometer);
                json.putOpt("Baro", this.barometer);
                json.putOpt("Con", this.condition);
                json.putOpt("Mes", this.message);
                json.putOpt("Tag", this.tag);
                if (this.position != null) {
                    JSONObject pos = new JSONObject();
                    pos.putOpt("Lat", this.position.latitude);
                    pos.putOpt("Lng", this.position.longitude);
                    pos.putOpt("Dir", this.position.direction);
                    pos.putOpt("Alt", this.position.altitude);
                    pos.putOpt("Vel", this.position.velocity);
                    json.putOpt("Pos", pos);
                    json.putOpt("Mot", this.position.motion);
                }
                return json.toString();
            } catch (JSONException e) {
                LogUtils.log(getClass(), e);
                return null;
            }
        }

        /**
         * Boxed types let unset values stay null, so they drop out of the JSON.
         */
        public static class Position2 {
            public Double latitude;
            public Double longitude;
            public Double direction;
            public Float altitude;
            public Float velocity;
            public String motion;
        }
    }
}
