/*
 * Keeps the daily budget for uploading log files, stored in the preferences from ConfigCenter. The
 * constructor loads the quota and counters, then resets them if the last reset fell on another
 * day. Callers check shouldUpload, isWriteEnabled, isUnderDataQuota and isReportCountUnderLimit,
 * and call onReportOneFileSuccess after each uploaded file. saveReportState then persists the
 * counters, which until that call are held only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.Calendar;

public class ALogUploadStrategy {
    private Context context;
    private SharedPreferences prefs;
    private boolean alogWriteEnabled = false;
    private long mobileDataQuota = 0L;
    private long lastReportTimestamp = 0L;
    private long hasConsumedMobileData = 0L;
    private long reportFileCount = 0L;
    private long lastResetCounterTime = 0L;

    public ALogUploadStrategy(Context context) {
        this.context = context;
        prefs = com.meituan.mars.android.libmain.updater.ConfigCenter.getConfigPreferences(context);
        // The stored value is scaled by 1024, so 500 gives a quota of 512000; a missing key leaves
        // 0, which makes isUnderDataQuota false from the start because 0 < 0 fails.
        mobileDataQuota = prefs.getLong("alog_mobile_data_volumn", mobileDataQuota) * 1024L;
        lastResetCounterTime = prefs.getLong("PREF_KEY_LAST_RESET_COUNTER_TIME", lastResetCounterTime);
        lastReportTimestamp = prefs.getLong("locate_alog_last_report_stample", lastReportTimestamp);
        reportFileCount = prefs.getLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", reportFileCount);
        hasConsumedMobileData = prefs.getLong("PREF_KEY_HAS_REPORT_DATA", hasConsumedMobileData);
        resetCounterIfNewDay();
        LogUtils.d("ALogStrategy init result:" + toString());
    }

    public boolean shouldUpload() {
        return isUploadIntervalElapsed();
    }

    private static boolean isSameDay(long lastTime) {
        // A zero timestamp means no reset was ever recorded, so it counts as a different day and
        // forces a reset.
        if (lastTime == 0) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime);
        // Compares calendar year and day of year in the default time zone, so 23:59 and 00:01 of
        // the next day count as different days even though they are two minutes apart.
        return today.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isUploadIntervalElapsed() {
        // at least two hours between uploads
        boolean isUploadTimeEnough = System.currentTimeMillis() - lastReportTimestamp > 7200000L;
        LogUtils.d("ALogStrategy isUploadTimeGapLongEnough " + isUploadTimeEnough);
        return isUploadTimeEnough;
    }

    public void resetCounterIfNewDay() {
        if (this.context == null || this.prefs == null ) {
            return;
        }
        boolean shouldReset = false;
        try {
            shouldReset = !isSameDay(lastResetCounterTime);
        } catch (Throwable e) {
            boolean isSameDay = System.currentTimeMillis() - lastResetCounterTime < 86400000L;
            shouldReset = !isSameDay;
        }
        if (shouldReset) {
            LogUtils.d("ALogStrategy is new day,reset counter");
            hasConsumedMobileData = 0L;
            reportFileCount = 0L;
            // lastReportTimestamp is not touched here, so the two-hour gap still applies across
            // midnight.
            lastResetCounterTime = System.currentTimeMillis();
            prefs.edit()
                    .putLong("PREF_KEY_HAS_REPORT_DATA", this.hasConsumedMobileData)
                    .putLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", this.reportFileCount)
                    .putLong("PREF_KEY_LAST_RESET_COUNTER_TIME", this.lastResetCounterTime).apply();
        }
    }

    public boolean isWriteEnabled() {
        if(prefs==null){
            return false;
        }
        // Re-read on every call, so a changed config takes effect without recreating this object;
        // false when the key is missing.
        alogWriteEnabled = prefs.getBoolean("enable_alog_write", false);
        return alogWriteEnabled;
    }

    public boolean isUnderDataQuota() {
        LogUtils.d("ALogStrategy configed data:" + this.mobileDataQuota + " has consume:" + this.hasConsumedMobileData);
        return this.hasConsumedMobileData < this.mobileDataQuota;
    }

    public boolean isReportCountUnderLimit() {
        // The limit defaults to 100, so after 100 files reported today this returns false until
        // the next daily reset.
        int allowCount = this.prefs.getInt("alog_upload_limit", 100);
        LogUtils.d("ALogStrategy report file count:" + this.reportFileCount + " limit:" + allowCount);
        return this.reportFileCount < allowCount;
    }

    public void saveReportState() {
        LogUtils.d("ALogStrategy onReportBatchFilesOK" + toString());
        prefs.edit()
                .putLong("PREF_KEY_HAS_REPORT_DATA", this.hasConsumedMobileData)
                .putLong("PREF_KEY_HAS_REPORT_FILE_NUMBER_COUNT", this.reportFileCount)
                .putLong("locate_alog_last_report_stample", this.lastReportTimestamp).apply();
    }

    /**
     * Every success advances the file count and the upload time, but only uploads over mobile data
     * add fileSize to the quota counter.
     */
    public void onReportOneFileSuccess(long fileSize, boolean usingMobile) {
        LogUtils.d("ALogStrategy onReportOneFileSuccess");
        this.lastReportTimestamp = System.currentTimeMillis();
        this.reportFileCount += 1;
        if (usingMobile) {
            hasConsumedMobileData += fileSize;
            LogUtils.d("ALogStrategy mHasConsumeMobileDataSize " + hasConsumedMobileData);
        }
    }

    @Override
    public String toString() {
        return "ALogStrategy{" +
                "mLastReportTimeStample=" + lastReportTimestamp +
                ", mHasConsumeMobileDataSize=" + hasConsumedMobileData +
                ", mHasReportFileNumber=" + reportFileCount +
                ", mLastTimeResetCounter=" + lastResetCounterTime + "}";
    }
}
