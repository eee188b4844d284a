package unnamed;

import com.android.scancenter.scan.setting.ScanSetting;

import java.util.List;

/**
 * Records scan requests: the start times of the most recent ones (elapsedRealtime clock, oldest
 * first), the request itself, and the end of a scan by timeout.
 */
public interface CallRecorder {
    List<Long> getRequestTimes();

    void record(ScanSetting scanSetting, String token, BleScanCallback callback);

    void onScanTimeout(ScanSetting scanSetting, String token);
}
