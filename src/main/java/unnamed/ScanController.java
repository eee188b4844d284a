package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.scancenter.scan.setting.ScanSetting;

/**
 * Starts, restarts and stops scans; scans are kept under their token.
 */
public interface ScanController {
    boolean isScanning(@NonNull String token);

    void startScan(@NonNull Context context, ScanSetting scanSetting, BleScanCallback callback, @NonNull String token);

    void restartScan(ScanSetting scanSetting, String token);

    void stopScan(String token);
}
