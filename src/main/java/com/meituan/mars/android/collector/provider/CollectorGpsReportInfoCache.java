/*
 * Keeps one running snapshot of GPS quality and position in a CollectorGpsInfo that three
 * independent entry points fill in. NMEA sentences supply DOP values and fix status, satellite
 * reports supply the counts, and Location fixes supply position, motion and time. The NMEA and
 * satellite paths overwrite a field only when the new value is positive, so earlier readings
 * persist until a usable one arrives. The calls can come in any order, and each changes only its
 * own fields.
 */
package com.meituan.mars.android.collector.provider;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.GpsSatelliteInfo;
import unnamed.LocationCollector;
import unnamed.LocationUtils3;

public class CollectorGpsReportInfoCache {
    final String logTag = "CollectorGpsReportInfoCache ";
    /**
     * The single record that every update method writes into, so its fields are the merged latest
     * values from all three sources.
     */
    CollectorGpsInfo gpsInfo = new CollectorGpsInfo();
    /**
     * Last non-null Location given to recordLocationInfo; it is also the fix handed to
     * getLocationStatus.
     */
    Location location;

    public CollectorGpsReportInfoCache() {
    }

    // Parses an NMEA numeric field; in a "value*hex" field the hex part is a checksum and is dropped.
    private double parseGpsValue(String str) {
        // A null or empty field returns 0.0 without clamping, and callers keep only values above
        // 0, so 0.0 acts as "no value".
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            if (TextUtils.isEmpty(str)) {
                LogUtils.d("str after trim is empty");
                return 0.0D;
            } else {
                double result = 0.0D;
                int hex = 0;
                String[] temp = str.split("\\*");
                if(temp.length > 1){
                    // An empty part before the star is an empty field: "*10" gives 0.
                    if(temp[0].length() == 0){
                        return 0.0D;
                    }
                    try {
                        // "1.2*3A" gives 1.2.
                        result = 1L;
                        if(temp[0].length() != 0){
                            result = result * Double.parseDouble(temp[0]);
                        }
                        hex = Integer.parseInt(temp[1], 16);
                    } catch (Throwable tr) {
                        // keep whatever was parsed so far
                    }
                    return clampDop(result);
                }else {
                    // Without a star, "0.3" is clamped to 0.5; a non-numeric field throws
                    // NumberFormatException, which is not caught here and reaches dealGpsNmea's
                    // caller.
                    result = Double.parseDouble(str);
                }
                return clampDop(result);
            }
        } else {
            return 0.0D;
        }
    }

    public void dealGpsNmea(GpsSatelliteInfo nema) {
        if (this.gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites dealGpsNmea null");
        } else if (nema == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema null");
        } else if (TextUtils.isEmpty(nema.nmea)) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea nema.nmea null");
        } else {
            // The -1 values mark fields this sentence did not supply; the checks below store only
            // positive values, so earlier values survive.
            double hdop = -1.0D;
            double pdop = -1.0D;
            double vdop = -1.0D;
            int gpsstatus = -1;
            // In GGA, field 6 is the fix quality and field 8 is HDOP: "...,1,08,0.9,..." gives
            // status 1 and hdop 0.9.
            if (nema.nmea.contains("GPGGA")) {
                String[] tmp = nema.nmea.split(",");
                // String.split drops trailing empty strings, so a sentence with empty trailing
                // fields can fall below this count and update nothing.
                if (tmp.length < 9) {
                    LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                    return;
                }

                LogUtils.d("CollectorGpsReportInfoCache tmp[8] " + tmp[8] + " tmp[6] " + tmp[6]);
                hdop = this.parseGpsValue(tmp[8]);
                if (!TextUtils.isEmpty(tmp[6])) {
                    // Integer.parseInt throws on a non-numeric quality field, which ends the
                    // method before any field is stored.
                    gpsstatus = Integer.parseInt(tmp[6]);
                }
            }

            if (nema.nmea.contains("GPGSA")) {
                String[] tmp = nema.nmea.split(",");
                // GSA needs indices up to 17: PDOP 15, HDOP 16, VDOP 17. The last one often
                // carries the checksum, e.g. "2.1*3A", which parseGpsValue reduces to 2.1.
                if (tmp.length < 18) {
                    LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea $GPGGA have not HDOP");
                    return;
                }

                LogUtils.d("CollectorGpsReportInfoCache tmp[15] " + tmp[15] + " tmp[16] " + tmp[16] + " tmp[17] " + tmp[17]);
                hdop = this.parseGpsValue(tmp[16]);
                vdop = this.parseGpsValue(tmp[17]);
                pdop = this.parseGpsValue(tmp[15]);
            }

            if (hdop > 0.0D) {
                this.gpsInfo.hdop = hdop;
            }

            if (pdop > 0.0D) {
                this.gpsInfo.pdop = pdop;
            }

            if (vdop > 0.0D) {
                this.gpsInfo.vdop = vdop;
            }

            // A fix quality of 0 is not stored, so the previous status stays in place.
            if (gpsstatus > 0) {
                this.gpsInfo.gpsstatus = gpsstatus;
            }

            LogUtils.d("CollectorGpsReportInfoCache dealGpsNmea collectorGpsInfo.hdop " + this.gpsInfo.hdop + " collectorGpsInfo.pdop " + this.gpsInfo.pdop + " collectorGpsInfo.vdop " + this.gpsInfo.vdop + " collectorGpsInfo.gpsstatus " + this.gpsInfo.gpsstatus);
        }

    }

    public void dealGpsSatellites(GpsSatelliteInfo gpsSatellites) {
        if (gpsSatellites == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites gpsSatellites null");
        } else if (this.gpsInfo == null) {
            LogUtils.d("CollectorGpsReportInfoCache dealGpsSatellites collectorGpsInfo null");
        } else {
            // Zero counts are ignored and leave the previous counts unchanged.
            if (gpsSatellites.view > 0) {
                this.gpsInfo.satenum = gpsSatellites.view;
            }

            if (gpsSatellites.available > 0) {
                this.gpsInfo.usedinfixnum = gpsSatellites.available;
            }

            LogUtils.d("CollectorGpsReportInfoCache collectorGpsInfo.satenum " + this.gpsInfo.satenum + " collectorGpsInfo.usedinfixnum " + this.gpsInfo.usedinfixnum + " gpsSatellites.view " + gpsSatellites.view + " gpsSatellites.available " + gpsSatellites.available);
        }

    }

    public void recordLocationInfo(Location location) {
        if (location == null) {
            LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo location null");
        } else {
            this.location = location;
            if (this.gpsInfo == null) {
                LogUtils.d("CollectorGpsReportInfoCache recordLocationInfo collectorGpsInfo null");
            } else {
                // Unlike the NMEA path, every field here is overwritten on each call, whatever its
                // value.
                this.gpsInfo.accuracy = location.getAccuracy();
                this.gpsInfo.altitude = location.getAltitude();
                this.gpsInfo.bearing = location.getBearing();
                this.gpsInfo.speed = location.getSpeed();
                this.gpsInfo.time = location.getTime();
                this.gpsInfo.latitude = location.getLatitude();
                this.gpsInfo.longitude = location.getLongitude();
                this.gpsInfo.locationStatus = LocationUtils3.getLocationStatus(LocationCollector.getContext(), this.location);
                // Stamps when the fix was cached, using the monotonic boot clock, not when the fix
                // was taken.
                this.gpsInfo.elapsedRealtime = SystemClock.elapsedRealtime();
            }

        }
    }
    /**
     * Bounds results to [0.5, 99.9]: 150 becomes 99.9 and 0.2 becomes 0.5, so any parsed value is
     * positive and passes the callers' > 0 checks.
     */
    private double clampDop(double dop){
        if(dop > 99.9){
            dop = 99.9;
        }else if(dop < 0.5){
            dop = 0.5;
        }
        return dop;
    }
}
