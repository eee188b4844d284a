package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;

import java.util.List;

/**
 * The listener of a batch scan: found devices go to the collector, which hands them on in batches;
 * at the end the collector flushes on the scan thread.
 */
public class BatchBleScanTask implements BleScanListener {
    @NonNull
    private final DeviceBatchCollector collector;
    @NonNull
    private final BleScanManager2.ScanTimeoutHandler handler;
    private final ScanSetting.c setting;
    @Nullable
    private final BleScanManager2.ScanMessageHandler messageHandler;

    public BatchBleScanTask(@NonNull DeviceBatchCollector collector, @NonNull BleScanManager2.ScanTimeoutHandler handler, ScanSetting.c setting, @Nullable BleScanManager2.ScanMessageHandler messageHandler) {
        this.collector = collector;
        this.handler = handler;
        this.setting = setting;
        this.messageHandler = messageHandler;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), data, result.getTimestampNanos());
            if (result.getScanRecord() != null) {
                device.setServiceUuids(result.getScanRecord().getServiceUuids());
            }
            onDeviceFound(device);
        }
    }

    @Override
    public void onDeviceFound(BleDevice device) {
        if (device != null) {
            collector.onDeviceFound(device);
        }
    }

    @Override
    public void onFinish() {
        Runnable flush = new Runnable() {
            @Override
            public void run() {
                collector.flushDevices();
            }
        };
        if (messageHandler != null) {
            messageHandler.post(flush);
        } else {
            flush.run();
        }
    }

    @Override
    public void onError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                collector.onFailed(e);
            }
        });
    }
}
