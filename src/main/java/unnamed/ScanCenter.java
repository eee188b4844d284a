/*
 * Static entry point that forwards start, restart, stop and scanning-state queries, each keyed by
 * a caller token, to one ScanController taken from BleScanManager2.create().
 */
package unnamed;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.setting.ScanSetting;

public class ScanCenter {

    @Nullable
    private static SessionFactory scanCallback = null;

    @Nullable
    public static SessionFactory getScanCallback() {
        return scanCallback;
    }

    private static class ScanHolder {
        /**
         * The holder class defers creating the controller until the first call to a scan method,
         * and class initialization makes that creation happen once.
         */
        static final ScanController instance = BleScanManager2.create().getScanner();
    }

    public static boolean isScanning(@NonNull String token) {
        return ScanHolder.instance.isScanning(token);
    }

    @MainThread
    public static void startScan(@NonNull Context context, ScanSetting scanSetting, BleScanCallback callback, @NonNull String token) {
        ScanHolder.instance.startScan(context, scanSetting, callback, token);
    }

    @MainThread
    public static void restartScan(ScanSetting scanSetting, String token) {
        ScanHolder.instance.restartScan(scanSetting, token);
    }

    @MainThread
    public static void stopScan(String token) {
        ScanHolder.instance.stopScan(token);
    }
}
