/*
 * Collects location error text in a static buffer. It sends that text, together with a key-info
 * fingerprint, as a failure through SnifferProxy at most once per 24 hours, and sends each valid
 * location as a normal event. The time of the last report is stored under
 * last_sniffer_report_time. A NoClassDefFoundError turns the whole class off for the rest of the
 * process.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.SnifferProxy;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

public class LocateSnifferReporter {

    /**
     * Every access goes through a synchronized static method, so the class lock guards it, and
     * appendError's size checks bound its growth.
     */
    private static StringBuilder errorBuffer = new StringBuilder();
    /**
     * Cleared on the first NoClassDefFoundError and never set again, after which every public
     * method returns at once.
     */
    private static boolean enabled = true;

    public static synchronized void appendError(String error) {

        if (!enabled) {
            return;
        }

        if (TextUtils.isEmpty(error)) {
            return;
        }

        // An entry longer than 2000 characters is dropped whole rather than truncated.
        if (error.length() > 2000) {
            return;
        }

        // The cap is checked before appending, so the buffer can reach 10000 + 7 + 2000 = 12007
        // characters: one more maximal entry plus its " error:" prefix.
        if (errorBuffer.length() > 10000) {
            return;
        }

        errorBuffer.append(" error:" + error);
    }

    private static synchronized void clearErrorBuffer() {

        errorBuffer.setLength(0);
        // trimToSize also releases the backing storage, which may have grown past 12000
        // characters.
        errorBuffer.trimToSize();
    }

    private static boolean shouldReportSniffer() {
        MtLocationManager.getInstance();
        long time = com.meituan.mars.android.libmain.updater.a.b(MtLocationManager.getService().getContext()).getLong("last_sniffer_report_time", 0);
        // With no stored time, the default of 0 makes the gap far larger than a day, so the first
        // call reports.
        if (System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    public static void reportSniffer(Context context) {

        if (!enabled) {
            return;
        }
        try {

            if (shouldReportSniffer()) {
                String errors = getErrorBuffer();
                // The report is sent even when the error text is empty, in which case it carries
                // only the fingerprint.
                SnifferProxy.getSniffer().smell("new_locate_sdk", "locate_deliver", "fail", "location is null", LocationUtils.getKeyInfoFingerprint(context) + errors);
                // The time is saved and the reported errors removed only after smell returns. If smell
                // throws, the errors are kept and the next call tries again.
                saveReportTime();
                // Removes only the snapshot's prefix, so text appended by other threads in the
                // meantime stays for the next report. For example, with a 40-character snapshot
                // and a 55-character buffer, delete(0, 40) keeps the last 15.
                removeReportedErrors(errors.length());
            }
        } catch (Throwable e) {
            if (e instanceof NoClassDefFoundError) {
                enabled = false;
            } else {
                LogUtils.log(e);
            }
        }
    }

    public static void reportLocation(MtLocation location) {
        if (!enabled) {
            return;
        }
        if (!LocationUtils.isValidLocation(location)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("success;");
            sb.append(location.getProvider()).append(";");

            Bundle extras = location.getExtras();
            if (extras != null) {
                // Without extras, the from field and its separator are left out, so the number of
                // fields varies; a missing "from" key is appended as null.
                sb.append(extras.getString("from")).append(";");
            }
            // The message has the form success;provider;from;lat,lng; with a trailing separator.
            sb.append(location.getLatitude()).append(",").append(location.getLongitude()).append(";");
            SnifferProxy.getSniffer().normal("new_locate_sdk", "locate_deliver", sb.toString());
        } catch (Throwable e) {
            if (e instanceof NoClassDefFoundError) {
                enabled = false;
            } else {
                LogUtils.log(e);
            }
        }
    }

    private static void saveReportTime() {

        MtLocationManager.getInstance();
        com.meituan.mars.android.libmain.updater.a.b(MtLocationManager.getService().getContext()).edit().putLong("last_sniffer_report_time", System.currentTimeMillis()).apply();
    }

    private static synchronized String getErrorBuffer() {
        return errorBuffer.toString();
    }

    private static synchronized void removeReportedErrors(int length) {
        // When nothing was appended since the snapshot, the buffer is cleared and its storage
        // released instead of just shortened.
        if (errorBuffer.length() == length) {
            clearErrorBuffer();
        } else {
            errorBuffer.delete(0, length);
        }
    }
}
